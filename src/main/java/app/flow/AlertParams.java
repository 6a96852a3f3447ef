package app.flow;

import android.content.DialogInterface;

import app.model.PushNotification;

import app.ui5.DialogBuilder;

/**
 * Mutable holder of an alert's texts, listeners, dialog and timing. Every field starts as null or
 * zero.
 */
public final class AlertParams {
    public String title;
    public CharSequence message;
    public String positiveText;
    public String negativeText;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogBuilder dialog;
    public String neutralText;
    public DialogInterface.OnClickListener neutralListener;
    public long startTime;
    public long endTime;
    public int priority;
    public long createdAt;
    public int iconId;
    public String key;
    public PushNotification item;
    /** Bits that screens test on the queued alerts (0x1000: keeps the bonus screen open). */
    public int flags;
    /** The listener of whichever button is pressed. */
    public DialogInterface.OnClickListener clickListener;
}
