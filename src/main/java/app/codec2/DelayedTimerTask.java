package app.codec2;

import filter.FilterOptions;

import java.io.IOException;
import java.io.InputStream;

/**
 * A branch-converter filter of the coder table: its options say which processor's code it
 * restores.
 */
public final class DelayedTimerTask extends ButtonPosition {
    public final FilterOptions options;

    public DelayedTimerTask(final FilterOptions options) {
        super(new Class[0]);
        this.options = options;
    }

    @Override
    public InputStream decodeStream(String name, InputStream stream, long size, StreamInfo streamInfo, byte[] data)
            throws IOException {
        return options.options.getInputStream(stream);
    }
}
