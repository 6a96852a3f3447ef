/*
 * Bundles three BigIntegers with a ByteArrayWithTag; equals and hashCode use only the three
 * numbers, so instances that differ only in their bytes are equal, and all three numbers must be
 * non-null.
 */
package app.crypto;

import java.math.BigInteger;

public final class ParamsWithBytes {
  public final BigInteger third;
  public final BigInteger first;
  public final BigInteger second;
  public final ByteArrayWithTag bytes;

  /**
   * Arguments come as first, second, third while the fields are declared third first; each is
   * assigned by name, so declaration order has no effect.
   */
  public ParamsWithBytes(BigInteger first, BigInteger second, BigInteger third, ByteArrayWithTag byteArrayWithTag) {
    this.third = third;
    this.first = first;
    this.second = second;
    bytes = byteArrayWithTag;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ParamsWithBytes)) return false;
    ParamsWithBytes t = (ParamsWithBytes) obj;
    return t.first.equals(first) && t.second.equals(second) && t.third.equals(third);
  }

  @Override
  public final int hashCode() {
    return first.hashCode() ^ second.hashCode() ^ third.hashCode();
  }
}
