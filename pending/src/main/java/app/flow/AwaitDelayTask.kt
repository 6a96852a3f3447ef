package app.flow

import r9.abstract_
import r9.switch_

/**
 * AwaitDelayOnly times this wait, which uses the same cast as joinJob.
 */
suspend fun awaitJob(
    job: switch_
) {
    (job as abstract_).Q()
}
