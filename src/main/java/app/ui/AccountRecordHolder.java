/*
 * Immutable record that groups an account amount with its label, payment callback, timestamp and
 * kind; every field is public final and is set once by the constructor.
 */
package app.ui;

import app.model.FlaggedAmount;
import app.search.PaymentMethod;

final public class AccountRecordHolder {
    public final FlaggedAmount account;
    public final String label;
    public final PaymentMethod callback;
    public final long timestamp;
    public final int kind;

    public AccountRecordHolder(FlaggedAmount account, String label, PaymentMethod callback, long timestamp, int kind) {
        this.account = account;
        this.label = label;
        this.callback = callback;
        this.timestamp = timestamp;
        this.kind = kind;
    }
}
