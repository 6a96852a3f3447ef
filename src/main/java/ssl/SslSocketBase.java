/*
 * Empty abstract base class with no members.
 */
package ssl;

public abstract class SslSocketBase {
}
