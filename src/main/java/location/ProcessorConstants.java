package location;

public abstract class ProcessorConstants {
    public static final int KIND = 0;
    static {
        // Builds the chipset table; the instance is not kept.
        new ChipsetMap(1);
    }
}
