/*
 * Runnable that checks the current default uncaught-exception handler. If that handler is not the
 * crash handler, it saves it as the crash handler's previous handler and puts
 * `CrashHandler.instance` back as the default. This keeps the crash handler in front while still
 * chaining to a handler that replaced it.
 */
package crash;

import com.huawei.agconnect.common.api.Logger;

public final class LastHandlerRestorer implements Runnable {
    public final CrashHandler handler;

    public LastHandlerRestorer(CrashHandler crashHandler) {
        this.handler = crashHandler;
    }

    @Override
    public final void run() {
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The check compares class names. A null default, or one that is already a `CrashHandler`,
        // leaves everything unchanged.
        if (defaultUncaughtExceptionHandler == null || CrashHandler.class.getName().equals(defaultUncaughtExceptionHandler.getClass().getName())) {
            Logger.d("AGConnectCrashHandler", "default handler is AGC Crash Handler, ignore...");
            return;
        }
        CrashHandler crashHandler = this.handler;
        // Takes the same lock that `uncaughtException` holds, so the previous handler is not
        // swapped in the middle of crash handling.
        synchronized (crashHandler) {
            Logger.i("AGConnectCrashHandler", "record last crash handler:" + defaultUncaughtExceptionHandler.getClass().getName());
            crashHandler.lastCrashHandler = defaultUncaughtExceptionHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
    }
}
