package app.flow

import app.model.StateEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Flows of the location and payment jobs: whether a location provider is on (emitTrue and
 * emitFalse publish it), the loaded-state events of emitLoaded, and the redraw of the payment
 * methods screen after a method's status changed.
 */
object SoundFlows {
    @JvmField
    val activeFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)

    @JvmField
    val eventFlow = MutableSharedFlow<StateEvent>(0, 1, BufferOverflow.DROP_OLDEST)

    /** Brings an open payment methods screen in line with AppState.paymentItems. */
    @JvmStatic
    fun refresh() {
        AppState.getPaymentMethodsActivity()?.finishFlow(false)
    }
}
