/*
 * Coroutine body that applies at most one pending keyboard request. pendingRequest holds -1 when
 * idle, 0 to hide and 1 to show, and nextAllowedTime keeps any call from running within 500 ms of
 * the last one. A show runs only when active is false, and a hide only when it is true. invoke
 * builds a fresh instance through create and runs its body directly, so it finishes without
 * suspending.
 */
package app.ui3;

import android.os.SystemClock;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class KeyboardAutoHide extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean active;
   public final SoftwareKeyboardController keyboardController;
   public final MutableIntState pendingRequest;
   public final MutableLongState nextAllowedTime;

   public KeyboardAutoHide(boolean active, SoftwareKeyboardController keyboardController, MutableIntState pendingRequest, MutableLongState nextAllowedTime, Continuation continuation) {
      super(2, continuation);
      this.active = active;
      this.keyboardController = keyboardController;
      this.pendingRequest = pendingRequest;
      this.nextAllowedTime = nextAllowedTime;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new KeyboardAutoHide(this.active, this.keyboardController, this.pendingRequest, this.nextAllowedTime, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      KeyboardAutoHide instance = (KeyboardAutoHide)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      instance.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SnapshotMutableIntStateImpl request = (SnapshotMutableIntStateImpl)this.pendingRequest;
      // A negative value means no request, and nothing is read or changed then.
      if (request.getIntValue() >= 0) {
         long now = SystemClock.elapsedRealtime();
         SnapshotMutableLongStateImpl nextTime = (SnapshotMutableLongStateImpl)this.nextAllowedTime;
         // Requests that arrive before the window ends are not deferred; the reset below discards
         // them.
         if (now >= nextTime.getLongValue()) {
            int action = request.getIntValue();
            SoftwareKeyboardController controller = this.keyboardController;
            boolean active = this.active;
            // Any value other than 0 or 1 is ignored but still cleared.
            if (action != 0) {
               if (action == 1 && !active) {
                  if (controller != null) {
                     ((DelegatingSoftwareKeyboardController)controller).show();
                  }

                  // Ignore further requests for the next 500 ms.
                  nextTime.setLongValue(now + 500L);
               }
            } else if (active) {
               // With no controller the window is still armed, so the request counts as handled.
               if (controller != null) {
                  ((DelegatingSoftwareKeyboardController)controller).hide();
               }

               nextTime.setLongValue(now + 500L);
            }
         }

         // The request is cleared on every path past the check: whether it ran, had no effect or
         // fell inside the window.
         request.setIntValue(-1);
      }

      return Unit.INSTANCE;
   }
}
