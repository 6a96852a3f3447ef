/*
 * A LookupBase specialised for PaymentInfo entries that passes the list through unchanged.
 */
package app.search;

public final class ListLookup extends LookupBase<PaymentInfo> {
    public ListLookup(java.util.ArrayList<PaymentInfo> list) {
        super(list);
    }
}
