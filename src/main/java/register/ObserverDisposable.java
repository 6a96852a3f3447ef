/*
 * Removes the lifecycle observer that FocusObserverEffect registered when the Compose effect
 * leaves composition. dispose takes the stored observer off the stored owner's lifecycle. Both
 * switch branches do the same thing, so the index has no effect on the result.
 */
package register;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ObserverDisposable implements DisposableEffectResult {
    public final int index;

    public final LifecycleOwner owner;
    public final LifecycleEventObserver observer;

    public ObserverDisposable(LifecycleOwner lifecycleOwner, FocusRequesterObserver focusRequesterObserver, int i) {
        this.index = i;
        this.owner = lifecycleOwner;
        this.observer = focusRequesterObserver;
    }

    @Override
    public final void dispose() {
        int i = this.index;
        LifecycleEventObserver lifecycleEventObserver = this.observer;
        LifecycleOwner lifecycleOwner = this.owner;
        switch (i) {
            case 0:
                lifecycleOwner.getLifecycle().removeObserver(lifecycleEventObserver);
                break;
            default:
                lifecycleOwner.getLifecycle().removeObserver(lifecycleEventObserver);
                break;
        }
    }
}
