/*
 * Class initialization builds one instance of this class, which nothing keeps.
 */
package app.stubs;

public final class InitStubInt {
    static {
        new InitStubInt();
    }
}
