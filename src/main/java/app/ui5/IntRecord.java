package app.ui5;

/**
 * Mutable holder for five integer values.
 */
public final class IntRecord {
    /**
     * All five fields start at zero and are public with no range checks.
     */
    public int valueA;
    public int valueB;
    public int valueC;
    public int valueD;
    public int valueE;
}
