package executor;

import sdm.SdmWrapper;

/**
 * The shared location task pools (an SdmWrapper of mode 6).
 */
public final class ExecutorHolder {
    public static final SdmWrapper instance = new SdmWrapper();

    private ExecutorHolder() {
    }
}
