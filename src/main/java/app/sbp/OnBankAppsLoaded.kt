package app.sbp

import androidx.appcompat.app.AlertDialog
import app.model.ExternalApp
import app.resources2.StringResources
import app.ui.BankListAdapter
import app.ui.DialogActionHandler
import app.ui.PaymentBaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the main thread once LoadBankApps has resolved the installed bank apps (or, without
 * any, the browsers): the payer picks one of them, and DialogActionHandler opens it for the order
 * orderId paid to phone. timeout and flags come along with the request unchanged.
 */
class OnBankAppsLoaded(
    private val banks: List<ExternalApp>,
    private val activity: PaymentBaseActivity,
    private val orderId: String?,
    private val timeout: Long,
    private val flags: Int,
    private val phone: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = activity
        activity.dismissProgress()
        if (activity.isFinishing || banks.isEmpty()) return
        val adapter = BankListAdapter(activity, banks, true, false)
        AlertDialog.Builder(activity)
            .setTitle(StringResources.TransferViaSbp)
            .setAdapter(adapter, DialogActionHandler(adapter, activity, activity.resources, orderId, phone, 0))
            .show()
    }
}
