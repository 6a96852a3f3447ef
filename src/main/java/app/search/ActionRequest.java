/*
 * Builds requests for the ad_image_del, set_order, shared_account_delete_member,
 * shared_account_set_name and help_send_message endpoints, then applies each reply to the screen
 * that asked for it. The first constructor takes kind and passes it through static helpers that
 * pick the path, response class, query string and an extra int for ApiCall. The second constructor
 * builds the help request and fixes kind at 1. When a reply arrives, onResponse sends it by kind
 * to inline help handling, onMemberResult or onDeleteResult. Every handler fetches its screen from
 * AppState and does nothing when that screen is absent, or when target no longer matches the
 * screen's current counter, mode or request type.
 */
package app.search;

import activities.HelpActivity;
import activities.MainActivity;
import activities.SharedAccountActivity;
import activities.ad_edit.AdEditActivity;
import ad_edit.ui.AdEditConstants;
import app.flow.AlertParams;
import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.BaseResponse;
import app.model.DriverOrder;
import app.model.FeedbackResponse;
import app.model.OrderDialog;
import app.model.StatusInfoResponse;
import app.resources2.StringResources;
import app.ui.AppUtils;
import app.ui.HelpDialogClickListener;
import app.ui2.CommonUtils;
import app.ui2.MainHandlerHolder;
import app.ui5.MainScreenInitializer;
import app.ui5.RetryRunnable;
import app.ui5.RowState;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionRequest extends ApiCall {
    /**
     * Selects the endpoint in the first constructor and the reply handler in onResponse; the help
     * constructor always sets it to 1.
     */
    public final int kind;
    /**
     * Snapshot of the requesting screen's counter, mode or request type; the reply handlers
     * compare it with the live value and ignore replies whose snapshot no longer matches.
     */
    public final int target;
    /**
     * Second query value, which the reply handlers read again: the image path for kind 0, the
     * comment for 2, the value sent under id for 3, the name for 4 and the help text for 1.
     */
    public final String value;
    /**
     * First query value, sent under id for kinds 0, 2 and 4 and under phone for kind 3; for kind 1
     * it holds the order id.
     */
    public final String memberId;

    /**
     * The static helpers run before super, so the query is built from the arguments and not from
     * fields, which are still unset at that point.
     */
    public ActionRequest(Tracker tracker, int target, String memberId, String value, int kind) {
        super(tracker, classFor(kind), pathFor(kind), queryFor(kind, memberId, value), extraFor(kind));
        this.kind = kind;
        this.target = target;
        this.memberId = memberId;
        this.value = value;
        // Kinds 2, 3 and 4 keep the inherited requestFlags; every other kind sets it to 1.
        if (!(kind == 2 || kind == 3 || kind == 4)) {
            this.requestFlags = 1;
        }
    }

    /**
     * Parses the reply as BaseResponse; answer is sent as the uuid parameter and is not stored,
     * while orderId and question become memberId and value for the reply handler; requestFlags is
     * left unchanged.
     */
    public ActionRequest(TokenAwareClient tokenAwareClient, int target, String orderId, String question, String answer, List extraFields) {
        super(tokenAwareClient, BaseResponse.class, "help_send_message", buildHelpQuery(orderId, question, answer, extraFields), 1);
        this.kind = 1;
        this.target = target;
        this.memberId = orderId;
        this.value = question;
    }

    /**
     * Kinds 3 and 4 parse the reply as StatusInfoResponse; every other kind receives the raw
     * String.
     */
    private static Class<?> classFor(int kind) {
        return (kind == 3 || kind == 4) ? StatusInfoResponse.class : String.class;
    }

    private static String pathFor(int kind) {
        if (kind == 2) return "set_order";
        if (kind == 3) return "shared_account_delete_member";
        if (kind == 4) return "shared_account_set_name";
        return "ad_image_del";
    }

    private static int extraFor(int kind) {
        if (kind == 2) return 4;
        if (kind == 3) return 1;
        return 0;
    }

    private static String queryFor(int kind, String member, String value) {
        // The builder is a static shared with the other query builders in this package, so it is
        // cleared first and its content is copied out with toString before returning.
        StringBuilder sb = PaymentUtils.queryBuilder;
        sb.setLength(0);
        if (kind == 2) {
            sb.append("id=");
            sb.append(Uri.encode(member));
            sb.append("&comment=");
            // A null or empty comment still sends the key, e.g. member "a b" with value null gives
            // id=a%20b&comment=.
            if (value != null && value.length() != 0) {
                sb.append(Uri.encode(value));
            }
            return sb.toString();
        }
        // Same shape as kind 2: member goes under phone and value under id, and an empty value
        // leaves id= blank.
        if (kind == 3) {
            sb.append("phone=");
            sb.append(Uri.encode(member));
            sb.append("&id=");
            if (value != null && value.length() != 0) {
                sb.append(Uri.encode(value));
            }
            return sb.toString();
        }
        // The name comes first; an empty value leaves name= blank and an empty member leaves id=
        // blank, e.g. member "7" with value "" gives name=&id=7.
        if (kind == 4) {
            sb.append("name=");
            if (value != null && value.length() != 0) {
                Matcher matcher = DeviceConstants.getUrlMatcher();
                matcher.reset(value);
                // replaceAll resets the matcher and strips every match, not only the one that find
                // located; when nothing matches, the value is sent unchanged.
                String sanitized = matcher.find()
                        ? matcher.replaceAll("")
                        : value;
                sb.append(Uri.encode(sanitized));
            }
            sb.append("&id=");
            if (member != null && member.length() != 0) {
                sb.append(Uri.encode(member));
            }
            return sb.toString();
        }
        // Kind 0 and any other unlisted kind send id and image; unlike the branches above, this
        // one skips no null or empty value.
        sb.append("id=")
                .append(Uri.encode(member))
                .append("&image=")
                .append(Uri.encode(value));
        return sb.toString();
    }

    /**
     * Sends id, help and uuid, then one question/answer key pair for each entry of extraFields,
     * e.g. [("q1","a1")] appends &question=q1&answer=a1; a null list adds nothing.
     */
    private static String buildHelpQuery(String member, String question, String answer, List extraFields) {
        StringBuilder sb = PaymentUtils.queryBuilder;
        sb.setLength(0);
        sb.append("id=");
        sb.append(Uri.encode(member));
        sb.append("&help=");
        sb.append(Uri.encode(question));
        sb.append("&uuid=");
        sb.append(Uri.encode(answer));
        if (extraFields != null) {
            int size = extraFields.size();
            for (int i = 0; i < size; i++) {
                // Each entry must be a kotlin.Pair of two Strings, or the casts throw.
                kotlin.Pair field = (kotlin.Pair) extraFields.get(i);
                sb.append("&question=");
                sb.append(Uri.encode((String) field.getFirst()));
                sb.append("&answer=");
                sb.append(Uri.encode((String) field.getSecond()));
            }
        }
        return sb.toString();
    }

    /**
     * Routes the parsed reply by kind: 0 and 2 pass a String to onDeleteResult, 1 is a
     * BaseResponse handled here, and 3 and every other kind pass a StatusInfoResponse to
     * onMemberResult.
     */
    @Override
    public final void onResponse(Object rawResponse, RequestState state) {
        switch (kind) {
            case 0:
            case 2:
                onDeleteResult((String) rawResponse);
                break;
            case 1: {
                BaseResponse response = (BaseResponse) rawResponse;
                // The help screen is looked up only when the reply arrives; if it is gone, the
                // reply is dropped.
                Listener contract = AppState.getServiceContract();
                if (contract == null) return;
                HelpActivity activity = (HelpActivity) contract;
                int currentCounter = HelpActivity.requestCounter;
                // The reply is handled only when target still equals HelpActivity.requestCounter;
                // otherwise the screen is left untouched.
                if (this.target == currentCounter) {
                    // The sending flag is cleared and any visible dialog dismissed before the
                    // outcome is shown, whatever that outcome is.
                    activity.sending = false;
                    activity.dismissIfVisible();
                    // Null means no parsed reply, so the connection error text is shown.
                    if (response == null) {
                        activity.showStringRes(StringResources.ConnectionError);
                    } else if (response.success == 2) {
                        activity.errorShown = true;
                        String message = response.message;
                        AlertParams params = new AlertParams();
                        Resources resources = activity.getResources();
                        if (message != null && message.length() != 0) {
                            params.message = message;
                        } else {
                            params.message = resources.getString(StringResources.RequestIsSent);
                        }
                        params.positiveText = resources.getString(StringResources.OK);
                        params.positiveListener = new HelpDialogClickListener(activity, 1);
                        params.priority = 524288;
                        activity.showDialog(params);
                    } else {
                        // Any other success code either closes the screen or schedules a refresh,
                        // as shouldFinish decides.
                        if (activity.shouldFinish()) {
                            activity.finish();
                        } else {
                            activity.scheduleRefresh();
                        }
                    }
                }
                break;
            }
            case 3:
                onMemberResult((StatusInfoResponse) rawResponse);
                break;
            default:
                onMemberResult((StatusInfoResponse) rawResponse);
                break;
        }
    }

    /**
     * Kind 3 and every other kind that reaches here follow the same steps; they differ only in the
     * error dialog arguments and the fallback error text.
     */
    public final void onMemberResult(StatusInfoResponse response) {
        switch (kind) {
            case 3: {
                SharedAccountHost contract = AppState.getSharedAccountHost();
                if (contract == null) return;
                String phone = value;
                String itemId = memberId;
                SharedAccountActivity activity = (SharedAccountActivity) contract;
                int currentCounter = SharedAccountActivity.requestCounter3;
                // Replies are applied only while target still equals
                // SharedAccountActivity.requestCounter3.
                if (this.target == currentCounter) {
                    // With no reply, the error dialog gets code 4, with value and memberId in that
                    // order.
                    if (response == null) {
                        activity.showErrorDialog(4, phone, itemId, null, false);
                    } else {
                        int code = response.success;
                        String message = response.message;
                        // An empty message shows the fixed delete error only when success is 0 or
                        // below, so a positive code with no message shows nothing; a non-empty
                        // message is shown whatever the code.
                        if (message == null || message.length() == 0) {
                            if (code <= 0) {
                                activity.showStringRes(StringResources.ErrorAccountDeleteMember);
                            }
                        } else {
                            activity.showMessage(message);
                        }
                        OrderDialog orderDialog = response.status;
                        // The returned status replaces AppState.sharedAccount even when it is
                        // null; a null status starts a fresh fetch through a new TokenAwareClient,
                        // and any other status redraws the screen from it.
                        AppState.sharedAccount = orderDialog;
                        if (orderDialog == null) {
                            new TokenAwareClient(activity).refreshSharedAccount(null);
                        } else {
                            activity.renderState(orderDialog);
                        }
                    }
                }
                return;
            }
            default: {
                SharedAccountHost contract = AppState.getSharedAccountHost();
                if (contract == null) return;
                String itemId = memberId;
                String name = value;
                SharedAccountActivity activity = (SharedAccountActivity) contract;
                int currentCounter = SharedAccountActivity.requestCounter3;
                if (this.target == currentCounter) {
                    if (response == null) {
                        // Differs from kind 3 only here and in the fallback text: the error dialog
                        // gets code 8, with memberId second and value fourth.
                        activity.showErrorDialog(8, itemId, null, name, false);
                    } else {
                        int code = response.success;
                        String message = response.message;
                        if (message == null || message.length() == 0) {
                            if (code <= 0) {
                                activity.showStringRes(StringResources.ErrorAccountRenameMember);
                            }
                        } else {
                            activity.showMessage(message);
                        }
                        OrderDialog orderDialog = response.status;
                        AppState.sharedAccount = orderDialog;
                        if (orderDialog == null) {
                            new TokenAwareClient(activity).refreshSharedAccount(null);
                        } else {
                            activity.renderState(orderDialog);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 0 updates the ad edit screen after an image delete; from onResponse only kind 2 reaches
     * the default case, which updates the comment row on the main screen.
     */
    public final void onDeleteResult(String result) {
        switch (kind) {
            case 0: {
                Listener contract = AppState.getAdEditActivity();
                if (contract == null) return;
                String path = value;
                AdEditActivity adActivity = (AdEditActivity) contract;
                int currentMode = AdEditConstants.mode;
                // Stale replies are dropped when target differs from AdEditConstants.mode; in that
                // case deleting is left set.
                if (target != currentMode) return;
                adActivity.deleting = false;
                FeedbackResponse adItem = adActivity.ownerInfo;
                // The reply is applied only while the edited ad still has memberId as its id;
                // otherwise nothing changes beyond clearing deleting.
                if (adItem == null || !Intrinsics.areEqual(adItem.id, memberId)) adItem = null;
                if (adItem == null) return;
                adActivity.getUiState().setBusy(true);
                if (result == null) {
                    adActivity.showStringRes(StringResources.ConnectionError);
                } else {
                    // On a reply, the slot holding the path is set to null, which keeps the array
                    // length, and the cache entries for that path are dropped.
                    String[] images = adItem.images;
                    boolean imagesMissing = true;
                    if (images != null) {
                        int imageIndex = ArraysKt.indexOf(images, path);
                        if (imageIndex >= 0) images[imageIndex] = null;
                        // For a path with no slash, entries are keyed three ways: for abc.jpg, the
                        // drawable cache uses //abc.jpg, the pair cache /abc.jpg and linkedMap
                        // abc.jpg.
                        if (StringsKt.lastIndexOf(path, '/', StringsKt.getLastIndex(path), false) < 0) {
                            StringBuilder sb = AppUtils.sharedBuilder;
                            sb.setLength(0);
                            String drawableKey = sb.append("//").append(path).toString();
                            HashMap<String, BitmapDrawable> drawableCache = adActivity.getDrawableCache();
                            if (drawableCache != null) {
                                drawableCache.remove(drawableKey);
                            }
                            HashMap<String, Pair<Bitmap, BitmapDrawable>> pairCache = adActivity.cache;
                            if (pairCache != null) {
                                pairCache.remove("/" + path);
                            }
                            adActivity.linkedMap.remove(path);
                        } else {
                            // A path with a slash drops only its linkedMap entry under the last
                            // segment, e.g. x/y.jpg removes y.jpg, and sets the activity result to
                            // -1 (RESULT_OK).
                            adActivity.linkedMap.remove(StringsKt.substringAfterLast(path, '/', path));
                            adActivity.setResult(-1);
                        }
                        adActivity.applyAd(adItem, memberId, images);
                        imagesMissing = false;
                    }
                    // With no image array, applyAd is skipped but the activity result is still set
                    // to -1.
                    if (imagesMissing) {
                        adActivity.setResult(-1);
                    }
                    // An empty reply shows the stock ImageWasDeleted text; otherwise the reply
                    // text itself is shown.
                    if (result.length() == 0) {
                        CommonUtils.launchIntTask(adActivity, StringResources.ImageWasDeleted, false);
                    } else {
                        CommonUtils.launchStringTask(adActivity, result, false);
                    }
                }
                return;
            }
            default: {
                ActivityHost host = AppState.getMainActivity();
                if (host == null) return;
                int type = target;
                String nameValue = memberId;
                String commentOrHelpValue = value;
                MainActivity mainActivity = (MainActivity) host;
                // Ignored unless target equals MainActivity.commentRequestType and the screen is
                // not busy.
                if (type != MainActivity.commentRequestType || mainActivity.busy) return;
                HashMap<String, RowState> routeCache = mainActivity.getRouteCache();
                // Row state is keyed by memberId; when there is none, only the rows are redrawn.
                RowState itemView = routeCache.get(nameValue);
                if (itemView == null) {
                    mainActivity.updateRows();
                    return;
                }

                // With no current order, or when the order fails the test below, the row state is
                // dropped and the rows redrawn.
                DriverOrder order = AppState.getCurrentOrder(mainActivity);
                if (order == null) {
                    routeCache.remove(nameValue);
                    mainActivity.updateRows();
                    return;
                }
                boolean mainRequest = false;
                // The reply counts only when cancelMode is 0, memberId equals the current order
                // id, and the order status is -1, 0, 5, 6 or 7.
                if (mainActivity.cancelMode == 0 && Intrinsics.areEqual(nameValue, order.id)) {
                    int status = order.status;
                    if (status == -1 || status == 0 || status == 5 || status == 6 || status == 7) {
                        mainRequest = true;
                    }
                }
                if (!mainRequest) {
                    routeCache.remove(nameValue);
                    mainActivity.updateRows();
                    return;
                }
                itemView.checked = false;
                // The names match when both the sent value and the row name are empty (null counts
                // as empty) or when they are equal, e.g. null and "" match but "a" and "b" do not.
                boolean sameName;
                if (commentOrHelpValue == null || commentOrHelpValue.length() == 0) {
                    String currentName = itemView.name;
                    sameName = currentName == null || currentName.length() == 0;
                } else {
                    sameName = Intrinsics.areEqual(commentOrHelpValue, itemView.name);
                }
                // On a mismatch the row keeps its cache entry, and a delayed retry is managed
                // instead of applying the reply.
                if (!sameName) {
                    RowState latestView = mainActivity.getRouteCache().get(nameValue);
                    HashMap<String, Runnable> addressCache = mainActivity.addressCache;
                    if (addressCache == null) {
                        addressCache = new HashMap<>();
                        mainActivity.addressCache = addressCache;
                    }
                    // addressCache holds at most one RetryRunnable per memberId, so repeated
                    // mismatches reuse the same one.
                    Runnable retryRunnable = addressCache.get(nameValue);
                    // A present, unchecked row is hidden and its retry posted to run after 1000
                    // ms; otherwise any stored retry is cancelled and removed from addressCache.
                    if (latestView != null && !latestView.checked) {
                        latestView.hidden = true;
                        if (retryRunnable == null) {
                            retryRunnable = new RetryRunnable(mainActivity, nameValue);
                            addressCache.put(nameValue, retryRunnable);
                        } else {
                            // An existing retry is first removed from the handler, so posting it
                            // again leaves only one pending run.
                            Handler oldHandler = MainHandlerHolder.handler;
                            if (oldHandler != null) {
                                oldHandler.removeCallbacks(retryRunnable);
                            }
                        }
                        // Reuse the shared main-thread handler, creating it under the lock when missing.
                        Looper mainLooper = Looper.getMainLooper();
                        Handler handler = MainHandlerHolder.handler;
                        if (handler == null || handler.getLooper() != mainLooper) {
                            handler = null;
                        }
                        if (handler == null) {
                            synchronized (MainHandlerHolder.lock) {
                                handler = MainHandlerHolder.handler;
                                // Checked again under the lock because another thread may have
                                // stored a handler between the first check and taking the lock; a
                                // handler bound to any other looper is replaced.
                                if (handler == null || handler.getLooper() != mainLooper) {
                                    handler = null;
                                }
                                if (handler == null) {
                                    handler = new Handler(mainLooper);
                                    MainHandlerHolder.handler = handler;
                                }
                            }
                        }
                        handler.postDelayed(retryRunnable, 1000L);
                    } else if (retryRunnable != null) {
                        Handler oldHandler = MainHandlerHolder.handler;
                        if (oldHandler != null) {
                            oldHandler.removeCallbacks(retryRunnable);
                        }
                        addressCache.remove(nameValue);
                    }
                } else {
                    // On a match the row state is removed, and the result then decides what is
                    // shown.
                    routeCache.remove(nameValue);
                    // A null result refreshes the bottom panel row, if there is one, and shows a
                    // connection error; the comment is not stored.
                    if (result == null) {
                        MainScreenInitializer row = mainActivity.bottomPanel;
                        if (row != null) {
                            mainActivity.refreshRow(row);
                        }
                        CommonUtils.launchIntTask(mainActivity, StringResources.ConnectionError, false);
                    } else {
                        // Otherwise the sent comment is stored on the current order, and a
                        // non-empty reply text is shown.
                        String comment = commentOrHelpValue;
                        order.comment = comment;
                        if (result.length() > 0) {
                            CommonUtils.launchStringTask(mainActivity, result, false);
                        }
                    }
                }
                // Every path that gets past the order checks ends by redrawing the rows.
                mainActivity.updateRows();
                return;
            }
        }
    }
}
