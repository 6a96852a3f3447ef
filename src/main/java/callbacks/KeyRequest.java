package callbacks;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The screen waiting for the payment key (held weakly) and whether it asked interactively.
 */
public final class KeyRequest {
    public final WeakReference<Context> contextRef;
    public final boolean interactive;

    public KeyRequest(WeakReference<Context> contextRef, boolean interactive) {
        this.contextRef = contextRef;
        this.interactive = interactive;
    }
}
