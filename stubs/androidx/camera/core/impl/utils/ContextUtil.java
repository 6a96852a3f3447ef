// Stand-in for androidx.camera.core.impl.utils.ContextUtil (CameraX is not served).
package androidx.camera.core.impl.utils;

import android.content.Context;

public final class ContextUtil {
    private ContextUtil() {
    }

    /** The application context of the given context, or the context itself where it has none. */
    public static Context a(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
