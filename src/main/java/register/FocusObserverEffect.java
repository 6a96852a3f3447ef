/*
 * Forms the body of a Compose DisposableEffect that ties focus handling to an Android lifecycle.
 * When run, it builds a FocusRequesterObserver in mode 0 from the stored requester, scope and
 * focus manager, and registers it on the owner's lifecycle. It then returns an ObserverDisposable
 * holding the same owner and observer, so that disposing the effect removes exactly the observer
 * that was added.
 */
package register;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class FocusObserverEffect extends Lambda implements Function1 {
    public final LifecycleOwner owner;
    public final FocusRequester requester;
    public final CoroutineScope coroutineScope;
    public final FocusManager focusManager;

    public FocusObserverEffect(LifecycleOwner lifecycleOwner, FocusRequester focusRequester, CoroutineScope coroutineScope, FocusManager focusManager) {
        super(1);
        this.owner = lifecycleOwner;
        this.requester = focusRequester;
        this.coroutineScope = coroutineScope;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope DisposableEffect = (DisposableEffectScope) obj;
        FocusRequesterObserver focusRequesterObserver = new FocusRequesterObserver(this.requester, this.coroutineScope, this.focusManager, 0);
        LifecycleOwner lifecycleOwner = this.owner;
        // Lifecycle replays past events to a new observer until it reaches the current state, so
        // if the owner is already started, ON_START arrives at once and the focus request is
        // launched.
        lifecycleOwner.getLifecycle().addObserver(focusRequesterObserver);
        return new ObserverDisposable(lifecycleOwner, focusRequesterObserver, 0);
    }
}
