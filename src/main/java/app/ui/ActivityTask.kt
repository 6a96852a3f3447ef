/*
 * Runs one of several deferred UI actions on a BaseActivity, chosen by kind. Kind 0 shows the next
 * pending dialog. It waits while the activity is paused, a dialog is still showing or a delay has
 * not passed. It may show a language picker in place of the queue. Otherwise it builds a dialog
 * for the head of activity.messages and stores the dialog, message and holder on the activity.
 * Kind 1 shows a progress dialog from resource ids saved on the activity, kind 2 resumes the
 * activity's flow, kind 3 forces a payment refresh, and any other kind schedules a refresh.
 */
package app.ui

import activities.BaseActivity
import activities.OverlayActivity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.XAlertDialog
import app.App
import common.DialogHelper
import app.flow.AppState
import java.util.Locale
import app.search.PaymentUtils
import app.search.Tracker
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import text2.StringUtils

class ActivityTask(val activity: BaseActivity, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				// Cleared first, so the flag is false on every exit path below.
				activity.uiPostPending = false
				val messageQueue = activity.messages
				// While paused nothing is shown, the holder is dropped and the queue is left as
				// is, so the head message stays queued for a later run.
				if (activity.paused) {
					activity.activeDialogHolder = null
					if (activity.isMenuEnabled()) {
						activity.clearKeepScreenOn()
					}
					return
				}

				val oldDialog = activity.currentDialog
				// A dialog still on screen keeps its place, and the queue is not advanced until it
				// is gone.
				if (oldDialog != null && oldDialog.isShowing) {
					return
				}
				// dialogShownTime works as a deadline on the elapsedRealtime clock: 0 and
				// Long.MIN_VALUE mean no wait, and any other value makes the task return until
				// that moment has passed, e.g. now + 500 blocks runs for the next 500 ms.
				val delayUntil = activity.dialogShownTime
				if (delayUntil != 0L && delayUntil != Long.MIN_VALUE && SystemClock.elapsedRealtime() <= delayUntil) {
					return
				}
				// An old dialog that is no longer showing is dismissed before any replacement is
				// built.
				if (oldDialog != null) {
					DialogHelper.dismiss(oldDialog)
				}
				var newDialog: XAlertDialog?
				if (activity.inBackground && activity.showErrorDialog(StringResources.Back)) {
					activity.hideKeyboard()
					activity.activeDialogHolder = null
					if (activity.isMenuEnabled()) {
						activity.clearKeepScreenOn()
					}
					return
				}

				// A locale mismatch comes before queued messages: the language picker is shown and
				// the method returns, and only if building it throws does control fall through to
				// the queue.
				if (activity.languageMismatch) {
					val error = try {
						val b = activity.createBuilder()
						val params = b.b
						val content = activity.layoutInflater.inflate(LayoutIds.dialog_language, null, false)
						val group = content.findViewById<View>(ViewIds.Content) as ViewGroup
						val titleView = group.findViewById<View>(ViewIds.Title) as TextView
						val locale = AppState.getCurrentLocale(activity)
						// Text comes from a context configured for the current locale when both
						// AppState.locale and that locale exist, so the picker reads in that
						// language rather than the activity's.
						val resources = if (AppState.locale == null || locale == null) {
							activity.resources
						} else {
							val config = Configuration()
							config.setLocale(locale)
							activity.createConfigurationContext(config).resources
						}


						var appName: String? = null
						var options = ArrayList<CheckedTextView>()
						val p = resources.getString(StringResources.DialogLanguageHead)
						// A heading with a second positional argument gets both the English and
						// Russian app names, otherwise only the generic name.
						if (StringUtils.contains(p, "%2\$s")) {
							appName = String.format(
								Locale.ROOT,
								p,
								resources.getString(StringResources.app_name_EN),
								resources.getString(StringResources.app_name_RU)
							)
						} else {
							appName = String.format(
								Locale.ROOT,
								p,
								resources.getString(StringResources.app_name)
							)
						}
						titleView.text = appName

						// Each option carries its language code in the tag and its label as text,
						// and this order is the order on screen.
						val languagesList = ArrayList<LabelPair>()
						languagesList.add(LabelPair("en", resources.getString(StringResources.lang_en)))
						languagesList.add(LabelPair("kk", resources.getString(StringResources.lang_kk)))
						languagesList.add(LabelPair("ru", resources.getString(StringResources.lang_ru)))
						languagesList.add(LabelPair("tr", resources.getString(StringResources.lang_tr)))

						val itemInflater = LayoutInflater.from(params.a)
						// The options list is shared by the click listener and the OK listener, so
						// both see every option added in the loop below.
						val clickListener = OptionGroupClickListener(options)
						val count: Int = languagesList.size
						for (index in 0 until count) {
							val pair = languagesList.get(index)
							val itemView = itemInflater.inflate(LayoutIds.select_dialog_singlechoice_material, group, false)
							val t = itemView as CheckedTextView
							t.text = pair.second
							t.tag = pair.first
							t.setBackgroundResource(DrawableIds.list_selector)
							group.addView(t)
							options.add(t)
							t.setOnClickListener(clickListener)
						}
						// The title, content view, OK label and OK listener are assigned to the
						// builder parameters before the dialog is created.
						params.d = resources.getString(android.R.string.dialog_alert_title)
						params.q = content
						var okText = resources.getString(android.R.string.ok)
						var okListener = MultiActionClickListener(3, activity, options)
						params.f = okText
						params.g = okListener
						params.l = false
						val dialog = b.p()
						activity.currentDialog = dialog
						// Clearing the delay and the current message makes the picker the active
						// dialog with no queued message behind it.
						activity.dialogShownTime = 0L
						activity.currentMessage = null
						activity.activeDialogHolder = null
						// -1 is DialogInterface.BUTTON_POSITIVE. It starts disabled and is handed
						// to the option listener as continueButton.
						val button = dialog.c(-1)
						button.isEnabled = false
						clickListener.continueButton = button
						DialogHelper.show(dialog)
						activity.onDialogShown()
						return
					} catch (t: Throwable) {
						t
					}
					// On failure the picker is abandoned: the flag is cleared, the app locale is
					// set to the current locale's language, or to ru when none is known, and then
					// the first known locale is applied.
					AppState.logError(error)
					activity.languageMismatch = false
					val localeTag = AppState.locale?.language
					val applicationRef: Context? = activity.applicationContext ?: (activity as? Application ?: activity.application)
					val localeApp = applicationRef as? App
					if (localeApp != null) {
						localeApp.setAppLocale(if (localeTag == null || localeTag.length == 0) "ru" else localeTag)
						localeApp.stopBackgroundServices()
						localeApp.applyLocale(AppState.locales.getOrNull(0))
					}
				}

				// With nothing queued, all dialog state on the activity is reset.
				if (messageQueue.isEmpty()) {
					activity.currentDialog = null
					activity.activeDialogHolder = null
					activity.currentMessage = null
					activity.onDialogDismissed()
					if (activity.isMenuEnabled()) {
						activity.clearKeepScreenOn()
					}
					return
				}

				activity.hideKeyboard()
				val first = messageQueue[0]
				// A message with a start time, a non-empty key and an iconId other than 9 takes
				// the first branch, with DismissAction mode 1 and a DialogHolder; others use mode
				// 0 and no holder.
				val silentSpecialMessage = first.startTime != 0L && !first.key.isNullOrEmpty() && first.iconId != 9
				if (silentSpecialMessage) {
					activity.applyWindowFlags()
					val callback = DismissAction(activity, messageQueue, first, 1)
					// forced is always true in an OverlayActivity. Elsewhere it needs an end time
					// with a non-empty title, or bit 4 of priority, e.g. priority 5 sets it and
					// priority 3 does not.
					val forced = if (activity is OverlayActivity) true else (first.endTime != 0L && !first.title.isNullOrEmpty()) || (first.priority and 4) != 0
					newDialog = ReviewDialogs.createReviewDialog(activity, first, callback, forced)
					val dialogPair = if (newDialog == null) {
						Pair<XAlertDialog?, DialogHolder?>(null, null)
					} else {
						Pair<XAlertDialog?, DialogHolder?>(newDialog, DialogHolder(newDialog, first, callback))
					}
					activity.currentDialog = dialogPair.first
					activity.currentMessage = first
					activity.activeDialogHolder = dialogPair.second
					// If no dialog could be built, the message's own dialog runnable runs in its
					// place and nothing stays on screen.
					if (dialogPair.first == null) {
						activity.onDialogDismissed()
						if (activity.isMenuEnabled()) {
							activity.clearKeepScreenOn()
						}
						first.dialog?.run()
						return
					}
					activity.onDialogShown()
					// 8192 = WindowManager.LayoutParams.FLAG_SECURE
					dialogPair.first?.let { it.window?.setFlags(8192, 8192) }
				} else {
					// Window flags are applied for timed or priority-bit-4 messages; otherwise
					// keep-screen-on is cleared when the menu is enabled.
					if (first.startTime != 0L || (first.priority and 4) != 0) {
						activity.applyWindowFlags()
					} else if (activity.isMenuEnabled()) {
						activity.clearKeepScreenOn()
					}
					val message = first.item
					val callback = DismissAction(activity, messageQueue, first, 0)
					val title = first.title
					// Unlike the branch above, an OverlayActivity does not force a message whose
					// item has dialogType -2; that case falls back to the end-time and priority
					// test.
					val forced = if (activity is OverlayActivity && !(message != null && message.dialogType == -2)) {
						true
					} else {
						(first.endTime != 0L && !title.isNullOrEmpty()) || (first.priority and 4) != 0
					}
					newDialog = ReviewDialogs.createReviewDialog(activity, first, callback, forced)
					activity.currentDialog = newDialog
					activity.currentMessage = first
					activity.activeDialogHolder = null
					if (newDialog == null) {
						activity.onDialogDismissed()
						if (activity.isMenuEnabled()) {
							activity.clearKeepScreenOn()
						}
						first.dialog?.run()
					} else {
						activity.onDialogShown()
						// Here FLAG_SECURE is set only when keepScreenOn is true, whereas the
						// first branch always sets it.
						if (activity.keepScreenOn) {
							newDialog.window?.setFlags(8192, 8192)
						}
					}
				}
			}
			1 -> {
				val dialog = activity.currentDialog
				if (dialog != null && dialog.isShowing) {
					return
				}
				// A title id of 0 means no progress dialog is pending, so a refresh is scheduled
				// instead.
				val titleRes = activity.dialogTitleRes
				if (titleRes == 0) {
					activity.scheduleRefresh()
					return
				}
				activity.showProgressDialog(titleRes, activity.dialogMessageRes, activity.dialogListener, activity.dialogButtonRes, false)
			}
			2 -> {
				// Skipped once the activity is finishing or destroyed.
				if (!activity.isFinishing && !activity.destroyed) {
					activity.run()
					activity.onResumeFlow()
				}
			}
			3 -> {
				// The next-refresh time is reset before the check, so it stays reset even when the
				// activity is destroyed and no refresh runs.
				Tracker.nextRefreshTime = 0L
				if (!activity.destroyed) {
					PaymentUtils.refresh(activity)
				}
			}
			else -> activity.scheduleRefresh()
		}
	}
}
