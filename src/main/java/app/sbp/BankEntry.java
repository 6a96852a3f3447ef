/*
 * Holds a bank id, a title and an integer order, all set by the constructor and publicly writable.
 */
package app.sbp;

public final class BankEntry {
    public String bankId;
    public String title;
    public int order;

    public BankEntry(int order, String bankId, String title) {
        this.bankId = bankId;
        this.title = title;
        this.order = order;
    }
}
