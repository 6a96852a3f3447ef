// OkHttp's certificate pinner keeps its chain cleaner internal; the pinning branch reads it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ad.ui

import activities.BaseActivity
import activities.ChatActivity
import activities.ad.AdActivity
import ads.AdHost
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref
import app.ui.AppUtils
import data.Item
import feedback.ShowSnackbarTask
import feedback.SnackbarMessage
import input.InputModel
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import app.flow.DeviceConstants

/** Runs one of several actions on its captured values, chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class ActionTask : () -> Any {
    /**
     * Selects the action: 0 to 4 are handled by run, and any other value by cleanCertificates,
     * where 5 takes the hostname branch and every other value takes the handshake branch.
     */
    val kind: Int
    /**
     * What first, second and third hold depends on kind. Each branch casts them, so a value of the
     * wrong type fails with ClassCastException only when the action runs.
     */
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(pinner: CertificatePinner, certificates: List<*>, hostname: String) {
        kind = 5
        first = pinner
        // The certificates go into third and the hostname into second, matching the casts in the
        // kind 5 branch of cleanCertificates.
        third = certificates
        second = hostname
    }

    /**
     * The caller must pass values whose types fit the casts made by the branch for the chosen
     * kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    fun cleanCertificates(): List<*> {
        when (kind) {
            5 -> {
                val chainCleaner = (first as CertificatePinner).certificateChainCleaner
                // With no chain cleaner the certificate list in third is returned as given rather
                // than cleaned.
                val certificates = chainCleaner?.clean(third as List<java.security.cert.Certificate>, second as String) ?: third as List<*>
                // Every entry must be an X509Certificate, or the cast throws.
                return certificates.map { it as X509Certificate }
            }
            else -> {
                // Here second must be a Handshake and third an Address. A pinner with no chain
                // cleaner throws NullPointerException at the assertion.
                val chainCleaner = (first as CertificatePinner).certificateChainCleaner!!
                return chainCleaner.clean((second as Handshake).peerCertificates, (third as Address).url.host)
            }
        }
    }

    fun run() {
        when (kind) {
            0 -> {
                val host = first as AdHost
                val chatId = second as String
                val title = (third as Ref.ObjectRef<*>).element as String?
                val activity: BaseActivity = host as AdActivity
                val intent = Intent(activity, ChatActivity::class.java)
                // The builder is shared, so it is cleared first to keep leftover text out of the
                // id. For example, a chatId of "42" yields "#42".
                val builder = AppUtils.sharedBuilder
                builder.setLength(0)
                intent.putExtra("id", builder.append('#').append(chatId).toString())
                // A null or empty title is left out of the intent.
                if (title != null && title.length != 0) {
                    intent.putExtra("title", title)
                }
                activity.startActivitySafely(intent)
            }
            1 -> {
                val model = first as InputModel
                var text = model.state().text
                val matcher = DeviceConstants.getCleanupMatcher()
                // Calling find before replaceAll avoids building a new string when the text has no
                // match.
                matcher.reset(text)
                if (matcher.find()) {
                    text = matcher.replaceAll("")
                }
                InputModel.copy(model, null, text, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, -3, 127)
                (if (model.state().focusFirst) second as FocusRequester else third as FocusRequester).requestFocus()
            }
            2 -> {
                // A null item runs the no-argument callback in second. Otherwise the item is
                // passed to the one-argument callback in third.
                val item = first as Item?
                if (item == null) {
                    (second as Function0<*>).invoke()
                } else {
                    (third as Function1<Item, *>).invoke(item)
                }
            }
            3 -> {
                // The snackbar is shown by a coroutine launched on the scope in third, so run
                // returns before the message appears.
                val state = first as SnackbarHostState
                val message = second as SnackbarMessage
                (third as CoroutineScope).launch(block = ShowSnackbarTask(state, message, null))
            }
            else -> {
                // Reached for kind 4 and for any other kind run is called with. The size and
                // offset are read from their states at call time.
                val callback = first as Function2<IntSize, Offset, *>
                val size = (second as MutableState<IntSize>).value
                val offset = (third as MutableState<Offset>).value
                callback.invoke(size, offset)
            }
        }
    }

    override fun invoke(): Any {
        return when (kind) {
            // Returns Unit for the run kinds and the cleaned certificate list for every other
            // kind.
            0, 1, 2, 3, 4 -> {
                run()
                Unit
            }
            else -> cleanCertificates()
        }
    }
}
