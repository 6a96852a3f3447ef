package app.codec2;

import java.io.IOException;
import java.io.InputStream;

/**
 * A decoder of one compression method or filter of an archive's coder table (ChipsetMap kind 2):
 * it wraps a stream of packed data in one that reads the data unpacked.
 */
public abstract class ButtonPosition {
    /** The types of options this method accepts; empty when it takes none. */
    public final Class[] optionClasses;

    public ButtonPosition(final Class[] optionClasses) {
        this.optionClasses = optionClasses;
    }

    /**
     * name is the archive's name (for messages), size the unpacked size, streamInfo the coder's
     * properties (bytes) and data the password, if any.
     */
    public abstract InputStream decodeStream(String name, InputStream stream, long size, StreamInfo streamInfo, byte[] data)
            throws IOException;
}
