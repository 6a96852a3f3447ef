/*
 * Acts as a flow collector whose behaviour depends on kind, with config and viewModel cast to a
 * different type in each case. Kind 0 schedules Tracker initialization on the owner's result,
 * advances three request ids, clears four started flags and returns the UI to phone input. Any
 * other kind reads each value as a number and emits SharingCommand.START downstream the first time
 * that number is positive.
 */
package register

import app.search.Tracker
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class StateEmitter(
    private val kind: Int,
    private val config: Any?,    // StateHolderAdapter OR BooleanRef
    private val viewModel: Any?, // RegisterViewModel OR FlowCollector
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            // locale -> side effects
            val ctx = config as StateHolderAdapter

            val appCtx = ctx.owner.invoke()

            Tracker.scheduleInit(appCtx as Tracker)

            val vm = viewModel as RegisterViewModel
            vm.nextUpdatePasswordMethodsRequestId()
            vm.nextGetPasswordRequestId()
            vm.nextLoginRequestId()

            vm.setUpdatePasswordMethodsStarted(false)
            vm.setGetPasswordStarted(false)
            vm.setAutoLoginStarted(false)
            vm.setLoginStarted(false)

            vm.updateUiState(StateTransform.backToInputPhone)
            return
        }

        // other kinds: emit START once, when j > 0
        emitStartIfPositive((value as Number).toInt())
    }

    suspend fun emitStartIfPositive(j: Int) {
        if (j <= 0) return
        val startedRef = config as BooleanRef
        // The shared BooleanRef makes START one-shot: for values 1 then 2, only the 1 emits.
        if (startedRef.element) return
        startedRef.element = true

        (viewModel as FlowCollector<Any>).emit(SharingCommand.START)
    }
}
