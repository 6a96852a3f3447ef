package app.flow

import app.model.StateEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The loaded-state events of emitLoaded, and the redraw of the payment methods screen after a
 * method's status changed.
 */
object SoundFlows {
    @JvmField
    val eventFlow = MutableSharedFlow<StateEvent>(0, 1, BufferOverflow.DROP_OLDEST)

    /** Brings an open payment methods screen in line with AppState.paymentItems. */
    @JvmStatic
    fun refresh() {
        AppState.getPaymentMethodsActivity()?.finishFlow(false)
    }
}
