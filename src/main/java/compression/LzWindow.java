/*
 * Circular dictionary buffer for an LZ decoder that repeats earlier output bytes. cursor is the
 * write position, limit caps how far one call may write, and filled counts valid bytes. copyMatch
 * stores in pending and lastDistance the part of a match that did not fit before limit.
 */
package compression;

import org.tukaani.xz.CorruptedInputException;

public final class LzWindow {
    public final byte[] buf;
    public int start = 0;
    public int cursor = 0;
    public final int dictSize;
    public int filled = 0;
    public int limit = 0;
    public int pending = 0;
    public int lastDistance = 0;

    public LzWindow(int dictSize) {
        int size = dictSize;
        this.dictSize = size;
        this.buf = new byte[size];
    }

    public final void copyMatch(int distance, int length) throws CorruptedInputException {
        // distance is zero-based: 0 repeats the byte just before cursor, so valid values run from
        // 0 to filled minus 1, and anything else is corrupted input.
        if (distance >= 0 && distance < this.filled) {
            // With cursor 90, limit 100 and length 15, 10 bytes are written now and pending
            // becomes 5.
            int write = Math.min(this.limit - this.cursor, length);
            this.pending = length - write;
            this.lastDistance = distance;
            int src = this.cursor - distance - 1;
            if (src < 0) {
                // the match begins near the end of the circular buffer: copy that part first
                int wrapped = src + this.dictSize;
                int copySize = Math.min(this.dictSize - wrapped, write);
                System.arraycopy(this.buf, wrapped, this.buf, this.cursor, copySize);
                this.cursor += copySize;
                write -= copySize;
                if (write == 0) {
                    return;
                }
                src = 0;
            }
            while (true) {
                do {
                    // Copying at most cursor minus src bytes keeps source and destination apart.
                    // For example, distance 0 with length 4 copies 1, then 2, then 1 bytes as the
                    // repeated span doubles.
                    int copySize2 = Math.min(write, this.cursor - src);
                    System.arraycopy(this.buf, src, this.buf, this.cursor, copySize2);
                    this.cursor += copySize2;
                    write -= copySize2;
                } while (write > 0);
                if (this.filled < this.cursor) {
                    this.filled = this.cursor;
                    return;
                }
                return;
            }
        }
        throw new CorruptedInputException();
    }
}
