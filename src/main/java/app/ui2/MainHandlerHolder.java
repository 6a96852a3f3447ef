/*
 * Static Handler slot, null until set, paired with a static lock object.
 */
package app.ui2;

import android.os.Handler;

public abstract class MainHandlerHolder {
    public static final Object lock = new Object();
    public static Handler handler;
}
