/*
 * Holds three mutable BigIntegers compared by value; q may be null on either side, but equals
 * needs the other's g and y non-null and hashCode needs its own y and g non-null.
 */
package app.crypto;

import java.math.BigInteger;

public final class BigIntTriple {
  public BigInteger y;
  public BigInteger g;
  public BigInteger q;

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof BigIntTriple)) return false;
    BigIntTriple t = (BigIntTriple) obj;
    if (q != null) {
      if (!q.equals(t.q)) return false;
    } else if (t.q != null) return false;
    return t.g.equals(g) && t.y.equals(y);
  }

  @Override
  public final int hashCode() {
    return y.hashCode() ^ g.hashCode() ^ (q != null ? q.hashCode() : 0);
  }
}
