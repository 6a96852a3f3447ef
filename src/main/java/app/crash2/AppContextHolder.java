/*
 * Process-wide singleton holding a mutable Android Context that callers assign and read directly.
 */
package app.crash2;

import android.content.Context;

public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();
    public Context context;
}
