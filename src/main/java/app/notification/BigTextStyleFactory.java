/*
 * Supplies a new platform Notification.BigTextStyle on every invoke through a shared zero-argument
 * Kotlin Function0 singleton, so callers never share a style.
 */
package app.notification;

import android.app.Notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BigTextStyleFactory extends Lambda implements Function0 {
    public static final BigTextStyleFactory INSTANCE = new BigTextStyleFactory(0);

    @Override // functions.Function0
    public final Object invoke() {
        return new Notification.BigTextStyle();
    }

    public BigTextStyleFactory(int arity) {
        super(arity);
    }
}
