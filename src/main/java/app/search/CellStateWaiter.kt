package app.search

import kotlinx.coroutines.Job

class CellStateWaiter(private val repository: Job) {
    /**
     * Throws ClassCastException unless the Job is an r9.abstract_.
     */
    suspend fun await() {
        repository.join()
    }
}
