package payments;

import android.content.res.Resources;

import app.search.PaymentMethod;

/**
 * Texts about payment methods.
 */
public final class PaymentTexts {
    private PaymentTexts() {
    }

    /** The method's name as a message takes it in ("card_genitive" for the card, "SberPay" …). */
    public static String describe(PaymentMethod method, Resources res) {
        return res.getString(method.titleRes);
    }
}
