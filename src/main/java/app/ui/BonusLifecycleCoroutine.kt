package app.ui

import activities.BonusProgramActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class BonusLifecycleCoroutine(
    private val activity: BonusProgramActivity
) : suspend (CoroutineScope) -> Unit {
    /** The form the bonus screen launches it in, as a coroutine block. */
    constructor(activity: BonusProgramActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        // Runs a BonusProgramCoroutine while the activity is started; returns when it is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, BonusProgramCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
