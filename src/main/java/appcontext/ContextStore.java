package appcontext;

import android.content.Context;

/**
 * The application context that the crash uploads work in, created once under LOCK.
 */
public final class ContextStore {
    public static final Object LOCK = new Object();
    public static ContextStore instance;

    public final Context context;

    public ContextStore(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }
}
