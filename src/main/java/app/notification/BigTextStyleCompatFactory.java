/*
 * Supplies a new androidx compat BigTextStyle on every invoke through a shared zero-argument
 * Kotlin Function0 singleton, so each caller gets its own style object.
 */
package app.notification;

import androidx.core.app.NotificationCompat.BigTextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BigTextStyleCompatFactory extends Lambda implements Function0 {
    public static final BigTextStyleCompatFactory INSTANCE = new BigTextStyleCompatFactory(0);

    @Override // functions.Function0
    public final Object invoke() {
        return new BigTextStyle();
    }

    public BigTextStyleCompatFactory(int arity) {
        super(arity);
    }
}
