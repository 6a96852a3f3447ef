/*
 * Immutable place of one queue entry: its byte offset in the file and its payload length, with
 * EMPTY as the zero entry.
 */
package app.crash2;

public final class QueueElement {
    public static final QueueElement EMPTY = new QueueElement(0, 0);
    public final int offset;
    public final int length;

    public QueueElement(int offset, int length) {
        super();
        this.offset = offset;
        this.length = length;
    }
}
