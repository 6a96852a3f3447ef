package app.ui5;

import android.view.LayoutInflater;

/**
 * Base class holding a LayoutInflater and a label.
 */
public abstract class InflaterHolder {
    public final LayoutInflater inflater;
    public final String label;

    /**
     * Both values are stored exactly as given; neither is checked for null.
     */
    public InflaterHolder(LayoutInflater inflater, String label) {
        this.inflater = inflater;
        this.label = label;
    }
}
