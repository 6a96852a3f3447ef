package app.search;

/**
 * Reports a checked state; handleActionsClick is the top bar's help action.
 */
public interface Checkable2 {
	boolean isChecked();
	void handleActionsClick();
}
