package app.codec2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;

/**
 * The stream of an inflate decoder: closing it also frees its inflater's native memory.
 */
public final class ActivityEventCollector extends FilterInputStream {
    private final Inflater inflater;

    public ActivityEventCollector(final InputStream stream, final Inflater inflater) {
        super(stream);
        this.inflater = inflater;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            inflater.end();
        }
    }
}
