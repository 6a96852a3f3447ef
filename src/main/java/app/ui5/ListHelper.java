package app.ui5;

import app.search.PaymentCallbacks;

/**
 * The receiver of a list's row click (FocusHighlighter): the list's owner, which gets the clicked
 * position. nextClickTime, on the elapsedRealtime clock, is shared by every list, so one click
 * anywhere holds off the next for 250 ms.
 */
public final class ListHelper {
    public static long nextClickTime;
    public final PaymentCallbacks owner;

    public ListHelper(PaymentCallbacks owner) {
        this.owner = owner;
    }
}
