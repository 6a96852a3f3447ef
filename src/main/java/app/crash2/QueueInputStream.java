/*
 * Streams one entry's bytes out of a QueueFile, starting past its header and wrapping around the
 * ring through wrapPosition. position and remaining move together on every read, and -1 is
 * returned once the entry is used up.
 */
package app.crash2;

import com.huawei.agconnect.common.api.Logger;

import java.io.IOException;
import java.io.InputStream;

public final class QueueInputStream extends InputStream {
    public final QueueFile queue;
    public int position;
    public int remaining;

    @Override
    public final int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }
        QueueFile parent = queue;
        parent.raf.seek(position);
        int readValue = parent.raf.read();
        // Wrapping after each byte lets a read run past the end of the ring and continue from its
        // start.
        position = parent.wrapPosition(position + 1);
        remaining--;
        return readValue;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        QueueFile queue = this.queue;
        if ((offset | length) < 0 || length > buffer.length - offset) throw new ArrayIndexOutOfBoundsException();
        if (remaining > 0) {
            // Clamps to what is left: asking for 100 bytes with 30 remaining reads 30 and returns
            // 30.
            if (length > remaining) length = remaining;
            try {
                queue.ringRead(position, buffer, offset, length);
            } catch (Exception e) {
                // A failed ring read is logged and reported as end of stream, leaving position and
                // remaining unchanged.
                Logger.e("QueueFile", "read log failed.");
                return -1;
            }
            position = queue.wrapPosition(position + length);
            remaining -= length;
            return length;
        }
        return -1;
    }

    public QueueInputStream(QueueFile queue, QueueElement element) {
        super();
        this.queue = queue;
        // Skips the element's 4-byte length header.
        this.position = queue.wrapPosition(element.offset + 4);
        this.remaining = element.length;
    }
}
