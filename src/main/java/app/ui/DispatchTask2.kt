/*
 * Runs one small action chosen by an integer task id, casting the stored target to the type that
 * id expects. Ids 2 and 3 act as repeating ticks: 2 reports the current location and moves a map
 * marker, and 3 redraws the order timer and the waiting panel. Other ids finish activities, cancel
 * a future, dismiss a dialog, fade views, or hand the target to helper functions. The creator must
 * pair each id with a target of the matching type, or the cast throws ClassCastException. Any id
 * with no branch of its own, such as 12 or anything above 21, runs the rotation branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import activities.ChatActivity
import activities.MainActivity
import activities.WebViewActivity
import activities.tariff.TariffActivity
import app.camera2.TapToFocusListener
import app.camera3.RotationCallback
import app.camera3.RotationState
import app.flow.AppState
import app.jvm.LibraryLambdasJvm
import geo.GeoPoint
import app.resources2.StringResources
import app.search.PaymentMethodUtils
import app.tasks.PendingAction
import app.tasks.ToggleController
import app.tasks.UploadCallback
import app.ui2.Listener
import app.ui2.TimerState
import app.ui5.PeriodicRefresh
import app.ui5.RefreshTimer
import app.ui5.RouteOverlayController
import push.PushJobIntentService
import push.PushService

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.camera.core.impl.CameraStateRegistry
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.installations.FirebaseInstallations
import com.huawei.hms.location.LocationResult
import com.huawei.hms.locationSdk.j0
import com.huawei.hms.locationSdk.j1
import com.huawei.hms.locationSdk.k0

import java.util.Locale

/**
 * Holds the target and the id that selects the branch; an instance keeps no state of its own
 * between runs, so reposting it repeats the same action.
 */
class DispatchTask2(private val target: Any, private val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val chatActivity = target as ChatActivity
                val companion = ChatActivity.Companion
                chatActivity.updateAutoScroll()
            }
            1 -> {
                val webViewActivity = target as WebViewActivity
                val loadingOverlay = webViewActivity.loadingOverlay
                if (loadingOverlay != null) {
                    val visibility = loadingOverlay.visibility
                    // A visible overlay (0) fades out, an invisible one (4) becomes GONE at once,
                    // and a GONE one is left alone. In every case the field is cleared, so a later
                    // run of this task does nothing.
                    if (visibility != 0) {
                        if (visibility == 4) {
                            loadingOverlay.visibility = View.GONE
                        }
                    } else {
                        loadingOverlay.startAnimation(FadeOutAnimation(loadingOverlay))
                    }
                    webViewActivity.loadingOverlay = null
                }
            }
            2 -> {
                val periodicRefresh = target as PeriodicRefresh
                val routeOverlayController = periodicRefresh.activity
                val routeOverlayController2 = routeOverlayController.locationPollTask
                // Only the task currently registered as locationPollTask does any work. A stale
                // instance cancels itself and purges the shared timer so the cancelled entry
                // leaves its queue.
                if (routeOverlayController2 === periodicRefresh) {
                    val active = periodicRefresh.active
                    val order = AppState.getCurrentOrder(routeOverlayController)
                    // If the service notification fails while active, the flag is dropped, so the
                    // next tick reports with active false.
                    if (!routeOverlayController.notifyLocationToService(order, active) && active) {
                        periodicRefresh.active = false
                    }
                    val mapController = routeOverlayController.drawerListener
                    if (mapController != null) {
                        val position: GeoPoint? = if (order != null) {
                            // Only a location accurate to 100 m or better is used
                            var location = AppState.getLastGpsLocation(false)
                            // GPS comes first and the network location is the fallback. A fix is
                            // kept only if its accuracy is 100 or less; a NaN accuracy also fails
                            // this test.
                            if (location == null || !(location.accuracy <= 100.0f)) {
                                location = AppState.getLastNetworkLocation(false)
                                if (location != null && !(location.accuracy <= 100.0f)) {
                                    location = null
                                }
                            }
                            if (location != null) {
                                // The shared point stores microdegrees, so 55.7558 becomes
                                // 55755800. Each axis is rewritten only when it moves by at least
                                // 10 units (0.00001 degrees), which stops small jitter from moving
                                // the marker.
                                val point = TextStyles.getStyleHolder()
                                val latE6 = (location.latitude * 1E6).toInt()
                                val lngE6 = (location.longitude * 1E6).toInt()
                                if (Math.abs(point.latitudeE6 - latE6) >= 10) {
                                    point.latitudeE6 = latE6
                                }
                                if (Math.abs(point.longitudeE6 - lngE6) >= 10) {
                                    point.longitudeE6 = lngE6
                                }
                                point
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // A null position, meaning no order or no usable fix, is passed on as it
                        // is.
                        val controller = mapController as RouteOverlayController
                        controller.setMarkerPosition(position)
                    }
                } else {
                    periodicRefresh.cancel()
                    val timer = TimerState.timer
                    if (timer != null) {
                        timer.purge()
                    }
                }
            }
            3 -> {
                val refreshTimer = target as RefreshTimer
                val routeOverlayController = refreshTimer.activity
                // The timer stops itself if it is no longer the activity's registered routeOverlay
                // or if the activity is destroyed.
                val badgePanel = if (routeOverlayController.routeOverlay === refreshTimer && !routeOverlayController.destroyed) {
                    routeOverlayController.badgePanel
                } else {
                    null
                }
                if (badgePanel == null) {
                    refreshTimer.cancel()
                    return
                }
                val orderBean = AppState.getCurrentOrder(routeOverlayController)
                if (orderBean == null) {
                    refreshTimer.cancel()
                    return
                }
                var timerBase = AppState.timerBase
                // A base of 1 or less counts as unset, and the fallback base is used instead.
                if (timerBase <= 1L) {
                    timerBase = AppState.timerFallback
                }
                val status = orderBean.status
                val elapsed = orderBean.elapsed.toLong()
                val isWaitMode = status == -1
                val activity = badgePanel.activity
                // In wait mode (status -1) the timer stops only when elapsed is -1. Otherwise only
                // statuses 4 and 8 keep it running, and an elapsed of Int.MIN_VALUE also stops it.
                if (if (isWaitMode) elapsed == -1L else (status != 4 && status != 8) || elapsed == -2147483648L) {
                    (activity as MainActivity).stopOrderTimer()
                    return
                }
                // delta is the milliseconds since timerBase, shifted by the lastRun2 phase offset.
                var delta = refreshTimer.lastRun2 + (SystemClock.elapsedRealtime() - timerBase)
                val subTicks = (delta % 1000).toInt()
                // Keep the refresh phase away from the second boundary
                if (subTicks >= 500) {
                    // Trace: a remainder of 800 adds 250, so the division lands in the next
                    // second. A remainder of 600 adds 500 and moves the offset up by 100. A
                    // remainder of 300 moves the offset down by 100. Because Kotlin's % keeps the
                    // sign, the offset can go negative, for example 0 - 100 gives -100.
                    if (subTicks >= 750) {
                        delta += 250
                    } else {
                        refreshTimer.lastRun2 = (refreshTimer.lastRun2 + 100) % 1000
                        delta += 500
                    }
                } else if (subTicks >= 250) {
                    refreshTimer.lastRun2 = (refreshTimer.lastRun2 - 100) % 1000
                }
                val viewSet = badgePanel.mapFrame.mShowWhenNotDrawing
                val timerView = badgePanel.timerText
                val badgePane = badgePanel.mapTimerPane
                val waitPane = badgePanel.waitPane
                if (isWaitMode) {
                    // A non-negative elapsed counts up from that value. A negative elapsed counts
                    // down: with elapsed -30 and delta 10000, the result is -(10 - 30) = 20.
                    val displaySeconds = if (elapsed >= 0) {
                        delta / 1000 + elapsed
                    } else {
                        -(delta / 1000 + elapsed)
                    }
                    if (displaySeconds > 0) {
                        // formatTime writes into the shared Listener.timeBuffer, which is then
                        // passed directly as the view text.
                        Listener.formatTime(displaySeconds)
                        val sb = Listener.timeBuffer
                        var newText: CharSequence = sb
                        AppUtils.setTextIfChanged(timerView, newText)
                        val mapLongView = badgePanel.mapTimerLong
                        val mapShortView = badgePanel.mapTimerShort
                        if (displaySeconds >= 3600L) {
                            // Only the long map view is capped at 99:59:59 (359999 seconds);
                            // timerView has already received the uncapped buffer.
                            if (displaySeconds > 359999L) {
                                newText = "99:59:59"
                            }
                            AppUtils.setVisibilityIfChanged(View.VISIBLE, mapLongView)
                            AppUtils.setTextIfChanged(mapLongView, newText)
                            AppUtils.setVisibilityIfChanged(View.GONE, mapShortView)
                        } else {
                            AppUtils.setVisibilityIfChanged(View.GONE, mapLongView)
                            AppUtils.setVisibilityIfChanged(View.VISIBLE, mapShortView)
                            AppUtils.setTextIfChanged(mapShortView, newText)
                        }
                    } else {
                        // When the countdown reaches zero, the timer view leaves the always-shown
                        // set, both panes are hidden, and the activity stops the order timer.
                        viewSet.remove(timerView)
                        AppUtils.setVisibilityIfChanged(View.GONE, timerView)
                        AppUtils.setVisibilityIfChanged(View.GONE, badgePane)
                        (activity as MainActivity).stopOrderTimer()
                    }
                    AppUtils.setVisibilityIfChanged(View.GONE, waitPane)
                    return
                }

                // Seconds of wait left: with elapsed 300 and delta 45000, this is 300 - 45 = 255.
                // A negative value means the wait has run over.
                val remainingWaitSeconds = elapsed - delta / 1000

                // A set 0x10 bit keeps the arrive button hidden whatever canSendGoingOutMessage
                // says.
                val flags = orderBean.flags and 0x10
                val waitTimer = badgePanel.waitTimer
                val lp = waitTimer.layoutParams as ViewGroup.MarginLayoutParams
                val prepaidWait = orderBean.prepaidWait
                val waitStatusView = badgePanel.waitStatusContainer
                val prepaidView = badgePanel.prepaidWaitText
                val statusMessageResId: Int?
                val stateBgResId: Int?
                val arriveButtonVisibility: Int
                var newTopMargin: Int
                val newLeftMargin: Int
                if (remainingWaitSeconds >= 0) {
                    // prepaidWait 0 selects the free-wait message, a positive value the prepaid
                    // message, and a negative value the extended message.
                    statusMessageResId = if (prepaidWait == 0) {
                        OrderPanel.statusFreeWait
                    } else if (prepaidWait > 0) {
                        OrderPanel.statusPrepaidWait
                    } else {
                        OrderPanel.statusExtendedWait
                    }
                    // With 120 seconds or more left, the button stays hidden. Below that, it shows
                    // only when the flag bit is clear and the activity allows a going-out message.
                    if (remainingWaitSeconds >= 120) {
                        stateBgResId = OrderPanel.backgroundFreeWait
                        arriveButtonVisibility = View.GONE
                    } else {
                        arriveButtonVisibility = if (flags == 0 && (activity as MainActivity).canSendGoingOutMessage(remainingWaitSeconds)) View.VISIBLE else View.GONE
                        stateBgResId = OrderPanel.backgroundFreeWaitEnding
                    }
                    waitStatusView.orientation = LinearLayout.VERTICAL
                    // cardState caches the timer's original top margin the first time it is read;
                    // a negative value means it has not been captured yet.
                    newTopMargin = badgePanel.cardState
                    if (newTopMargin < 0) {
                        newTopMargin = lp.topMargin
                        badgePanel.cardState = newTopMargin
                    }
                    newLeftMargin = lp.leftMargin
                    AppUtils.setVisibilityIfChanged(View.GONE, prepaidView)
                    Listener.formatTime(remainingWaitSeconds)
                } else {
                    // Overrun branch: the wait has passed zero, so paid-wait text and background
                    // are used and the clock shows the overrun.
                    val showArriveButton = if (flags == 0 && (activity as MainActivity).canSendGoingOutMessage(remainingWaitSeconds)) View.VISIBLE else View.GONE
                    if (prepaidWait != 0) {
                        waitStatusView.orientation = LinearLayout.HORIZONTAL
                        newTopMargin = badgePanel.cardState
                        if (newTopMargin < 0) {
                            newTopMargin = lp.topMargin
                            badgePanel.cardState = newTopMargin
                        }
                        newLeftMargin = lp.leftMargin
                        // The tag records which prepaidWait value the text was built for, so the
                        // spannable is rebuilt only when that value changes.
                        val tag = prepaidView.tag as? Int
                        if (tag == null || tag != prepaidWait) {
                            val template = activity.getString(if (prepaidWait > 0) StringResources.PrepaidTimeIsOverFmt else StringResources.AdditionalTimeIsOverFmt)
                            // The marker's position in the unformatted template is where the
                            // substituted time starts, and the strike span begins there.
                            val markerIndex = template.indexOf("%1\$s")
                            var secondsAbs = Math.abs(prepaidWait)
                            val sb = Listener.timeBuffer
                            if (sb.isNotEmpty()) {
                                sb.setLength(0)
                            }
                            // The time is built by hand: 3725 seconds gives "1:02:05", while 125
                            // gives "2:05", because minutes get a leading zero only after an hours
                            // part.
                            val hours = secondsAbs / 3600
                            if (hours > 0) {
                                sb.append(hours)
                                sb.append(':')
                                secondsAbs -= hours * 3600
                            }
                            val minutes = secondsAbs / 60
                            if (minutes < 10 && sb.isNotEmpty()) {
                                sb.append('0')
                            }
                            sb.append(minutes)
                            sb.append(':')
                            val seconds = secondsAbs - minutes * 60
                            if (seconds < 10) {
                                sb.append('0')
                            }
                            sb.append(seconds)
                            val formatted = String.format(Locale.US, template, sb)
                            val spannable = SpannableString(formatted)
                            val strikeSpan = AppUtils.lazyHashMap.value as StrikethroughSpan
                            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers exactly the
                            // length of the inserted time, so the old allowance appears struck
                            // through.
                            spannable.setSpan(strikeSpan, markerIndex, markerIndex + sb.length, 33)
                            prepaidView.setText(spannable)
                            prepaidView.tag = prepaidWait
                        }
                        AppUtils.setVisibilityIfChanged(View.VISIBLE, prepaidView)
                    } else {
                        waitStatusView.orientation = LinearLayout.VERTICAL
                        newTopMargin = badgePanel.cardState
                        if (newTopMargin < 0) {
                            newTopMargin = lp.topMargin
                            badgePanel.cardState = newTopMargin
                        }
                        newLeftMargin = lp.leftMargin
                        AppUtils.setVisibilityIfChanged(View.GONE, prepaidView)
                    }
                    // The buffer now holds the overrun as a positive time, which replaces what
                    // formatTime wrote earlier for this tick.
                    Listener.formatTime(-remainingWaitSeconds)
                    statusMessageResId = OrderPanel.statusPaidWait
                    stateBgResId = OrderPanel.backgroundPaidWait
                    arriveButtonVisibility = showArriveButton
                }

                val arriveContainer = badgePanel.goingOutPane
                val currentVisibility = arriveContainer.visibility
                val arriveButton = badgePanel.payForWaitArrivedButton
                val buttonVisibility = arriveButtonVisibility
                // The container is toggled, and the button laid out again, only when its
                // visibility actually changes.
                if (currentVisibility != buttonVisibility) {
                    arriveContainer.visibility = buttonVisibility
                    arriveButton.requestLayout()
                }

                // Set margins for the wait timer view.
                if (lp.topMargin != newTopMargin || lp.rightMargin != newLeftMargin) {
                    lp.topMargin = newTopMargin
                    lp.rightMargin = newLeftMargin
                    waitTimer.layoutParams = lp
                }

                val statusTextView = badgePanel.waitStatus
                val tag = statusTextView.tag
                val statusRes = statusMessageResId
                // The view's tag remembers the last message resource, so setText runs only when
                // the wait state changes.
                if (tag !== statusRes) {
                    statusTextView.setText(statusRes!!)
                    statusTextView.tag = statusRes
                }

                val currentTimeStr = waitTimer.text
                val newTimeStr = Listener.timeBuffer
                if (!TextUtils.equals(newTimeStr, currentTimeStr)) {
                    waitTimer.setText(newTimeStr)
                }

                // Both branches end here: the wait pane is shown and takes the place of the plain
                // order timer below.
                AppUtils.setVisibilityIfChanged(View.VISIBLE, waitPane)

                val paneStateBg = stateBgResId
                val paneTag = waitPane.tag
                // The background is cached by resource id in the tag in the same way as the status
                // text.
                if (paneStateBg !== paneTag) {
                    waitPane.setBackgroundResource(paneStateBg!!)
                    waitPane.tag = paneStateBg
                }

                viewSet.remove(timerView)
                AppUtils.setVisibilityIfChanged(View.GONE, timerView)
                AppUtils.setVisibilityIfChanged(View.GONE, badgePane)

                // Can show 'pay for wait' button?
                val supportedMethods = orderBean.driverOptions
                val contactObject = orderBean.contact
                val contactMethod = contactObject?.methodCode
                // The code stays 0 when the order has no driver options or no contact method;
                // otherwise it comes from PaymentMethodUtils.
                val paymentCode = if (supportedMethods == null || supportedMethods.isEmpty() || contactObject == null || contactMethod.isNullOrEmpty()) 0 else PaymentMethodUtils.getMethodCode(contactMethod)
                if (paymentCode != 0) {
                    val contactValue = contactObject?.value
                    // Codes 2, 3, 5, 6 and 7, and code 4 with a non-empty contact value, go
                    // straight to showing the button. Every other code needs needsCardSelection to
                    // return true, or the button is hidden and the tick ends.
                    if ((paymentCode != 4 || contactValue == null || contactValue.isEmpty()) && paymentCode != 5 && paymentCode != 2 &&
                        paymentCode != 3 && paymentCode != 6 && paymentCode != 7
                    ) {
                        if (!(activity as PaymentBaseActivity).needsCardSelection(paymentCode, contactValue, orderBean.cardCodes, null, null, 1)) {
                            AppUtils.setVisibilityIfChanged(View.GONE, arriveButton)
                            return
                        }
                    }
                    // A clear 512 bit selects the extend-wait caption, and a set bit selects
                    // pay-for-wait.
                    val buttonCaptionId = if ((orderBean.flags and 512) == 0) OrderPanel.statusExtendWait else OrderPanel.statusPayForWait
                    val captionTag = arriveButton.tag
                    if (buttonCaptionId !== captionTag) {
                        arriveButton.setText(buttonCaptionId!!)
                        arriveButton.tag = buttonCaptionId
                        arriveButton.requestLayout()
                    }
                    // The pay-for-wait button shown here takes the place of the separate
                    // payForWaitButton.
                    AppUtils.setVisibilityIfChanged(View.VISIBLE, arriveButton)
                    AppUtils.setVisibilityIfChanged(View.GONE, badgePanel.payForWaitButton)
                } else {
                    AppUtils.setVisibilityIfChanged(View.GONE, arriveButton)
                }
            }
            4 -> {
                val tariffActivity = target as TariffActivity
                val code = TariffActivity.defaultCode
                tariffActivity.finish()
            }
            5 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            // Passing true lets the cancel interrupt a running computation.
            6 -> (target as ListenableFuture<*>).cancel(true)
            7 -> LibraryLambdasJvm.resetRipple(target as RippleHostView)
            8 -> LibraryLambdasJvm.processInputCommands(target as TextInputServiceAndroid)
            9 -> LibraryLambdasJvm.recreate(target as Activity)
            10 -> {
                val lifecycleOwner = target as ProcessLifecycleOwner
                val companion = ProcessLifecycleOwner
                // Pause, then stop, are dispatched when no activity is resumed or started.
                lifecycleOwner.dispatchPauseIfNeeded()
                lifecycleOwner.dispatchStopIfNeeded()
            }
            11 -> LibraryLambdasJvm.scheduleContexts(target as WorkInitializer)
            13 -> FirebaseInstallations.b(target as FirebaseInstallations)
            14 -> j0.f(target as k0)
            15 -> j1.e(target as LocationResult)
            16 -> {
                val uiFlow = target as UploadCallback
                // Code 17 switches the toggle off; any other code runs the stored action.
                when (uiFlow.code) {
                    17 -> ToggleController.setState(uiFlow.target as ToggleController, false)
                    else -> (uiFlow.target as PendingAction).execute()
                }
            }
            17 -> {
                val jobIntentService = target as PushJobIntentService
                val companion = PushJobIntentService.sequence
                val monitor = jobIntentService.lock
                // The connection is released while holding the service's lock, so the release is
                // serialized with other code that synchronizes on that lock.
                synchronized(monitor) {
                    jobIntentService.releaseConnection(false)
                }
            }
            18 -> {
                val pushService = target as PushService
                pushService.processPending()
            }
            19 -> {
                val iface = target as DialogInterface
                // Any Throwable from dismiss is swallowed, so a failed dismiss never propagates
                // out of run.
                try {
                    iface.dismiss()
                } catch (t: Throwable) {
                    // ignore
                }
            }
            20 -> TapToFocusListener.fadeOut(target as View)
            21 -> {
                val tapFocus = target as TapToFocusListener
                // The focus indicator fades out first, and then auto-cancel of focus is set again
                // on the tap listener's camera.
                TapToFocusListener.fadeOut(tapFocus.focusView)
                tapFocus.setAutoCancelFocus(tapFocus.camera)
            }
            else -> {
                val rotationState = (target as RotationCallback).state
                val source = rotationState.source
                val requestedRotation = rotationState.rotation
                val currentRotation = source.display.rotation.toInt()
                // If the display already has the requested rotation, the pending-update flag is
                // cleared. Otherwise the rotation is applied and the flag is left unchanged.
                if (currentRotation == requestedRotation) {
                    rotationState.needsUpdate = false
                } else {
                    RotationState.applyRotation(requestedRotation, source)
                }
            }
        }
    }
}
