/*
 * Runs one of two UI actions for an AddressSearchController, picked by the mode given at
 * construction. Mode 0 switches the controller's panels so that the bonus row shows and the bottom
 * panel, address group and divider are hidden. Any other mode decides whether the one-time price
 * lesson overlay is due for the current order's tariff. If it is, the overlay is inflated into the
 * controller's container, the flag is cleared in memory and in preferences, the touch and click
 * handlers are wired, and a RefreshRunnable is posted on the main thread. A failed check simply
 * returns and leaves the screen unchanged.
 */
package app.ui;

import activities.MainActivity;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import data.Prefs;

import util.NewOrderScrollView;

import app.flow.AppState;
import app.model.Order;
import app.model.PriceInfo;
import app.model.PriceOption;
import app.resources.Ids;
import app.resources.Layouts;
import app.resources.Strings;
import app.search.PreferenceStore;
import app.search.SoftInputHider;
import app.ui2.MainHandlerHolder;
import app.ui2.TypefaceUtils;
import app.ui5.ForwardingTouchListener;
import app.ui5.IntRecord;
import app.ui5.RefreshRunnable;
import app.ui5.ScrollListener;

public final class PriceLessonRunnable implements Runnable {
    /**
     * Chooses the branch in run: 0 for the panel switch, any other value for the price lesson.
     */
    public final int mode;
    public final AddressSearchController owner;

    public PriceLessonRunnable(AddressSearchController a, int i) {
        this.mode = i;
        this.owner = a;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AddressSearchController addressSearchController = this.owner;
                addressSearchController.selectedPointIndex = false;
                // Visibility values follow View: 0 shows the row, 4 hides the bottom panel and
                // address group but keeps their space, and 8 takes the divider out of layout.
                AppUtils.setVisibilityIfChanged(0, addressSearchController.bonusRow);
                AppUtils.setVisibilityIfChanged(4, addressSearchController.bottomPanel);
                AppUtils.setVisibilityIfChanged(4, addressSearchController.addressGroup);
                AppUtils.setVisibilityIfChanged(8, addressSearchController.divider);
                return;
            }
            default: {
                AddressSearchController a = this.owner;
                Activity activity = a.activity;
                // Cleared before any check, so it is false even when no lesson is shown.
                a.visibleFlag = false;
                // Goes on only while the lesson is still pending; a null order, null pricing or no
                // option for the selected tariff stops here.
                if (AppState.showPriceLesson) {
                    Order order = a.currentOrder;
                    if (order != null) {
                        PriceInfo priceInfo = order.pricing;
                        if (priceInfo != null) {
                            PriceOption priceItem = priceInfo.findPriceById(order.tariff);
                            if (priceItem != null) {
                                long price = priceItem.amount;
                                // A negative amount skips the lesson, but a zero price passes the
                                // threshold test below and reaches it.
                                if (price >= 0L) {
                                    // A positive price not above the effective minimum needs no lesson
                                    if (price > 0L) {
                                        long minAmount = priceItem.minAmount;
                                        if (minAmount <= 0L) {
                                            minAmount = price;
                                        }
                                        long hardMinAmount = priceItem.hardMinAmount;
                                        // The threshold is hardMinAmount when it lies in [1,
                                        // minAmount), otherwise minAmount, which falls back to the
                                        // price when it is not positive. Example: price 300,
                                        // minAmount 250, hardMinAmount 200 gives threshold 200;
                                        // since 300 > 200 the lesson goes on. With both minimums 0
                                        // the threshold is 300 and it returns.
                                        if (price <= (1L <= hardMinAmount && hardMinAmount < minAmount ? hardMinAmount : minAmount)) {
                                            return;
                                        }
                                    }
                                    MainActivity mainActivity = (MainActivity) (SoftInputHider) activity;
                                    if (mainActivity.canShowLesson()) {
                                        Dialog dialog = mainActivity.currentDialog;
                                        // Does not stack the overlay on an open dialog, and needs
                                        // the bonus text gone (8) and the third address container
                                        // visible (0).
                                        if ((dialog == null || !dialog.isShowing())
                                                && (a.bonusText.getVisibility() == 8 && a.addressContainer3.getVisibility() == 0)) {
                                            ViewGroup container = a.container;
                                            NewOrderScrollView scrollView = a.scrollView;
                                            // Scrolls to the bottom when the content is taller
                                            // than the view, e.g. a 1500 px child in a 1200 px
                                            // scroll view scrolls to 300.
                                            int delta = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
                                            if (delta > 0) {
                                                scrollView.scrollTo(0, delta);
                                            }

                                            View view;
                                            try {
                                                // attachToRoot is false because the view is added to
                                                // the container explicitly further down, after
                                                // setup; if inflation fails the error is logged and
                                                // the lesson stays pending.
                                                view = activity.getLayoutInflater().inflate(Layouts.price_lesson, container, false);
                                            } catch (Throwable e) {
                                                AppState.logError(e);
                                                return;
                                            }

                                            // Cleared only after a successful inflate, in memory
                                            // and in the stored "price_lesson" preference.
                                            AppState.showPriceLesson = false;
                                            Uri uri = PreferenceStore.uri;
                                            synchronized (Prefs.class) {
                                                PreferenceStore.edit(activity).putBoolean("price_lesson", false).apply();
                                            }

                                            TextView textView = (TextView) view.findViewById(Ids.TextContainer).findViewById(Ids.Text);
                                            View okContainer = view.findViewById(Ids.Left);
                                            View okView = okContainer.findViewById(Ids.OKContainer);
                                            Button okButton = (Button) okView.findViewById(Ids.OK);
                                            View movableView = view.findViewById(Ids.Down);
                                            View spacingView = view.findViewById(Ids.Filler);
                                            View clickableView = view.findViewById(Ids.Up);
                                            View bottomView = view.findViewById(Ids.Bottom);
                                            ImageButton backButton = a.backButton;
                                            ImageButton clearSearchButton = a.clearSearchButton;

                                            // A non-empty addressEntered gets the PriceLesson
                                            // text; otherwise the notepad variant is used.
                                            if (a.addressEntered.length() > 0) {
                                                textView.setText(Strings.PriceLesson);
                                            } else {
                                                textView.setText(Strings.PriceLessonNotepad);
                                            }

                                            // Measures with unspecified specs so the movable view
                                            // has a measured size before the layout step below.
                                            movableView.measure(0, 0);
                                            TypefaceUtils.styleText(textView);
                                            TypefaceUtils.styleButton(okButton);

                                            // The scroll view's listener gets the same overlay
                                            // views that layoutLesson positions once now, with its
                                            // last argument true.
                                            scrollView.scrollListener = new ScrollListener(container, view, textView, okContainer, okView, movableView, spacingView, bottomView, backButton, clearSearchButton);
                                            IntRecord slot3 = AddressPatterns.layoutLesson(container, textView, okContainer, okView, movableView, spacingView, bottomView, backButton, clearSearchButton, true);
                                            int px = slot3.valueA;
                                            int py = slot3.valueB;
                                            // The listener gets the back button plus its offset
                                            // from the overlay origin: valueC and valueD minus
                                            // valueA and valueB.
                                            movableView.setOnTouchListener(new ForwardingTouchListener(backButton, slot3.valueC - px, slot3.valueD - py));
                                            // Same for the clear button, using valueE for x and
                                            // half the button's height for y, e.g. height 48 gives
                                            // 24.
                                            clickableView.setOnTouchListener(new ForwardingTouchListener(clearSearchButton, slot3.valueE - px, (clearSearchButton.getHeight() >>> 1) - py));
                                            okButton.setOnClickListener(new ViewClickListener(view, 2));
                                            container.addView(view);
                                            // headerView keeps the overlay that is now in the
                                            // container.
                                            a.headerView = view;

                                            // Reuse the cached main-thread handler or create it
                                            Handler handler = MainHandlerHolder.handler;
                                            // Double-checked: the unlocked read is repeated under
                                            // the lock, so only one handler is created and stored;
                                            // a cached handler bound to another looper is
                                            // replaced.
                                            if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                                                synchronized (MainHandlerHolder.lock) {
                                                    handler = MainHandlerHolder.handler;
                                                    if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                                                        handler = new Handler(Looper.getMainLooper());
                                                        MainHandlerHolder.handler = handler;
                                                    }
                                                }
                                            }
                                            // The refresh runs on a later main-loop pass, after
                                            // the overlay has been added.
                                            handler.post(new RefreshRunnable(a));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
