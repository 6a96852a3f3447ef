package app.ui

import activities.BonusProgramActivity
import androidx.lifecycle.a

class BonusLifecycleCoroutine(
    private val activity: BonusProgramActivity
) {
    suspend fun collect() {
        // Hands a BonusProgramCoroutine for this activity to a and suspends until a returns.
        activity.a(BonusProgramCoroutine(activity, null))
    }
}
