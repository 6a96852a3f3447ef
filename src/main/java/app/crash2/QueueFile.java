/*
 * Keeps a queue of byte records in one file that survives restarts. add asks ensureCapacity for
 * room, writes the record's length and bytes after the last element through ringWrite, and only
 * then writes the header. remove moves the first pointer past the head element. forEach walks from
 * the first element, following each length prefix. The fields fileLength, elementCount, first and
 * last mirror the header and change only after it is written. add, remove and forEach are
 * synchronized, so they never interleave.
 */
package app.crash2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * A file-backed FIFO of byte records kept in a ring buffer. The file starts with a 16-byte
 * header (file length, element count, offset of the first and of the last element); each element
 * is a 4-byte length followed by its bytes. The file grows by doubling when a record does not fit.
 */
public final class QueueFile {
    public static final int HEADER_LENGTH = 16;
    public static final int INITIAL_LENGTH = 4096;

    /** Visits the elements in order; each gets a stream over its bytes and their count. */
    public interface ElementVisitor {
        void read(InputStream in, int length) throws IOException;
    }

    /**
     * Opened in "rwd" mode, so each write of content reaches the storage device before the call
     * returns.
     */
    public final RandomAccessFile raf;
    /**
     * File size in bytes as the header records it; always at least the 16 header bytes.
     */
    public int fileLength;
    public int elementCount;
    public QueueElement first;
    public QueueElement last;
    /**
     * Scratch space for the 16 header bytes, reused by the constructor's read and by writeHeader.
     */
    private final byte[] buffer = new byte[HEADER_LENGTH];

    public QueueFile(File file) throws IOException {
        // The new file appears under its real name only after its header holds the length. The
        // remaining header fields stay zero, which reads back as an empty queue.
        if (!file.exists()) {
            File tmp = new File(file.getPath() + ".tmp");
            try (RandomAccessFile init = new RandomAccessFile(tmp, "rwd")) {
                init.setLength(INITIAL_LENGTH);
                init.seek(0);
                byte[] header = new byte[HEADER_LENGTH];
                writeInt(header, 0, INITIAL_LENGTH);
                init.write(header);
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("Rename failed!");
            }
        }
        raf = new RandomAccessFile(file, "rwd");
        try {
            raf.seek(0);
            raf.readFully(buffer);
            fileLength = readInt(buffer, 0);
            // A header claiming more bytes than the file holds is refused rather than read past
            // the end.
            if (fileLength > raf.length()) {
                throw new IOException("File is truncated. Expected length: " + fileLength + ", Actual length: " + raf.length());
            }
            elementCount = readInt(buffer, 4);
            // An offset of 0 yields QueueElement.EMPTY, which is how an empty queue stores first
            // and last.
            first = readElement(readInt(buffer, 8));
            last = readElement(readInt(buffer, 12));
        } catch (IOException e) {
            // Closes the handle before rethrowing, so a failed open does not keep the file open; a
            // failure to close is attached to the original error.
            try {
                raf.close();
            } catch (IOException suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
    }

    /**
     * Big-endian: 4096 is stored as 0, 0, 16, 0. readInt reverses this.
     */
    private static void writeInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) (value >> 24);
        bytes[offset + 1] = (byte) (value >> 16);
        bytes[offset + 2] = (byte) (value >> 8);
        bytes[offset + 3] = (byte) value;
    }

    private static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) + ((bytes[offset + 1] & 0xff) << 16)
                + ((bytes[offset + 2] & 0xff) << 8) + (bytes[offset + 3] & 0xff);
    }

    public void writeHeader(int fileLength, int elementCount, int firstPosition, int lastPosition) throws IOException {
        writeInt(buffer, 0, fileLength);
        writeInt(buffer, 4, elementCount);
        writeInt(buffer, 8, firstPosition);
        writeInt(buffer, 12, lastPosition);
        raf.seek(0);
        raf.write(buffer);
    }

    private QueueElement readElement(int position) throws IOException {
        if (position == 0) {
            return QueueElement.EMPTY;
        }
        byte[] length = new byte[4];
        ringRead(position, length, 0, 4);
        return new QueueElement(position, readInt(length, 0));
    }

    /** Wraps a position past the end of the file back behind the header. */
    public int wrapPosition(int position) {
        // A single wrap only. With fileLength 4096, position 4100 maps to 16 + 4100 − 4096 = 20.
        return position < fileLength ? position : HEADER_LENGTH + position - fileLength;
    }

    private void ringWrite(int position, byte[] bytes, int offset, int count) throws IOException {
        position = wrapPosition(position);
        if (position + count <= fileLength) {
            raf.seek(position);
            raf.write(bytes, offset, count);
        } else {
            // A write that crosses the end is split. At position 4090 with count 10 and fileLength
            // 4096, 6 bytes go at 4090 and 4 at offset 16.
            int beforeEof = fileLength - position;
            raf.seek(position);
            raf.write(bytes, offset, beforeEof);
            raf.seek(HEADER_LENGTH);
            raf.write(bytes, offset + beforeEof, count - beforeEof);
        }
    }

    public void ringRead(int position, byte[] bytes, int offset, int count) throws IOException {
        position = wrapPosition(position);
        if (position + count <= fileLength) {
            raf.seek(position);
            raf.readFully(bytes, offset, count);
        } else {
            int beforeEof = fileLength - position;
            raf.seek(position);
            raf.readFully(bytes, offset, beforeEof);
            raf.seek(HEADER_LENGTH);
            raf.readFully(bytes, offset + beforeEof, count - beforeEof);
        }
    }

    public synchronized void add(byte[] data) throws IOException {
        int count = data.length;
        // Runs before the new position is computed, because growing can move last.
        ensureCapacity(count + 4);
        boolean wasEmpty = elementCount == 0;
        int position = wasEmpty ? HEADER_LENGTH : wrapPosition(last.offset + 4 + last.length);
        QueueElement element = new QueueElement(position, count);
        byte[] length = new byte[4];
        writeInt(length, 0, count);
        // The record's bytes are written before the header, so a failure part way leaves the old
        // header still describing the old queue.
        ringWrite(element.offset, length, 0, 4);
        ringWrite(element.offset + 4, data, 0, count);
        int firstPosition = wasEmpty ? element.offset : first.offset;
        writeHeader(fileLength, elementCount + 1, firstPosition, element.offset);
        last = element;
        elementCount++;
        if (wasEmpty) {
            first = last;
        }
    }

    /** Bytes taken by the header and the elements. */
    public int usedBytes() {
        if (elementCount == 0) {
            return HEADER_LENGTH;
        }
        if (last.offset >= first.offset) {
            return (last.offset - first.offset) + 4 + last.length + HEADER_LENGTH;
        }
        // The ring is wrapped. With fileLength 4096, first at 4000 and last ending at 116, the
        // used bytes are 116 + 4096 − 4000 = 212, which includes the header.
        return last.offset + 4 + last.length + fileLength - first.offset;
    }

    private void ensureCapacity(int dataLength) throws IOException {
        int remaining = fileLength - usedBytes();
        if (remaining >= dataLength) {
            return;
        }
        int previousLength = fileLength;
        int newLength;
        // Doubles until the free space fits. With length 4096 and 96 bytes free, a need of 204
        // gives 96 + 4096 = 4192 free in an 8192-byte file.
        do {
            remaining += previousLength;
            newLength = previousLength << 1;
            previousLength = newLength;
        } while (remaining < dataLength);
        raf.setLength(newLength);
        raf.getChannel().force(true);
        // Still uses the old fileLength, which is replaced only at the end, after the copy has
        // used it as its target.
        int endOfLast = wrapPosition(last.offset + 4 + last.length);
        if (endOfLast <= first.offset) {
            // The ring wrapped: move the part at the start behind the old end.
            int count = endOfLast - HEADER_LENGTH;
            // Copies the wrapped front part, from offset 16 up to the end of the last element, to
            // just behind the old end, so the ring reads contiguously in the larger file.
            if (raf.getChannel().transferTo(HEADER_LENGTH, count, raf.getChannel().position(fileLength)) != count) {
                throw new AssertionError("Copied insufficient number of bytes!");
            }
        }
        // The last element sat in the copied part, so its offset moves by the old length minus the
        // header. An element straddling the old end keeps its offset, because its wrapped tail now
        // follows it.
        if (last.offset < first.offset) {
            int newLastPosition = fileLength + last.offset - HEADER_LENGTH;
            writeHeader(newLength, elementCount, first.offset, newLastPosition);
            last = new QueueElement(newLastPosition, last.length);
        } else {
            writeHeader(newLength, elementCount, first.offset, last.offset);
        }
        fileLength = newLength;
    }

    public synchronized void remove() throws IOException {
        if (elementCount == 0) {
            throw new java.util.NoSuchElementException();
        }
        if (elementCount == 1) {
            // Removing the only element resets to the initial size. The header is written before
            // the file shrinks, so it never claims more bytes than exist.
            writeHeader(INITIAL_LENGTH, 0, 0, 0);
            elementCount = 0;
            first = QueueElement.EMPTY;
            last = QueueElement.EMPTY;
            if (fileLength > INITIAL_LENGTH) {
                raf.setLength(INITIAL_LENGTH);
                raf.getChannel().force(true);
            }
            fileLength = INITIAL_LENGTH;
            return;
        }
        // The element after the head becomes first. Its length is read from its prefix, which may
        // wrap past the end.
        int newFirstPosition = wrapPosition(first.offset + 4 + first.length);
        byte[] length = new byte[4];
        ringRead(newFirstPosition, length, 0, 4);
        int nextLength = readInt(length, 0);
        writeHeader(fileLength, elementCount - 1, newFirstPosition, last.offset);
        elementCount--;
        first = new QueueElement(newFirstPosition, nextLength);
    }

    public synchronized void forEach(ElementVisitor visitor) throws IOException {
        int position = first.offset;
        for (int i = 0; i < elementCount; i++) {
            QueueElement current = readElement(position);
            // The visitor's stream is read while the lock is held, so add and remove wait until
            // every element has been visited.
            visitor.read(new QueueInputStream(this, current), current.length);
            position = wrapPosition(current.offset + 4 + current.length);
        }
    }
}
