/*
 * Reacts to lifecycle events by moving keyboard focus. On ON_START it launches a
 * DelayedFocusRequest (built with 333L and the stored requester) in the stored coroutine scope on
 * the IO dispatcher. On ON_STOP it clears focus through the FocusManager without forcing it. All
 * other events are ignored. The index only selects a switch branch, and both branches run
 * identical code, so every index behaves the same way.
 */
package register;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineScope;
import ui.DelayedFocusRequest;
import app.market.ArrayUtils;
import kotlinx.coroutines.Dispatchers;

public final class FocusRequesterObserver implements LifecycleEventObserver {
    /**
     * Chooses the switch branch in onStateChanged; FocusObserverEffect passes 0.
     */
    public final int index;

    public final FocusRequester requester;
    public final CoroutineScope coroutineScope;
    public final FocusManager focusManager;

    public FocusRequesterObserver(FocusRequester focusRequester, CoroutineScope coroutineScope, FocusManager focusManager, int i) {
        this.index = i;
        this.requester = focusRequester;
        this.coroutineScope = coroutineScope;
        this.focusManager = focusManager;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        CoroutineScope coroutineScope = this.coroutineScope;
        FocusRequester focusRequester = this.requester;
        int i = this.index;
        FocusManager focusManager = this.focusManager;
        switch (i) {
            case 0:
                // Request focus shortly after start, drop it again on stop
                if (event == Lifecycle.Event.ON_START) {
                    // Launching the request keeps onStateChanged from waiting on it, so the
                    // lifecycle callback returns at once.
                    ArrayUtils.launch(coroutineScope, Dispatchers.getIO(), 0, new DelayedFocusRequest(333L, focusRequester), 2);
                    break;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    // Because focus is dropped on stop, a later ON_START issues a new request and
                    // does not rely on focus that was left behind.
                    focusManager.clearFocus(false);
                    break;
                }
                break;
            // This branch repeats case 0, so any index other than 0 gives the same result.
            default:
                if (event == Lifecycle.Event.ON_START) {
                    ArrayUtils.launch(coroutineScope, Dispatchers.getIO(), 0, new DelayedFocusRequest(333L, focusRequester), 2);
                    break;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    focusManager.clearFocus(false);
                    break;
                }
                break;
        }
    }
}
