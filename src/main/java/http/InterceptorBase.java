/*
 * Base dispatcher with an interceptor list and the processor count read at class load.
 */
package http;

import java.util.ArrayList;

public abstract class InterceptorBase implements Dispatcher {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public ArrayList interceptors;
}
