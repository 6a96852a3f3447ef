/*
 * Turns a target object and an integer kind into a zero-argument function. invoke does one of
 * three things: it builds and returns something from the target (listeners, a client, a File, a
 * layout, certificates or a Messenger), returns the target cast to a type, or, for kinds 3, 4, 5,
 * 7, 8 and 13, runs a side effect in runAction and returns Unit. The kind is fixed at
 * construction, so an instance always takes the same branch. A target of the wrong type for its
 * kind throws ClassCastException at the cast.
 */
package app.ui

import activities.ChatActivity
import activities.EntranceActivity
import activities.ad.AdActivity
import activities.ad_edit.AdEditActivity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Messenger
import android.widget.LinearLayout
import androidx.compose.ui.focus.FocusRequester
import app.flow.AppState
import app.flow.SoundManager
import app.market.PushServiceHandler
import app.motion.MotionHolder
import app.search.PaymentMethod
import app.search.TokenAwareClient
import app.theme.ColorScheme2
import app.theme.ThemeColors
import app.ui2.TimeoutRunner
import okhttp3.internal.connection.RealConnection as prn
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kankan.wheel.widget.WheelView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import push.HuaweiPushService

class DispatchLambda(
    val target: Any,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val unit = Unit
        when (kind) {
            0 -> return ChatRunnable(target as ChatActivity)
            1 -> {
                val activity = target as EntranceActivity
                return ItemClickListener2(activity, 1)
            }
            2 -> {
                val adapter = target as PaymentMethodsAdapter
                return PaymentMethodClickListener(adapter, 5)
            }
            3 -> {
                runAction()
                return unit
            }
            4 -> {
                runAction()
                return unit
            }
            5 -> {
                runAction()
                return unit
            }
            7 -> {
                runAction()
                return unit
            }
            8 -> {
                runAction()
                return unit
            }
            13 -> {
                runAction()
                return unit
            }
            6 -> return TokenAwareClient(target as Context)
            9 -> return File(target as String)
            10 -> {
                val method = target as PaymentMethod
                return method.name
            }
            11 -> {
                val wheel = target as WheelView
                val list = LinearLayout(wheel.getContext())
                list.orientation = LinearLayout.VERTICAL
                return list
            }
            // Kind 12 hands back the target as is, while 17 and all unmatched kinds return it cast
            // to ColorScheme2 or ThemeColors.
            12 -> return target
            14 -> return getCertificateList()
            15 -> return getCertificateList()
            16 -> return Messenger(
                PushServiceHandler(
                    Looper.getMainLooper(),
                    target as HuaweiPushService
                )
            )
            17 -> return target as ColorScheme2
            else -> return target as ThemeColors
        }
    }

    /**
     * Kind 14 treats the target as a ready list. Otherwise the prn target's handshake must be
     * non-null, and its peer certificates are copied in order into a new list, each cast to
     * X509Certificate. The list's capacity is the collection's size, or 10 when the certificates
     * are not a Collection.
     */
    fun getCertificateList(): List<*> {
        if (kind == 14) {
            return target as List<*>
        }
        val resolver = (target as prn).handshake()!!
        val certificates = resolver.peerCertificates as Iterable<Certificate>
        val out = ArrayList<X509Certificate?>((certificates as? Collection<*>)?.size ?: 10)
        for (cert in certificates) {
            out.add(cert as X509Certificate)
        }
        return out
    }

    fun runAction() {
        when (kind) {
            // Kind 3 opens AdEditActivity with the ad as "item" and request code 1, and does
            // nothing when adItem is null.
            3 -> {
                val activity = target as AdActivity
                val ad = activity.adItem
                if (ad != null) {
                    val intent = Intent(activity, AdEditActivity::class.java)
                    intent.putExtra("item", ad)

                    val group = activity.fromCategory
                    val result = if (group != null) {
                        intent.putExtra("from", group)
                    } else {
                        null
                    }

                    // putExtra returns the intent, so result is null only when fromCategory is
                    // null. In that case "from" falls back to the first category in
                    // AppState.currentAdCategory whose itemId equals the ad's non-empty content
                    // value, and stays unset if none matches.
                    if (result == null) {
                        val catId = ad.content?.value?.takeIf { it.isNotEmpty() }
                        if (catId != null) {
                            val group2 = AppState.currentAdCategory
                            if (group2 != null) {
                                val categories = group2.categories
                                if (categories != null) {
                                    for (category in categories) {
                                        if (category?.itemId == catId) {
                                            intent.putExtra("from", category)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    activity.startActivityForResultSafely(1, intent)
                }
            }
            4 -> {
                (target as FocusRequester).requestFocus()
            }
            5 -> {
                (target as ThemedBaseActivity).finish()
            }
            7 -> {
                (target as Job).start()
            }
            8 -> {
                val manager = target as SoundManager
                // Reading the player and launching TimeoutRunner on GlobalScope sit in one try, so
                // a throwable from either is caught and not rethrown.
                try {
                    val currentPlayer = manager.config.handler
                    if (currentPlayer != null) {
                        GlobalScope.launch(block = TimeoutRunner(currentPlayer, null))
                    }
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                }
            }
            else -> {
                // Kind 13, and any other kind reaching here, treats the target as a MotionHolder:
                // the animator reference is cleared before its listener is cancelled.
                val holder = target as MotionHolder
                holder.animator = null
                holder.listener.cancel()
            }
        }
    }
}
