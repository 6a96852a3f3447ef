/*
 * Pairs bytes with an int tag; equals compares the tag and the bytes' contents, and hashCode folds
 * in every byte and then the tag, so equal objects hash alike.
 */
package app.crypto;

import java.util.Arrays;

import common.DialogHelper;

public final class ByteArrayWithTag {
  public final int tag;
  public final byte[] data;

  public ByteArrayWithTag(byte[] bytes, int bytesTag) {
    data = DialogHelper.copyOf(bytes);
    tag = bytesTag;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ByteArrayWithTag)) return false;
    ByteArrayWithTag b = (ByteArrayWithTag) obj;
    if (b.tag != tag) return false;
    return Arrays.equals(data, b.data);
  }

  @Override
  public final int hashCode() {
    byte[] d = data;

    // Hash over the bytes from last to first, seeded with length + 1
    int h = 0;
    if (d != null) {
      int i = d.length;
      h = i + 1;
      while (--i >= 0) {
        // For bytes {1,2}: h starts at 3, then 3*257^2 = 769, then 769*257^1 = 197632; the tag is
        // XORed in last.
        h = h * 257 ^ d[i];
      }
    }
    return h ^ tag;
  }
}
