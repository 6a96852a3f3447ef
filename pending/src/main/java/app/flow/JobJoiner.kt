package app.flow

import r9.abstract_
import r9.switch_

/**
 * The cast throws ClassCastException if job is not an abstract_.
 */
suspend fun joinJob(
    job: switch_
) {
    (job as abstract_).Q()
}
