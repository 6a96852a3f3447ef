package app.ui5;

/**
 * An UpdateChecker that also carries the payment callbacks passed in.
 */
public final class ResultHolder extends app.update.UpdateChecker {
    public final app.search.PaymentCallbacks callbacks;
    /** callbacks, under the update screens' name: the address search controller that shows the update row. */
    public final app.search.PaymentCallbacks controller;

    public ResultHolder(app.search.PaymentCallbacks paymentCallbacks) {
        super();
        this.callbacks = paymentCallbacks;
        this.controller = paymentCallbacks;
    }
}
