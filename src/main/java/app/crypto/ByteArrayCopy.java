/*
 * Copies the bytes into a new array of the same length, so later writes to the source don't show
 * here.
 */
package app.crypto;

public final class ByteArrayCopy {
  public final byte[] bytes;

  public ByteArrayCopy(byte[] data) {
    int length = data.length;
    bytes = new byte[length];
    System.arraycopy(data, 0, bytes, 0, length);
  }
}
