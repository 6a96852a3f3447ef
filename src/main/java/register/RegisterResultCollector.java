/*
 * Flow collector for a Boolean result that acts only on false. For false, it first checks whether
 * requestId still equals the view model's retryDelay. If it matches and the tracker allows a
 * request, it sends a new ApiRequest2 with the next request id. In every other false case it
 * clears the started flag and resets the code state. Any false then cancels the given scope, which
 * ends collection.
 */
package register;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import app.search.ApiRequest2;
import app.search.Tracker;

public final class RegisterResultCollector implements FlowCollector {
    /**
     * Compared with viewModel.retryDelay to tell whether this collector still belongs to the
     * latest request.
     */
    public final long requestId;
    public final RegisterViewModel viewModel;
    public final CoroutineScope scope;
    public final RegisterListener listener;
    public final String input;
    /**
     * Read at emit time rather than when the collector is built, so the request uses whatever
     * value the ref holds when false arrives.
     */
    public final Ref.ObjectRef valueRef;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Unboxing a null value would throw here, so the flow must emit non-null Booleans.
        if (!(java.lang.Boolean) value) {
            RegisterViewModel viewModel = this.viewModel;
            long currentId = viewModel.retryDelay;
            // A mismatch means a newer request has replaced this one, so the else branch only
            // resets state and never retries.
            if (this.requestId == currentId) {
                String refValue = (String) this.valueRef.element;
                int nextId = viewModel.nextGetPasswordRequestId();
                // The listener must be a StateHolderAdapter; its owner function is called on each
                // retry to get the current Tracker.
                Tracker tracker = (Tracker) ((StateHolderAdapter) this.listener).owner.invoke();
                if (tracker.canRequest()) {
                    new ApiRequest2(tracker, this.input, nextId, refValue).execute();
                } else {
                    viewModel.setGetPasswordStarted(false);
                    viewModel.updateUiState(StateTransform.resetCode);
                }
            } else {
                viewModel.setGetPasswordStarted(false);
                viewModel.updateUiState(StateTransform.resetCode);
            }

            // Cancels after any false value, so at most one retry or reset happens per collector.
            kotlinx.coroutines.CoroutineScopeKt.cancel(this.scope, null);
        }

        return Unit.INSTANCE;
    }

    public RegisterResultCollector(long requestId, RegisterViewModel viewModel, RegisterListener listener, String input,
            Ref.ObjectRef valueRef, CoroutineScope scope) {
        this.requestId = requestId;
        this.viewModel = viewModel;
        this.listener = listener;
        this.input = input;
        this.valueRef = valueRef;
        this.scope = scope;
    }
}
