/*
 * Gson reply with PaymentMethod arrays from all_payment_method and payment_methods, plus the
 * integer success field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class PaymentMethods
{
    @SerializedName("all_payment_method")
    public PaymentMethod[] allPaymentMethods;
    @SerializedName("payment_methods")
    public PaymentMethod[] paymentMethods;
    @SerializedName("success")
    public int success;
}
