/*
 * Checks the first replayed value of loginFlow before collecting it into a StateEmitter2 tagged 2.
 * If nothing is cached, or the cached ResultPair holds no CountriesData, it first schedules
 * Tracker initialization.
 */
package register

import app.model.CountriesData
import app.search.ResultPair
import app.search.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class LoginFlowCollector(private val loginFlow: SharedFlow<Any?>,
                         private val callback: RegisterListener,
                         private val viewModel: RegisterViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val flowLogin = loginFlow.replayCache.firstOrNull() as ResultPair?
        val data = flowLogin?.value as CountriesData?
        if (data == null) {
            //nothing loaded yet: start initialization
            callback as StateHolderAdapter
            // The callback must be a StateHolderAdapter and its owner must return a Tracker;
            // otherwise the casts throw ClassCastException.
            val dependency = callback.owner.invoke()
            Tracker.scheduleInit(dependency as Tracker)
        }
        loginFlow.collect(StateEmitter2(viewModel, 2))
    }
}
