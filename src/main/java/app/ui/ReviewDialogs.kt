/*
 * Builds the app's alert dialogs from an AlertParams: either a five-star review dialog or a plain
 * message dialog with up to three buttons. createReviewDialog picks a theme from bit flags in
 * params.priority and from whether an end time is set. It then fills in the content,
 * cancelability, icon and title, builds the dialog, and posts delayed work on a main-looper
 * Handler shared through MainHandlerHolder. applyRatingStyle positions and labels the rating text.
 * It caches the applied rating in the label's tag, so calling it again with the same rating does
 * nothing after hiding the first text view.
 */
package app.ui

import activities.BaseActivity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.XAlertDialog
import app.flow.DeviceConstants
import app.flow.AlertParams
import common.DialogHelper
import app.resources2.Dimens
import app.resources2.DrawableIds
import app.resources2.IntegerResources
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.StyleIds
import app.resources2.ViewIds
import app.ui2.MainHandlerHolder
import app.ui2.AutoMultilineWatcher
import app.ui6.ComposeUtils
import util.ReviewStar
import util.XScrollView2
import java.util.regex.Matcher

object ReviewDialogs {

    @JvmField
    var cachedCode: Int? = null
    @JvmField
    var lastShownTime: Long = 0L
    @JvmField
    var urlMatcher: Matcher? = null

    /**
     * Sets bottomText2's label and horizontal gravity, and splits the spare width of their
     * LinearLayout among gravityView, target and bottomText2 through their weights. Any rating
     * other than 1 to 4 falls through to the "Great" case. All three views must carry
     * LinearLayout.LayoutParams, or the casts below throw ClassCastException.
     */
    @JvmStatic
    fun applyRatingStyle(
        rating: Int,
        bottomText1: TextView,
        bottomText2: TextView,
        gravityView: View,
        target: View
    ) {
        ViewUtils.setVisibilityIfChanged(8, bottomText1)
        // bottomText1 has already been hidden at this point, so it stays hidden even when this
        // early return skips the rest.
        val existing = bottomText2.tag
        if (existing is Int && existing == rating) {
            return
        }
        val text: Int
        val textGravity: Int
        val param1: Float
        val param2: Float
        val param3: Float

        // For ratings 1, 3 and 5, only bottomText2 gets weight 1, so it takes all spare width and
        // its gravity (left, center, right) places the text. Rating 2 gives bottomText2 3 parts
        // and target 2 of the five. Rating 4 gives bottomText2 3 parts and gravityView 2.
        when (rating) {
            1 -> {
                text = StringResources.Terrible
                textGravity = Gravity.LEFT
                param1 = 1.0f
                param2 = 0.0f
                param3 = 0.0f
            }
            2 -> {
                text = StringResources.VeryBad
                textGravity = Gravity.CENTER_HORIZONTAL
                param1 = 3.0f
                param2 = 2.0f
                param3 = 0.0f
            }
            3 -> {
                text = StringResources.Bad
                textGravity = Gravity.CENTER_HORIZONTAL
                param1 = 1.0f
                param2 = 0.0f
                param3 = 0.0f
            }
            4 -> {
                text = StringResources.Good
                textGravity = Gravity.CENTER_HORIZONTAL
                param1 = 3.0f
                param2 = 0.0f
                param3 = 2.0f
            }
            else -> {
                text = StringResources.Great
                textGravity = Gravity.RIGHT
                param1 = 1.0f
                param2 = 0.0f
                param3 = 0.0f
            }
        }

        val params1 = gravityView.layoutParams as LinearLayout.LayoutParams
        val params2 = target.layoutParams as LinearLayout.LayoutParams
        val params3 = bottomText2.layoutParams as LinearLayout.LayoutParams

        params1.weight = param3
        params2.weight = param2
        params3.weight = param1

        // A null tag means this view has never been styled, so the small text size is applied only
        // on the first call.
        if (existing == null) {
            val textSize = bottomText2.resources.getDimensionPixelSize(Dimens.text_small)
            bottomText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        bottomText2.setText(text)
        bottomText2.setGravity(textGravity)

        if (bottomText2.paddingLeft != 0 || bottomText2.paddingRight != 0) {
            bottomText2.setPadding(0, 0, 0, 0)
        }

        bottomText2.requestLayout()
        // Storing the rating last is what lets the tag check above skip repeat calls with the same
        // rating.
        bottomText2.tag = rating
    }

    /**
     * Returns the built dialog, or null on failure. A BadTokenException returns null with nothing
     * else done. Any other Throwable first runs callback.execute(), so the caller's follow-up
     * action still happens.
     */
    @JvmStatic
    fun createReviewDialog(
        activity: BaseActivity,
        params: AlertParams,
        callback: DismissAction,
        showIcon: Boolean
    ): XAlertDialog? {
        try {
            val priority = params.priority
            val endTime = params.endTime
            // 0x20 selects the DimCancelNeutral family, where 0x40 (Wide) wins over 0x200000
            // (MessageCenter). Without 0x20, 0x2000 selects CancelDriverArrived whatever the other
            // bits and end time are. Otherwise the same Wide, MessageCenter, plain order applies.
            // A non-zero endTime picks the NoDisable variant in every branch except
            // CancelDriverArrived. Example: priority 0x60 with endTime 0 gives
            // DimCancelNeutral_Wide.
            val styleId = if (priority and 0x20 != 0) {
                when {
                    priority and 0x40 != 0 -> {
                        if (endTime != 0L) StyleIds.XThemeAlertDialog_DimCancelNeutral_Wide_NoDisable
                        else StyleIds.XThemeAlertDialog_DimCancelNeutral_Wide
                    }
                    priority and 0x200000 != 0 -> {
                        if (endTime != 0L) StyleIds.XThemeAlertDialog_DimCancelNeutral_NoDisable_MessageCenter
                        else StyleIds.XThemeAlertDialog_DimCancelNeutral_MessageCenter
                    }
                    else -> {
                        if (endTime != 0L) StyleIds.XThemeAlertDialog_DimCancelNeutral_NoDisable
                        else StyleIds.XThemeAlertDialog_DimCancelNeutral
                    }
                }
            } else if (priority and 0x2000 != 0) {
                StyleIds.XThemeAlertDialog_CancelDriverArrived
            } else when {
                priority and 0x40 != 0 -> {
                    if (endTime != 0L) StyleIds.XThemeAlertDialog_Wide_NoDisable
                    else StyleIds.XThemeAlertDialog_Wide
                }
                priority and 0x200000 != 0 -> {
                    if (endTime != 0L) StyleIds.XThemeAlertDialog_NoDisable_MessageCenter
                    else StyleIds.XThemeAlertDialog_MessageCenter
                }
                else -> {
                    if (endTime != 0L) StyleIds.XThemeAlertDialog_NoDisable
                    else StyleIds.XThemeAlertDialog
                }
            }

            val builder = XAlertDialog.Builder(activity, styleId)
            val iconId = params.iconId
            // Icon id 11 builds the custom review layout. Every other id builds a plain dialog
            // from the params' texts and listeners.
            if (iconId == 11) {
                val inflater = LayoutInflater.from(builder.a())
                val view = inflater.inflate(LayoutIds.dialog_review, null, false)
                val scrollView = view.findViewById<XScrollView2>(ViewIds.Scroll)
                scrollView.hiddenVisibility = 8
                scrollView.setIndicators(
                    view.findViewById<android.view.View>(ViewIds.scrollIndicatorUp),
                    view.findViewById<android.view.View>(ViewIds.scrollIndicatorDown)
                )

                val textBad = view.findViewById<TextView>(ViewIds.TextBad)
                val textGood = view.findViewById<TextView>(ViewIds.TextGood)
                val padLeft = view.findViewById<View>(ViewIds.TextPadLeft)
                val padRight = view.findViewById<View>(ViewIds.TextPadRight)

                val stars = view.findViewById<View>(ViewIds.Stars)
                val star1 = stars.findViewById<ReviewStar>(ViewIds.Star1)
                val star2 = stars.findViewById<ReviewStar>(ViewIds.Star2)
                val star3 = stars.findViewById<ReviewStar>(ViewIds.Star3)
                val star4 = stars.findViewById<ReviewStar>(ViewIds.Star4)
                val star5 = stars.findViewById<ReviewStar>(ViewIds.Star5)

                val reviewLayout = view.findViewById<View>(ViewIds.Review)
                val reviewText = reviewLayout.findViewById<EditText>(ViewIds.Text)
                val reviewOk = reviewLayout.findViewById<Button>(ViewIds.OK)

                val message = view.findViewById<TextView>(ViewIds.Message)
                val button = view.findViewById<Button>(ViewIds.Button)
                val notNow = view.findViewById<Button>(ViewIds.NotNow)
                val never = view.findViewById<Button>(ViewIds.Never)

                val reviewItem = params.item
                // With no item, market is 1. Otherwise it is the item's "market" extra, defaulting
                // to 0. Only market 4 selects the AppGallery message; every other value uses the
                // Play Store one.
                val market = if (reviewItem == null) 1 else reviewItem.extras?.getInt("market", 0) ?: 0
                val msg = params.message
                // The message is read as "hint|text". Before the first '|' comes the hint, and an
                // empty prefix gives the default hint. After it comes the message, passed through
                // formatMessage; a trailing '|' falls back to the store message. Example: "Tell
                // us|Thanks" gives hint "Tell us" and message "Thanks". A null or empty message,
                // or one without '|', leaves testLen at 0.
                val testLen = if (msg == null || msg.length <= 0) 0 else {
                    val idx = TextUtils.indexOf(msg, '|')
                    if (idx < 0) 0 else {
                        if (idx > 0) {
                            reviewText.setHint(msg.subSequence(0, idx).toString())
                        } else {
                            reviewText.setHint(StringResources.DialogReviewHint)
                        }
                        if (idx >= msg.length - 1) {
                            val res = if (market == 4) StringResources.DialogReviewAppGallery
                            else StringResources.DialogReviewPlayStore
                            message.setText(res)
                        } else {
                            message.setText(formatMessage(msg.subSequence(idx + 1, msg.length)))
                        }
                        1
                    }
                }
                // testLen works only as a flag: 0 means the message was not parsed, so the default
                // hint and the store message are applied here.
                if (testLen == 0) {
                    reviewText.setHint(StringResources.DialogReviewHint)
                    val res = if (market == 4) StringResources.DialogReviewAppGallery
                    else StringResources.DialogReviewPlayStore
                    message.setText(res)
                }

                val maxLines = activity.resources.getInteger(IntegerResources.dialog_review_max_lines)
                reviewText.addTextChangedListener(AutoMultilineWatcher(reviewText, maxLines))

                val starsArray = arrayOf(star1, star2, star3, star4, star5)

                // The listeners and the content view are set up with or without a review item;
                // only an item's rating and text prefill the stars and the review box.
                run {
                    // The "item" extra is the prefilled rating, and 0 or absent skips prefilling.
                    // Stars 0 to rating-1 are selected. A rating above 3 locks the first three
                    // stars, so only stars 4 and 5 stay interactive. Example: rating 4 selects
                    // stars 1 to 4 and disables stars 1 to 3.
                    val rating = reviewItem?.extras?.getInt("item", 0) ?: 0
                    if (rating > 0 && reviewItem != null) {
                        val text = reviewItem.text
                        if (text != null && text.length != 0) {
                            reviewText.setText(text)
                            reviewText.setSelection(reviewText.length())
                        }
                        for (i in 0 until rating) {
                            starsArray[i].isSelected = true
                            if (rating > 3 && i < 3) {
                                starsArray[i].isClickable = false
                                starsArray[i].isFocusable = false
                                starsArray[i].isFocusableInTouchMode = false
                                starsArray[i].isEnabled = false
                            }
                        }
                        applyRatingStyle(rating, textBad, textGood, padLeft, padRight)
                        // A rating of 4 or 5 shows the message and the store button. A rating of 1
                        // to 3 shows the written-review box. Not now and Never appear in both
                        // cases.
                        if (rating >= 4) {
                            ViewUtils.setVisibilityIfChanged(0, message)
                            ViewUtils.setVisibilityIfChanged(0, button)
                        } else {
                            ViewUtils.setVisibilityIfChanged(0, reviewLayout)
                        }
                        ViewUtils.setVisibilityIfChanged(0, notNow)
                        ViewUtils.setVisibilityIfChanged(0, never)
                    }

                    // One listener instance serves all five stars and receives every view it needs
                    // to restyle the dialog after a tap.
                    val clicker = ReviewStarClickListener(
                        params, reviewItem, activity, textBad, textGood, padLeft, padRight,
                        starsArray, reviewLayout, message, button, notNow, never, market
                    )
                    star1.setOnClickListener(clicker)
                    star2.setOnClickListener(clicker)
                    star3.setOnClickListener(clicker)
                    star4.setOnClickListener(clicker)
                    star5.setOnClickListener(clicker)

                    // All five stars hold the same array reference, so each one sees the full set
                    // of siblings.
                    star1.reviewStars = starsArray
                    star2.reviewStars = starsArray
                    star3.reviewStars = starsArray
                    star4.reviewStars = starsArray
                    star5.reviewStars = starsArray

                    val watcher = DebouncedTextWatcher(activity, endTime, reviewItem)
                    reviewText.addTextChangedListener(watcher)
                    reviewText.setOnEditorActionListener(ClickActionTask(reviewOk, 2))
                    reviewOk.setOnClickListener(SubmitClickListener(params, activity, starsArray, reviewText, market))

                    // The three listeners differ only in their code argument: 2 for the store
                    // button, 4 for Never, 3 for Not now. The Not now listener is passed to the
                    // builder as well as set on its button.
                    val submit = ReviewSubmitListener(params, activity, starsArray, 2, market)
                    val neverListener = ReviewSubmitListener(params, activity, starsArray, 4, market)
                    val notNowListener = ReviewSubmitListener(params, activity, starsArray, 3, market)

                    button.setOnClickListener(submit)
                    never.setOnClickListener(neverListener)
                    builder.k(notNowListener)
                    notNow.setOnClickListener(notNowListener)
                    builder.o(view)
                }
            } else {
                // The chained listeners receive index 0 for positive, 1 for neutral and 2 for
                // negative, together with the caller's callback.
                builder.f(params.message)
                val posListener = params.positiveListener
                val posListenerChain = ChainedDialogClickListener(posListener, callback, 0)
                val posText = params.positiveText
                // The same matcher is reused for the positive, neutral and negative texts. It is
                // reset on each use, so an earlier match never carries over. Positive text that is
                // null, empty or fully matched by it is replaced by the OK string. Otherwise the
                // text and the chained listener are stored directly on builder.b.
                val matcher = DeviceConstants.getDateMatcher()
                if (posText != null && posText.length != 0 && !matcher.reset(posText).matches()) {
                    val b = builder.b
                    b.f = posText
                    b.g = posListenerChain
                } else {
                    val str = StringResources.OK
                    builder.l(str, posListenerChain)
                }

                // Exactly one listener reaches builder.k in this branch. With 0x80000 set it is
                // CancelChainListener on the positive listener. Otherwise, 0x4000 chooses the
                // negative fallback further down, and its absence chooses the neutral fallback.
                val cancelChained = priority and 0x80000 != 0
                val isCancel = priority and 0x4000 != 0
                if (cancelChained) {
                    val chain = CancelChainListener(posListener, callback, 0)
                    builder.k(chain)
                }

                val neutralText = params.neutralText
                // The neutral button is added when it has custom text or a listener. Without
                // custom text it is labelled Cancel; for example, null text with a listener gives
                // a Cancel button reported as index 1.
                val defaultNeutral = neutralText == null || neutralText.length == 0 || matcher.reset(neutralText).matches()
                val neutralListener = params.neutralListener
                if (!defaultNeutral || neutralListener != null) {
                    val neutralParam = ChainedDialogClickListener(neutralListener, callback, 1)
                    if (defaultNeutral) {
                        val str = StringResources.Cancel
                        builder.g(str, neutralParam)
                    } else {
                        builder.h(neutralText, neutralParam)
                    }
                }
                if (!isCancel && !cancelChained) {
                    val chain = CancelFallbackListener(neutralListener, callback, defaultNeutral, posListener, 0)
                    builder.k(chain)
                }

                val negativeText = params.negativeText
                val defaultNegative = negativeText == null || negativeText.length == 0 || matcher.reset(negativeText).matches()
                val negativeParam = params.negativeListener
                // Same rule as the neutral button: custom text or a listener adds the negative
                // button, and the Cancel label replaces missing or matched text.
                if (!defaultNegative || negativeParam != null) {
                    val negativeListener = ChainedDialogClickListener(negativeParam, callback, 2)
                    if (defaultNegative) {
                        val str = StringResources.Cancel
                        builder.i(str, negativeListener)
                    } else {
                        builder.j(negativeText, negativeListener)
                    }
                }
                if (isCancel && !cancelChained) {
                    val chain = CancelFallbackListener(negativeParam, callback, defaultNegative, posListener, 1)
                    builder.k(chain)
                }
            }
            // 0x100 makes the dialog non-cancelable, which also skips the outside-touch handling
            // further down.
            val cancelable = priority and 0x100 == 0
            builder.c(cancelable)
            if (showIcon) {
                builder.d(DrawableIds.dialog_icon)
            }
            val title = params.title
            if (title != null && title.length != 0) {
                builder.n(title)
            }
            val alert = builder.p()
            // 0x4 applies DialogHelper's window flags to the built dialog before any delayed work
            // is scheduled.
            if (priority and 0x4 != 0) {
                DialogHelper.applyWindowFlags(alert)
            }
            // With an end time, the NoDisable style was chosen above. All three buttons start
            // disabled, outside taps never dismiss, and DismissRunnable in mode 0 runs 500
            // ms later.
            if (endTime != 0L) {
                alert.setCanceledOnTouchOutside(false)
                alert.c(-1).setEnabled(false)
                alert.c(-2).setEnabled(false)
                alert.c(-3).setEnabled(false)
                val runnable = DismissRunnable(alert, 0)
                val looper = Looper.getMainLooper()
                // The shared handler is reused only if it is bound to the main looper. Otherwise
                // it is created under MainHandlerHolder.lock and checked again there, so
                // concurrent callers end up storing a single handler. After this block the handler
                // is never null. The same lookup repeats in the two blocks below.
                var handler = MainHandlerHolder.handler
                if (handler == null || handler.looper !== looper) {
                    handler = null
                }
                if (handler == null) {
                    synchronized(MainHandlerHolder.lock) {
                        var h2 = MainHandlerHolder.handler
                        if (h2 == null || h2.looper !== looper) {
                            h2 = null
                        }
                        if (h2 == null) {
                            h2 = Handler(looper)
                            MainHandlerHolder.handler = h2
                        }
                        handler = h2
                    }
                }
                handler?.postDelayed(runnable, 500L)
            } else if (cancelable) {
                // 0x8000 swaps the immediate outside-touch cancel for DismissRunnable in
                // mode 1 after the same 500 ms delay.
                if (priority and 0x8000 == 0) {
                    alert.setCanceledOnTouchOutside(true)
                } else {
                    val runnable = DismissRunnable(alert, 1)
                    val looper = Looper.getMainLooper()
                    var handler = MainHandlerHolder.handler
                    if (handler == null || handler.looper !== looper) {
                        handler = null
                    }
                    if (handler == null) {
                        synchronized(MainHandlerHolder.lock) {
                            var h2 = MainHandlerHolder.handler
                            if (h2 == null || h2.looper !== looper) {
                                h2 = null
                            }
                            if (h2 == null) {
                                h2 = Handler(looper)
                                MainHandlerHolder.handler = h2
                            }
                            handler = h2
                        }
                    }
                    handler?.postDelayed(runnable, 500L)
                }
            }
            // Runs for every dialog that was built without an exception, whether or not a title or
            // delayed work is present.
            DialogHelper.onDialogShown(alert)
            if (title != null && title.length != 0) {
                var idx = title.indexOf('\u00A0')
                if (idx > 3) {
                    val subIdx = title.lastIndexOf(' ', idx)
                    if (subIdx < 0 || idx - subIdx > 4) {
                        val runnable = UiActionRunnable(alert, activity, title)
                        val looper = Looper.getMainLooper()
                        var handler = MainHandlerHolder.handler
                        if (handler == null || handler.looper !== looper) {
                            handler = null
                        }
                        if (handler == null) {
                            synchronized(MainHandlerHolder.lock) {
                                var h2 = MainHandlerHolder.handler
                                if (h2 == null || h2.looper !== looper) {
                                    h2 = null
                                }
                                if (h2 == null) {
                                    h2 = Handler(looper)
                                    MainHandlerHolder.handler = h2
                                }
                                handler = h2
                            }
                        }
                        handler?.post(runnable)
                    }
                }
            }
            return alert
        } catch (e: WindowManager.BadTokenException) {
            return null
        } catch (e: Throwable) {
            callback.execute()
            return null
        }
    }

    /**
     * A null argument is returned as is. Any other text goes through ComposeUtils.processEmoji.
     */
    @JvmStatic
    fun formatMessage(text: CharSequence?): CharSequence? {
        return if (text != null) ComposeUtils.processEmoji(text) else text
    }
}
