/*
 * Stores a kind, an index and a label, and only kind 2 gets custom text output.
 */
package app.tile;

public final class TileRecord
{
    public final int kind;
    public int index;
    public String label;

    public TileRecord() {
        super();
        this.kind = 1;
    }

    public TileRecord(int index, int kind, String label) {
        super();
        this.kind = kind;
        this.index = index;
        this.label = label;
    }

    @Override
    public final String toString() {
        // Kind 2 prints index and label, so index 3 with label "x" gives "3: x"; the no-argument
        // constructor sets kind 1, which falls through to Object's default.
        switch(this.kind) {
            case 2: {
                return this.index + ": " + this.label;
            }
            default: {
                return super.toString();
            }
        }
    }
}
