package app.search;

import android.util.ArrayMap;

import kotlin.jvm.functions.Function0;

/**
 * The initializers of PaymentMethodUtils' lazy caches: each gives an empty map that its user fills.
 */
final class PaymentLambdas {
    /** Status names by status code. */
    static final Function0 STATUS_NAMES = ArrayMap::new;
    /** Card drawable ids by card tag (PaymentMethodUtils.getCardDrawableId). */
    static final Function0 DRAWABLE_CACHE = ArrayMap::new;

    private PaymentLambdas() {
    }
}
