/*
 * Mutable pair of a text label and a boxed Integer id, which may be null.
 */
package app.ui2;

public final class LabelIdPair {

    public Integer id;

    public String label;

    public LabelIdPair(String label, Integer id) {
        this.label = label;
        this.id = id;
    }

}
