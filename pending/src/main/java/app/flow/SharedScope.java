package app.flow;

import register.ErrorHandlingContext;

/**
 * Holds one process-wide scope, built once when the class loads.
 */
public abstract class SharedScope {
    public static final w9.new_ scope;

    static {
        r9.instanceof_ defaultContext = f8.aux.b();
        scope = n5.else_.b(g4.if_.B(defaultContext, x9.Byte.c.N(4)).m(new ErrorHandlingContext(3)));
    }
}
