/*
 * BaseResponse carrying two PaymentMethod arrays, mapped from payment_methods and
 * all_payment_methods.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class PaymentMethodsResponse extends BaseResponse {
    @SerializedName("payment_methods")
    public PaymentMethod[] paymentMethods;

    @SerializedName("all_payment_methods")
    public PaymentMethod[] allPaymentMethods;
}
