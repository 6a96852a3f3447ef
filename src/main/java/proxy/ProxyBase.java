/*
 * Abstract subclass of StubBase that adds no members of its own.
 */
package proxy;

import stub.StubBase;

public abstract class ProxyBase extends StubBase {
}
