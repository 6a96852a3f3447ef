/*
 * Dispatches dialog clicks for four screens, chosen by kind, and casts the untyped fields to what
 * each branch needs. Kind 0 launches the chosen bank app from a BankListAdapter. Kind 1 shares
 * text to a chosen app in the bonus program. Kind 2 runs a history action picked from an array of
 * string resource ids. Any other kind sends a capture intent from the ad editor to a chosen app.
 * The objects passed in must match the casts of their kind's branch.
 */
package app.ui;

import common.CharMapper;
import activities.BonusProgramActivity;
import activities.ChatActivity;
import activities.HistoryActivity;
import activities.ad_edit.AdEditActivity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import java.io.Serializable;

import app.config.ConfigHolder;
import app.flow.AlertParams;
import app.flow.DrawableItem;
import app.model.BankList;
import app.model.ExternalApp;
import app.model.Order;
import app.model.TariffInfo;
import app.resources2.StringResources;
import app.search.ApiRequest;
import app.search.TokenAwareClient;
import kotlin.jvm.internal.Ref;

public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object host;
    public final Comparable text;
    public final Serializable phone;
    public final Object extra;
    public final Object extraTwo;
    /**
     * The argument order is host, extra, extraTwo, text, phone, which differs from the field
     * order. Callers must line the arguments up with the casts in the branch for their kind.
     */
    public DialogActionHandler(Object host, Object extra, Object extraTwo, Comparable text, Serializable phone, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.extraTwo = extraTwo;
        this.host = host;
        this.text = text;
        this.phone = phone;
    }
    /**
     * Shortcut for kind 2: extra is the array of action string ids that which indexes. text is the
     * id passed to requestPhone, the ApiRequest and the chat intent, and phone is the number to
     * call.
     */
    public DialogActionHandler(HistoryActivity host, String text, String phone, int[] extra, TariffInfo extraTwo) {
        this.kind = 2;
        this.host = host;
        this.text = text;
        this.phone = phone;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Serializable phone = this.phone;
        Comparable text = this.text;
        Object extraTwo = this.extraTwo;
        Object extra = this.extra;
        Object host = this.host;
        switch (kind) {
            case 0:
                BankListAdapter authController = (BankListAdapter) host;
                PaymentBaseActivity paymentBaseActivity = (PaymentBaseActivity) extra;
                Resources resources = (Resources) extraTwo;
                String str2 = (String) text;
                String str3 = (String) phone;
                // which must be a valid adapter position. An out-of-range which, a null item or a
                // null intent ends the click with no action.
                if (which >= 0 && which < authController.getCount()) {
                    ExternalApp externalApp = (ExternalApp) authController.getItem(which);
                    if (externalApp != null) {
                        Intent intent = externalApp.intent;
                        if (intent != null) {
                            try {
                                String url = externalApp.url;
                                // The url replaces the app's own intent only when it is non-empty
                                // and the lowest bit of flags is set. For example, flags 3 with a
                                // url keeps it, while flags 2 drops it and the stored intent is
                                // launched.
                                if (url != null && (url.length() <= 0 || (externalApp.flags & 1) == 0)) {
                                    url = null;
                                }
                                if (url != null) {
                                    Intent addCategory = new Intent("android.intent.action.VIEW", Uri.parse(url)).addCategory("android.intent.category.BROWSABLE");
                                    addCategory.setFlags(270565376);
                                    addCategory.setPackage(intent.getPackage());
                                    // The rebuilt browsable intent is stored on externalApp,
                                    // replacing the app intent it took its package from.
                                    externalApp.intent = addCategory;
                                    intent = addCategory;
                                }
                                paymentBaseActivity.startActivity(intent);
                            } catch (Throwable th) {
                                // Any failure to start first dismisses progress. A missing target
                                // activity then falls back to the site or a retry alert, and every
                                // other throwable shows a plain error.
                                paymentBaseActivity.dismissProgress();
                                if (th instanceof ActivityNotFoundException) {
                                    String str4 = externalApp.site;
                                    if (str4 != null) {
                                        if (!(str4.length() > 0)) {
                                            str4 = null;
                                        }
                                        // An empty site counts as absent, so the flow goes on to
                                        // the retry alert.
                                        if (str4 != null) {
                                            paymentBaseActivity.openUrl(0, str4);
                                            break;
                                        }
                                    }
                                    // The shared bank list in ConfigHolder is cleared after the
                                    // failure. The Repeat button hands text and phone to a
                                    // DialogChoiceListener of kind 2.
                                    BankList bankList = ConfigHolder.banks;
                                    if (bankList != null) {
                                        bankList.bankList = null;
                                    }
                                    AlertParams alertParams = new AlertParams();
                                    alertParams.message = resources.getString(StringResources.ErrorTryAgain);
                                    alertParams.positiveText = resources.getString(StringResources.Repeat);
                                    alertParams.neutralText = resources.getString(StringResources.Cancel);
                                    alertParams.positiveListener = new DialogChoiceListener(paymentBaseActivity, str2, str3, 2);
                                    paymentBaseActivity.showAlert(alertParams);
                                    break;
                                } else {
                                    paymentBaseActivity.showError(StringResources.ErrorTryAgain);
                                    break;
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
                break;
            case 1:
                BonusProgramActivity bonusProgramActivity = (BonusProgramActivity) host;
                DrawableItem[] itemArr = (DrawableItem[]) extra;
                Ref.ObjectRef cardsHolder = (Ref.ObjectRef) extraTwo;
                String str5 = (String) text;
                String str6 = (String) phone;
                DisabledItems[] choiceItemsArr = BonusProgramActivity.shareTargets;
                // which is shifted down by one, so the valid values run from 1 to length plus one.
                // With 3 items, which 1 shares to itemArr[0]. which 4 gives i7 3, equal to length,
                // and passes a null package. which 0 or 5 only schedules a refresh.
                int i7 = which - 1;
                int length = itemArr.length;
                if (i7 < 0 || i7 > length) {
                    bonusProgramActivity.scheduleRefresh();
                    break;
                } else {
                    bonusProgramActivity.shareText((String) cardsHolder.element, i7 == length ? null : itemArr[i7].packageName, str5, str6);
                    break;
                }
            case 2:
                HistoryActivity historyActivity = (HistoryActivity) host;
                String str7 = (String) text;
                String str8 = (String) phone;
                int[] iArr = (int[]) extra;
                Order order = (Order) extraTwo;
                Integer num = HistoryActivity.enablingHistoryLabel;
                // A negative which and an index past iArr both only schedule a refresh.
                if (which >= 0) {
                    historyActivity.getClass();
                    if (which >= iArr.length) {
                        historyActivity.scheduleRefresh();
                        break;
                    } else {
                        // The action is chosen by comparing the stored resource id, not the
                        // position, so iArr may list the actions in any order or leave some out.
                        int i9 = iArr[which];
                        if (i9 == StringResources.RequestPhone) {
                            if (historyActivity.requestPhone(str7)) {
                                break;
                            } else {
                                historyActivity.scheduleRefresh();
                                break;
                            }
                        } else if (i9 == StringResources.Call) {
                            // A call needs a non-empty phone. The ApiRequest with code 3 is sent
                            // only when text is non-null, and the call starts either way.
                            if (str8 == null || str8.length() == 0) {
                                historyActivity.scheduleRefresh();
                                break;
                            } else {
                                if (str7 != null) {
                                    TokenAwareClient tokenAwareClient = new TokenAwareClient(historyActivity);
                                    new ApiRequest(tokenAwareClient, 3, str7, str8).execute();
                                }
                                historyActivity.startCall(str8, order);
                                break;
                            }
                        } else if (i9 != StringResources.ChatWithFmt) {
                            // Any id other than RequestPhone, Call or ChatWithFmt ends in a
                            // refresh.
                            historyActivity.scheduleRefresh();
                            break;
                        } else {
                            Intent intent2 = new Intent(historyActivity, ChatActivity.class);
                            intent2.putExtra("id", str7);
                            if (historyActivity.tryStartActivity(intent2)) {
                                break;
                            } else {
                                historyActivity.scheduleRefresh();
                                break;
                            }
                        }
                    }
                } else {
                    historyActivity.scheduleRefresh();
                    break;
                }
            default:
                // In this branch, host holds the candidate DrawableItem array inside an ObjectRef.
                // text is the output Uri, and phone is the IntRef whose element is the request
                // code.
                Ref.ObjectRef cardsHolder2 = (Ref.ObjectRef) host;
                AdEditActivity adEditActivity = (AdEditActivity) extra;
                Intent intent3 = (Intent) extraTwo;
                Uri uri = (Uri) text;
                Ref.IntRef viewTag = (Ref.IntRef) phone;
                int i11 = AdEditActivity.sessionCounter;
                DrawableItem[] itemArr2 = (DrawableItem[]) cardsHolder2.element;
                // An out-of-range which leaves the intent untouched and starts nothing.
                if (which < 0 || which >= itemArr2.length) {
                    break;
                } else {
                    String str9 = itemArr2[which].packageName;
                    int i12 = viewTag.element;
                    adEditActivity.getClass();
                    // The intent is changed in place: package, output extra and flags are set on
                    // the same object on each click, so it keeps the last chosen package.
                    intent3.setPackage(str9);
                    intent3.putExtra("output", uri);
                    intent3.addFlags(3);
                    // If the start fails, ErrorTryAgain is passed to CharMapper.launchIntTask and
                    // a refresh is scheduled.
                    if (!adEditActivity.tryStartActivityForResult(i12, intent3)) {
                        CharMapper.launchIntTask(adEditActivity, StringResources.ErrorTryAgain, false);
                        adEditActivity.scheduleRefresh();
                        break;
                    }
                }
                break;
        }
    }
}
