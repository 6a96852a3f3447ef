/*
 * Single dialog click handler reused by many screens. The action code picks one branch, and item
 * and callback are cast to the types that branch needs, such as an activity plus an id, a view
 * list, a Ref holder, a Uri or an int array. Branches cover registration, language choice,
 * deleting ads, orders and cards, city and address resets, update-source choice, review stars,
 * photo picking and image removal. Passing objects of the wrong type for an action throws
 * ClassCastException on click, and any code outside 0 to 18 falls to the register view-model
 * update.
 */
package app.ui;

import activities.BaseActivity;
import activities.CommentActivity;
import activities.HistoryActivity;
import activities.MainActivity;
import activities.PaymentMethodsActivity;
import activities.ad.AdActivity;
import activities.ad_edit.AdEditActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.ArraysKt;
import app.credential.ObjectUtils;
import kotlin.jvm.internal.Intrinsics;
import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DeviceConstants;
import kotlin.jvm.internal.Ref;
import app.imagepager.ImageViewModel;
import app.model.City;
import app.model.DriverOrder;
import app.model.FeedbackResponse;
import app.model.FlaggedAmount;
import app.model.RouteRequest;
import app.resources2.StringResources;
import app.search.ApiRequest2;
import app.search.PaymentUtils;
import app.search.ScreenCallbacks;
import app.search.Tracker;
import app.search.TokenAwareClient;
import app.text.Defaults;
import app.ui5.MainScreenInitializer;
import app.ui5.UpdateScreen;
import app.update.MessengerClient;
import app.util.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import register.ImportFieldUpdate;
import register.RegisterPage;
import register.RegisterViewModel;

import kotlin.text.StringsKt;
import util.ReviewStar;
import util.XSpinner;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object item;
    public final Object callback;

    /**
     * The context argument is stored as item; what item and callback must hold is fixed by the
     * action code.
     */
    public MultiActionClickListener(int action, Object context, Object callback) {
        this.action = action;
        this.item = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                ((BaseActivity) item).startRegistration(callback);
                return;
            }
            // The Ref holder is read at click time, so the list passed on is whatever was last
            // assigned to element, not what it held when the dialog was built.
            case 1: {
                ((BaseActivity) item).onDataLoaded((List) ((Ref.ObjectRef) callback).element);
                return;
            }
            case 2: {
                BaseActivity activity = (BaseActivity) item;
                XSpinner spinner = (XSpinner) callback;
                // UI timers restart before the click is forwarded to the spinner with the same
                // dialog and index.
                activity.restartUiTimers();
                spinner.onClick(dialog, which);
                return;
            }
            case 3: {
                BaseActivity activity = (BaseActivity) item;
                ArrayList<CheckedTextView> views = (ArrayList) callback;

                Locale locale = AppState.locale;
                String language = locale != null ? locale.getLanguage() : null;
                // The starting choice is the app locale's language, or "ru" when the locale or its
                // language is null or empty; the raw language value, which may be null, is still
                // passed as the second argument.
                String currentLang = language != null && language.length() != 0 ? language : "ru";

                // Only the first checked view counts. Its String tag replaces the default if it is
                // in supportedLanguages, and the loop stops there even when the tag is rejected.
                // With locale "en", a checked view tagged with a supported "de" gives
                // applyLanguageChange("de", "en"), while an unsupported tag gives ("en", "en").
                for (CheckedTextView view : views) {
                    if (view.isChecked()) {
                        Object tag = view.getTag();
                        String lang = (tag instanceof String) ? (String) tag : null;
                        if (lang != null && ArraysKt.contains(DeviceConstants.supportedLanguages, (Object) lang)) {
                            currentLang = lang;
                        }
                        break;
                    }
                }

                activity.applyLanguageChange(currentLang, language);
                return;
            }
            case 4: {
                ImageViewModel pager = (ImageViewModel) item;
                BaseOrderActivity orderActivity = (BaseOrderActivity) callback;

                String id = pager.getUiState().id;
                // A null or empty ad id makes the click do nothing.
                if (id != null && id.length() != 0) {
                    ScreenCallbacks screen = pager.screenCallbacks;
                    if (screen == null) {
                        // The throw null that follows ends this branch with a NullPointerException
                        // if throwUninitialized returns.
                        ObjectUtils.throwUninitialized("mContext");
                        throw null;
                    }
                    Tracker tracker = new TokenAwareClient((BaseActivity) screen);
                    int requestId = Defaults.unsetValue;
                    // Ids count down from Defaults.unsetValue, so -3 becomes -4; Integer.MIN_VALUE
                    // restarts the sequence at -1 instead of wrapping to a positive number.
                    if (requestId == Integer.MIN_VALUE) {
                        requestId = -1;
                        Defaults.unsetValue = -1;
                    } else {
                        requestId = requestId - 1;
                        Defaults.unsetValue = requestId;
                    }
                    // The counter has already moved, but progress and the deleting flag are set
                    // only once the request with argument 1 is sent.
                    if (tracker.canRequest()) {
                        new ApiRequest2(tracker, requestId, id, 1).execute();
                        orderActivity.showProgress(StringResources.AdDeleting, true);
                        orderActivity.deleting = true;
                    }
                }
                return;
            }
            case 5: {
                PaymentBaseActivity activity = (PaymentBaseActivity) item;
                FlaggedAmount payment = (FlaggedAmount) callback;

                // Mirrors CancelListener's non-zero branch: with no order a refresh is scheduled,
                // and with a null payment the dialog reopens for a freshly read order without a
                // payment.
                DriverOrder order = AppState.getCurrentOrder(activity);
                if (order == null) {
                    activity.scheduleRefresh();
                    return;
                }
                if (payment == null) {
                    DriverOrder searchOrder = AppState.getCurrentOrder(activity);
                    if (searchOrder != null) {
                        activity.showPrepaymentDialog(searchOrder, null);
                    }
                    return;
                }
                activity.showPrepaymentDialog(order, payment);
                return;
            }
            case 6: {
                PaymentBaseActivity activity = (PaymentBaseActivity) item;
                Ref.ObjectRef cardsHolder = (Ref.ObjectRef) callback;

                // The intent is taken from the Ref holder's element at click time.
                activity.startActivitySafely((Intent) cardsHolder.element);
                return;
            }
            case 7: {
                HistoryActivity activity = (HistoryActivity) item;
                String orderId = (String) callback;

                // A deletion already in progress blocks another, so repeated taps do not send
                // duplicate delete requests.
                if (activity.deletingOrderId != null) {
                    return;
                }
                Tracker tracker = new TokenAwareClient(activity);
                // The shared counter is pre-incremented even if canRequest fails; deletingOrderId,
                // which arms the check above, is set only when the request with argument 5 is
                // sent.
                int requestId = ++HistoryActivity.defaultState;
                if (tracker.canRequest()) {
                    new ApiRequest2(tracker, requestId, orderId, 5).execute();
                    activity.deletingOrderId = orderId;
                    activity.showProgress(StringResources.DeleteingOrder, true);
                }
                return;
            }
            case 8: {
                MainActivity activity = (MainActivity) item;
                City cityId = (City) callback;

                // This flag is set before the loader check, so it changes even when the city
                // switch is then skipped.
                MainActivity.speedStepsReset = true;
                // No city change happens while a city or address load is running.
                if (AppState.cityLoader != null || AppState.addressLoader != null) {
                    return;
                }

                ArrayList<AlertParams> alerts = activity.messages;
                int size = alerts.size();
                boolean allowed = true;
                // Any alert with bit 128 blocks the change, and alerts with bit 2 but not 128 are
                // removed in place, with i and size stepped back so the shifted slot is revisited.
                // Removal happens even when the change is blocked: priorities [2, 128, 2] end as
                // [128] with allowed false.
                for (int i = 0; i < size; ++i) {
                    AlertParams alert = alerts.get(i);
                    int flags = alert.priority;
                    if ((flags & 128) != 0) {
                        allowed = false;
                    } else if ((flags & 2) != 0) {
                        alerts.remove(i);
                        --i;
                        --size;
                    }
                }
                if (allowed) {
                    // A positive last-update time is reset to zero, and needsRefresh is set,
                    // before the old city is cleared and the new one applied.
                    if (AppState.lastUpdateTime > 0) {
                        AppState.lastUpdateTime = 0L;
                    }
                    AppState.needsRefresh = true;
                    AppState.clearCity(activity);
                    activity.applyCity(cityId);
                }
                return;
            }
            case 9: {
                MainActivity activity = (MainActivity) item;
                Uri uri = (Uri) callback;

                activity.openLink(uri);
                return;
            }
            case 10: {
                MainActivity activity = (MainActivity) item;
                MainScreenInitializer integrator = (MainScreenInitializer) callback;

                // The reset is skipped while a city or address load is running.
                if (AppState.cityLoader != null || AppState.addressLoader != null) {
                    return;
                }
                // The address is cleared from app state and from the header text before the drawer
                // closes and the city list is scheduled. The header visibility and the map order
                // are then refreshed, each only if that view or controller exists.
                AppState.needsRefresh = true;
                AppState.clearAddress(activity, null);
                activity.setAddressText(null);
                integrator.drawer.closeDrawers();
                activity.scheduleCitiesOpen();
                View headerView = activity.headerView;
                if (headerView != null) {
                    MainActivity.updateVisibility(headerView);
                }
                AddressSearchController searchController = activity.mapController;
                if (searchController != null) {
                    searchController.renderOrder(true);
                    return;
                }
                return;
            }
            case 11: {
                MainActivity activity = (MainActivity) item;
                // The controller's price-list RouteRequest is cloned and sent to CommentActivity
                // as the "order" extra with request code 4.
                RouteRequest order = ((AddressSearchController) callback)
                        .getPriceList()
                        .clone();
                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("order", order);
                activity.startActivityForResultSafely(4, intent);
                return;
            }
            case 12: {
                MainActivity activity = (MainActivity) item;
                String orderId = (String) callback;

                DriverOrder order = AppState.getCurrentOrder(activity);
                // The click acts only while the current order still has the id the dialog was
                // built for; a missing or different order is ignored.
                if (order == null || !Intrinsics.areEqual(orderId, order.id)) {
                    return;
                }
                // Only statuses -1, 0, 5, 6 and 7 show the cancel message; any other status does
                // nothing.
                switch (order.status) {
                    case -1:
                    case 0:
                    case 5:
                    case 6:
                    case 7:
                        activity.showCancelMessage(orderId, "", StringResources.CancellingElpsFmt, order.version);
                        return;
                    default:
                        return;
                }
            }
            case 13: {
                MainActivity activity = (MainActivity) item;
                Ref.ObjectRef outValues = (Ref.ObjectRef) callback;

                FieldValue fieldValue = (FieldValue) outValues.element;
                int[] values = (int[]) fieldValue.first;

                AddressSearchController searchController = activity.mapController;
                // which is checked against the option id array, so an out-of-range index or a
                // missing map controller does nothing.
                if (searchController != null && which >= 0 && which < values.length) {
                    int optionId = values[which];
                    AppCompatActivity ctx = searchController.activity;
                    // The two store options open the update store with 1 or 2. The own-server
                    // option sends message 102 to the presenter and schedules a refresh, and any
                    // other option only schedules a refresh.
                    if (optionId == StringResources.ViaGooglePlayStore) {
                        UpdateScreen client = searchController.orderPresenter;
                        if (client != null) {
                            ((MainActivity) ctx).openUpdateStore(client, 1);
                            return;
                        }
                    } else if (optionId == StringResources.ViaHuaweiAppGallery) {
                        UpdateScreen client = searchController.orderPresenter;
                        if (client != null) {
                            ((MainActivity) ctx).openUpdateStore(client, 2);
                            return;
                        }
                    } else if (optionId == StringResources.FromOurServer) {
                        searchController.isBalanceShown = false;
                        MessengerClient client = searchController.orderPresenter;
                        if (client != null) {
                            AddressSearchController.isPriceEditing = true;
                            client.sendMessage(102, null);
                            activity.scheduleRefresh();
                            return;
                        }
                    } else {
                        activity.scheduleRefresh();
                        return;
                    }
                    // Reached only when the chosen store or server option had no orderPresenter,
                    // so the user gets a try-again error instead.
                    activity.showMessage(StringResources.ErrorTryAgain);
                }
                return;
            }
            case 14: {
                MainActivity activity = (MainActivity) item;
                View target = (View) callback;

                DriverOrder order = AppState.getCurrentOrder(activity);
                // Both a current order and the badge panel are needed; otherwise the click is
                // ignored.
                if (order == null) {
                    return;
                }
                OrderPanel panel = activity.badgePanel;
                if (panel == null) {
                    return;
                }

                // The OK button submits the review, and a target that is one of the review stars
                // selects that star with -1 and true; any other view is ignored.
                if (target != panel.reviewOkButton) {
                    Object matchedStar = null;
                    for (ReviewStar star : panel.reviewStars) {
                        if (target == star) {
                            matchedStar = star;
                            break;
                        }
                    }
                    if (matchedStar != null) {
                        panel.selectReviewStar(order, target, -1, true);
                    }
                    return;
                }
                panel.onReviewSubmit(order, true);
                return;
            }
            case 15: {
                PaymentMethodsActivity activity = (PaymentMethodsActivity) item;
                String cardId = (String) callback;

                // The card id and progress message are set before the payment key load starts with
                // a new pre-incremented request id.
                activity.deletingCardId = cardId;
                activity.showProgress(StringResources.DeletingCard, true);
                int requestId = ++PaymentMethodsActivity.deleteRequestId;
                PaymentUtils.loadPaymentKey(requestId, activity, false, false, null);
                return;
            }
            case 16: {
                AdActivity activity = (AdActivity) item;
                String itemId = (String) callback;

                activity.showAd(itemId, true);
                return;
            }
            case 17: {
                AdEditActivity activity = (AdEditActivity) item;
                int[] actions = (int[]) callback;

                // An index outside the actions array does nothing.
                if (which >= 0 && which < actions.length) {
                    int actionId = actions[which];
                    // The new-photo option refreshes only if openCamera returns false. The album
                    // option refreshes only if starting the picker intent with request code 3
                    // returns false. Any other option always refreshes.
                    if (actionId == StringResources.NewPhotoShort
                            ? !activity.openCamera()
                            : actionId != StringResources.FromAlbum
                                    || !activity.startActivityForResultSafely(3, (Intent) ViewUtils.lazyHashSet.getValue())) {
                        activity.scheduleRefresh();
                    }
                }
                return;
            }
            case 18: {
                AdEditActivity activity = (AdEditActivity) item;
                String imageKey = (String) callback;

                // Nothing happens without owner info.
                FeedbackResponse response = activity.ownerInfo;
                if (response == null) {
                    return;
                }

                // Both caches are keyed by the full image key, while linkedMap is keyed by the
                // part after the last '/': "a/b/c.jpg" gives "c.jpg", and a key without '/' is
                // used whole.
                HashMap createdImages = activity.getDrawableCache();
                if (createdImages != null) {
                    createdImages.remove(imageKey);
                }
                HashMap loadedFiles = activity.cache;
                if (loadedFiles != null) {
                    loadedFiles.remove(imageKey);
                }
                activity.linkedMap.remove(StringsKt.substringAfterLast(imageKey, '/', imageKey));

                String[] images = response.images;
                // With no images array, the caches are still cleared but updateImages is not
                // called.
                if (images == null) {
                    return;
                }
                int index = ArraysKt.indexOf(images, imageKey);
                // The first matching slot is set to null rather than removed, so the array keeps
                // its length and other images keep their positions; updateImages runs even when
                // the key was not found.
                if (index >= 0) {
                    images[index] = null;
                }
                activity.updateImages(response, response.id, images);
                return;
            }
            default: {
                RegisterViewModel viewModel = (RegisterViewModel) item;
                RegisterPage newValue = (RegisterPage) callback;

                // Any action code without its own case ends here, so it must pass a
                // RegisterViewModel and a RegisterPage.
                viewModel.updateUiState(new ImportFieldUpdate(newValue, 1));
            }
        }
    }
}
