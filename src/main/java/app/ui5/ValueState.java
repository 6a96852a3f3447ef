/*
 * Mutable record built around an amount. The constructor sets only amount.
 */
package app.ui5;

public final class ValueState {
    public long amount;
    public long updatedAt;
    public boolean pinned;
    public boolean hidden;
    public boolean enabled;

    public ValueState(long amount) {
        this.amount = amount;
    }
}
