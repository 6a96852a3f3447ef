package app.codec;

import java.util.ArrayList;
import java.util.List;

/** The crash upload HTTP client: its settings and the interceptors every request goes through. */
public final class com5 {
    public final com4 options;
    public final List interceptors;

    public com5(com4 options) {
        this(options, new ArrayList());
    }

    public com5(com4 options, List interceptors) {
        this.options = options;
        this.interceptors = interceptors;
    }
}
