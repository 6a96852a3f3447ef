/*
 * Zero-argument function that returns the smaller of two captured ints, boxed as an Integer. For
 * example, 3 and 7 give 3, and equal values return that value.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MinLambda extends Lambda implements Function0 {
    public final int first;
    public final int second;

    public MinLambda(int i, int i2) {
        super(0);
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(Math.min(this.first, this.second));
    }
}
