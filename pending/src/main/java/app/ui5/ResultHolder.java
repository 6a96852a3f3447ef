package app.ui5;

/**
 * An UpdateChecker that also carries the payment callbacks passed in.
 */
public final class ResultHolder extends app.update.UpdateChecker {
    public final app.search.PaymentCallbacks callbacks;

    public ResultHolder(app.search.PaymentCallbacks paymentCallbacks) {
        super();
        this.callbacks = paymentCallbacks;
    }
}
