package app.search;

/**
 * Single-method interface that reports a checked state.
 */
public interface Checkable2 {
	boolean isChecked();
}
