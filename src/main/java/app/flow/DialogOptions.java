package app.flow;

import android.content.DialogInterface;

/**
 * Mutable holder of a question dialog's texts and the listener of both its buttons. Every field
 * starts as null.
 */
public final class DialogOptions {
    public CharSequence message;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnClickListener listener;
}
