package register

import app.model.CountriesData
import app.search.CellSnapshot
import app.search.Tracker
import kotlinx.coroutines.flow.SharedFlow

class LoginFlowCollector(private val loginFlow: SharedFlow<Any?>,
                         private val callback: RegisterListener,
                         private val viewModel: RegisterViewModel) {

    suspend fun run() {
        // Only the latest replayed value is checked. The callback must be a StateHolderAdapter
        // whose owner is a Tracker, or the casts throw.
        val flowLogin = loginFlow.replayCache.firstOrNull() as CellSnapshot?
        val data = flowLogin?.data as CountriesData?
        if (data == null) {
            //nothing loaded yet: start initialization
            callback as StateHolderAdapter<*>
            val dependency = callback.owner()
            Tracker.scheduleInit(dependency as Tracker)
        }
        loginFlow.collect(StateEmitter2(viewModel, 2))
    }
}
