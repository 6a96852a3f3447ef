package vdrdata;

/** One set of dead-reckoning sensor data: its time and the values read. */
public final class VdrData {
    public final long timestamp;
    public final float[] values;

    public VdrData(long timestamp, float[] values) {
        this.timestamp = timestamp;
        this.values = values;
    }
}
