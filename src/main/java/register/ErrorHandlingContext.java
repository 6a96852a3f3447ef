/*
 * Coroutine exception handler that passes any uncaught throwable to AppState.reportError. Every
 * branch, including default, makes that same call, so the handler behaves identically for any mode
 * value.
 */
package register;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import app.flow.AppState;

/**
 * Coroutine exception handler that reports uncaught errors.
 */
public final class ErrorHandlingContext extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Set once by the constructor and read only by the switch in handleException.
     */
    public final int mode;

    @Override
    public final void handleException(CoroutineContext context, Throwable e) {
        switch (this.mode) {
            case 0:
                AppState.reportError(e);
                return;
            case 1:
                AppState.reportError(e);
                return;
            case 2:
                AppState.reportError(e);
                return;
            case 3:
                AppState.reportError(e);
                return;
            case 4:
                AppState.reportError(e);
                return;
            default:
                AppState.reportError(e);
                return;
        }
    }

    public ErrorHandlingContext(int mode) {
        // Registering under CoroutineExceptionHandler.Key is what lets a coroutine context find
        // this element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.mode = mode;
    }
}
