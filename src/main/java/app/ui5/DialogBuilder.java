package app.ui5;

/**
 * The dialog field of an app.flow.AlertParams: what runs in place of the alert's dialog when none
 * can be built (ActivityTask).
 */
public interface DialogBuilder extends Runnable {
}
