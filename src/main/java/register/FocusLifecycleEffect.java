/*
 * Body of a Compose DisposableEffect that attaches a FocusRequesterObserver, built from the stored
 * focus requester, coroutine scope and focus manager, to the owner's lifecycle. It returns an
 * ObserverDisposable holding the same owner and observer, which DisposableEffect keeps as its
 * dispose result. A new observer is created on each run, so each result is paired with the
 * observer that run registered.
 */
package register;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class FocusLifecycleEffect extends Lambda implements Function1 {

   public final LifecycleOwner owner;
   public final FocusRequester focusRequester;
   public final CoroutineScope focusListener;
   public final FocusManager focusManager;

   public FocusLifecycleEffect(LifecycleOwner owner, FocusRequester focusRequester, CoroutineScope focusListener, FocusManager focusManager) {
      super(1);
      this.owner = owner;
      this.focusRequester = focusRequester;
      this.focusListener = focusListener;
      this.focusManager = focusManager;
   }

   @Override
   public final Object invoke(Object activeSubscription) {
      DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope)activeSubscription;
      FocusRequesterObserver observer = new FocusRequesterObserver(this.focusRequester, this.focusListener, this.focusManager, 1);
      LifecycleOwner lifecycleOwner = this.owner;
      lifecycleOwner.getLifecycle().addObserver(observer);
      return new ObserverDisposable(lifecycleOwner, observer, 1);
   }
}
