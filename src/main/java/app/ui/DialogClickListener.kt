/*
 * Handles a dialog button click by dispatching on the command number fixed when the listener was
 * built, so one class serves many dialogs. The click handler never reads the dialog or which
 * button was pressed. Most commands hand off to MainActivity, its map controller or AppState. Some
 * instead write cooldown deadlines into static fields and preferences. Any command without its own
 * branch, such as 28 or a negative value, takes a shared reset path that calms the map controller,
 * dismisses and refreshes.
 */
package app.ui

import activities.MainActivity
import activities.NetworkState
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import app.flow.AppState
import app.flow.DeviceConstants
import app.search.PreferenceStore
import app.ui2.MainHandlerHolder
import com.google.android.gms.common.GoogleApiAvailability

class DialogClickListener(
    val activity: MainActivity,
    val command: Int
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        // Several commands share one action: 3, 8, 14, 15, 17 and 24 only schedule a refresh, 4
        // and 6 only confirm, and 5 and 7 only reset the route if needed.
        when (command) {
            0 -> {
                activity.stop()
            }

            1 -> {
                // This flag is set on every command 1 click, even when the route is left alone
                // below.
                MainActivity.speedStepsReset = true

                // The route reset and the UI clean-up run only when neither route end is set.
                if (AppState.routeA == null && AppState.routeB == null) {
                    AppState.routeReset = true
                    AppState.resetRoute(activity, null)

                    activity.setAddressText(null)
                    activity.bottomPanel?.drawer?.closeDrawers()
                    activity.headerView?.let {
                        MainActivity.updateVisibility(it)
                    }

                    activity.mapController?.renderOrder(true)
                    activity.scheduleCitiesOpen()
                }
            }

            2 -> {
                activity.checkDriverState()
            }

            3 -> {
                activity.scheduleRefresh()
            }

            4 -> {
                activity.onDialogConfirmed()
            }

            5 -> {
                activity.resetRouteIfNeeded(true)
            }

            6 -> {
                activity.onDialogConfirmed()
            }

            7 -> {
                activity.resetRouteIfNeeded(true)
            }

            8 -> {
                activity.scheduleRefresh()
            }

            9 -> {
                activity.setSwipeEnabled(true)
            }

            10 -> {
                activity.onDialogConfirmed()
                activity.scheduleManagerCheck()
            }

            11 -> {
                val messages = activity.messages
                // Walks the list backwards so removeAt does not shift the indices still to be
                // visited; a forward walk would skip the element after each removal.
                var i = messages.size - 1

                while (i >= 0) {
                    val item = messages[i]

                    // Only messages whose priority has the value-4 bit set are dropped; for
                    // example priority 6 matches and priority 3 does not.
                    if (item.priority and 4 != 0) {
                        messages.removeAt(i)

                        val key = item.endTime
                        // A zero endTime skips the acknowledgement, but the message has already
                        // been removed.
                        if (key != 0L) {
                            activity.sendAckMessage(key)
                        }
                    }

                    i--
                }

                activity.scheduleManagerCheck()
            }

            12 -> {
                activity.onDialogConfirmed()
                activity.scheduleManagerCheck()
            }

            13 -> {
                activity.startPaymentMethods(1)
            }

            14 -> {
                activity.scheduleRefresh()
            }

            15 -> {
                activity.scheduleRefresh()
            }

            16 -> {
                try {
                    // An exception from Play Services is logged instead of escaping the click
                    // handler.
                    GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
                } catch (th: Throwable) {
                    AppState.logError(th)
                }
            }

            17 -> {
                activity.scheduleRefresh()
            }

            18 -> {
                // On Android 10 or later this opens the system Internet connectivity panel;
                // earlier versions switch Wi-Fi off directly.
                if (DeviceConstants.isAndroid10OrLater) {
                    val intent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivitySafely(intent)
                } else {
                    try {
                        (activity.getSystemService(Context.WIFI_SERVICE) as WifiManager).setWifiEnabled(false)
                    } catch (th2: Throwable) {
                        AppState.logError(th2)
                    }
                }

                // The Wi-Fi retry deadline is set 30000 ms (30 s) ahead on the elapsed-realtime
                // clock, whichever branch ran and even if it threw.
                NetworkState.wifiRetryTime = SystemClock.elapsedRealtime() + 30000
            }

            19 -> {
                // The next refresh is pushed 60 s ahead on the monotonic clock. The no-connection
                // deadline uses wall-clock time 14400000 ms (4 hours) ahead and is stored under
                // the "no_connection" key.
                MainActivity.lastRefreshTime = SystemClock.elapsedRealtime() + 60000
                AppState.noConnectionTime = System.currentTimeMillis() + 14400000
                PreferenceStore.putLong2(AppState.noConnectionTime, activity, "no_connection")
            }

            20 -> {
                val intent2 = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                // The 30 s refresh delay applies only when startActivitySafely returns true.
                if (activity.startActivitySafely(intent2)) {
                    MainActivity.lastRefreshTime = SystemClock.elapsedRealtime() + 30000
                }
            }

            21 -> {
                val controller = activity.mapController
                // Nothing happens unless both the map controller and its order presenter exist.
                if (controller != null) {
                    val presenter = controller.orderPresenter
                    if (presenter != null) {
                        controller.isBalanceShown = true
                        controller.addressFocused = true
                        presenter.sendMessage(105, null)
                    }
                }
            }

            22 -> {
                val controller2 = activity.mapController
                if (controller2 != null) {
                    controller2.updateAddressInput(true)
                    AppUtils.setVisibilityIfChanged(View.INVISIBLE, controller2.addressContainer5)
                    controller2.commitAddressInput()
                }
            }

            // Same as command 22 but without the updateAddressInput(true) call first.
            23 -> {
                val controller3 = activity.mapController
                if (controller3 != null) {
                    AppUtils.setVisibilityIfChanged(View.INVISIBLE, controller3.addressContainer5)
                    controller3.commitAddressInput()
                }
            }

            24 -> {
                activity.scheduleRefresh()
            }

            25 -> {
                val controller4 = activity.mapController
                if (controller4 != null) {
                    // The selected time is cleared before the time button and order state are
                    // reset; the refresh below runs even when there is no controller.
                    controller4.priceList.selectedTime = 0
                    controller4.resetTimeButton()
                    controller4.refreshOrderState(0, 1)
                }

                activity.scheduleRefresh()
            }

            26 -> {
                // The pending entry is opened only when it exists and its id is non-empty.
                AppState.findPendingEntry(activity)?.id?.let { todoId ->
                    if (todoId.isNotEmpty()) {
                        activity.openEntry(todoId)
                    }
                }
            }

            27 -> {
                activity.continueAfterDialog()
            }

            else -> {
                activity.mapController?.let { controller ->
                    if (controller.loadStep != 0 && controller.loadStep != 1) {
                        controller.loadStep = 1
                    }

                    if (controller.activeRequests != 0 && controller.activeRequests != 1) {
                        controller.activeRequests = 1
                    }

                    if (controller.bonusTimerActive) {
                        controller.bonusTimerActive = false
                        // removeCallbacks matches by identity, so this lazily held value must be
                        // the same Runnable object that was posted to the main handler.
                        val callback = controller.adapterLazy.value
                        MainHandlerHolder.handler?.removeCallbacks(callback)
                    }
                }

                activity.dismissIfVisible()
                activity.scheduleRefresh()
            }
        }
    }
}
