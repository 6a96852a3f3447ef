/*
 * Routes dialog button clicks to one of six activity actions selected by kind, casting text and
 * payload per branch. The kinds cover a live-data update, a help request, picking an app for a
 * payment method, renaming a shared account member, answering a web page prompt, and an ad editor
 * request. Two branches take their request id by incrementing a static counter before sending, so
 * ids grow with each click.
 */
package app.ui;

import activities.BaseActivity;
import activities.HelpActivity;
import activities.PaymentMethodsActivity;
import activities.SharedAccountActivity;
import activities.WebViewActivity;
import activities.ad_edit.AdEditActivity;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import java.util.List;

import ad_edit.ui.AdEditConstants;
import app.flow.AppState;
import app.model.Order;
import app.resources2.StringResources;
import app.search.ActionRequest;
import app.search.SharedAccountRequest;
import app.search.TokenAwareClient;
import kotlin.jvm.internal.Ref;

public final class DialogActionListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public final Object payload;
    public final Object text;
    public DialogActionListener2(BaseActivity target, Object text, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.payload = payload;
    }
    /**
     * Shortcut for kind 2. payload must be an ObjectRef whose element is an AppIconEntry array.
     */
    public DialogActionListener2(PaymentMethodsActivity target, Ref.ObjectRef payload, String text) {
        this.kind = 2;
        this.target = target;
        this.payload = payload;
        this.text = text;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String string = null;
        int kind = this.kind;
        Object payload = this.payload;
        Object text = this.text;
        BaseActivity target = this.target;
        switch (kind) {
            // Kinds 0, 1, 3 and the default kind never read which, so any button this listener is
            // attached to performs the action.
            case 0:
                target.updateLiveData((String) text, (List) payload);
                break;
            case 1:
                HelpActivity helpActivity = (HelpActivity) target;
                String str = (String) text;
                List list = (List) payload;
                Integer num = HelpActivity.sendLabelId;
                helpActivity.submitRequest(list, str, null);
                break;
            case 2:
                PaymentMethodsActivity paymentMethodsActivity = (PaymentMethodsActivity) target;
                Ref.ObjectRef cardsHolder = (Ref.ObjectRef) payload;
                String str2 = (String) text;
                int i = PaymentMethodsActivity.cardRequestId;
                AppIconEntry[] appIconEntryArr = (AppIconEntry[]) cardsHolder.element;
                paymentMethodsActivity.getClass();
                // which -1, the positive button, takes the first entry, or null when the array is
                // empty. A non-negative which picks that entry if it is in range, and any other
                // value gives null. With 2 entries, which 1 picks the second entry and which 5
                // gives null.
                AppIconEntry appIconEntry = which == -1 ? !(appIconEntryArr.length == 0 ^ true) ? null : appIconEntryArr[0] : which >= 0 && which < appIconEntryArr.length ? appIconEntryArr[which] : null;
                // The activity stays open and drops its cards only when an entry exists,
                // launchExternalUrl returns a positive value and the entry has showBadge set.
                // Every other outcome finishes the activity.
                if (appIconEntry == null || paymentMethodsActivity.launchExternalUrl(appIconEntry, str2) <= 0 || !appIconEntry.showBadge) {
                    paymentMethodsActivity.finish();
                    break;
                } else {
                    paymentMethodsActivity.cards = null;
                    break;
                }
            case 3:
                SharedAccountActivity sharedAccountActivity = (SharedAccountActivity) target;
                String str3 = (String) text;
                EditText editText = (EditText) payload;
                int i2 = SharedAccountActivity.requestCounter3;
                sharedAccountActivity.showStatusMessage(StringResources.RenameMemberSharedAccount);
                sharedAccountActivity.hideSoftInput(editText);
                TokenAwareClient tokenAwareClient = new TokenAwareClient(sharedAccountActivity);
                // The counter is bumped before the request, so each rename request carries a new
                // id.
                int i3 = SharedAccountActivity.requestCounter3 + 1;
                SharedAccountActivity.requestCounter3 = i3;
                String obj = editText.getText().toString();
                Order order = AppState.sharedAccount;
                // With no shared account, the request goes out with a null account id.
                String str4 = order != null ? order.id : null;
                new SharedAccountRequest(tokenAwareClient, i3, str3, obj, str4, 1).execute();
                break;
            case 4:
                WebViewActivity webViewActivity = (WebViewActivity) target;
                EditText editText2 = (EditText) text;
                JsPromptResult jsPromptResult = (JsPromptResult) payload;
                int i4 = WebViewActivity.DEFAULT_STATE;
                webViewActivity.hideSoftInput(editText2);
                if (jsPromptResult != null) {
                    // Only which -1 fills string, so other buttons cancel the prompt. A refresh is
                    // scheduled even when jsPromptResult is null.
                    if (which == -1) {
                        string = editText2.getText().toString();
                    }
                    if (string != null) {
                        jsPromptResult.confirm(string);
                    } else {
                        jsPromptResult.cancel();
                    }
                }
                webViewActivity.scheduleRefresh();
                break;
            default:
                AdEditActivity adEditActivity = (AdEditActivity) target;
                String str5 = (String) text;
                String str6 = (String) payload;
                int i5 = AdEditActivity.sessionCounter;
                long j = AppState.phoneNumber;
                // A phoneNumber of 0 or less shows the Back notice and sends nothing.
                if (j <= 0) {
                    adEditActivity.showNotice(StringResources.Back);
                    break;
                } else {
                    adEditActivity.getClass();
                    TokenAwareClient tokenAwareClient2 = new TokenAwareClient(adEditActivity);
                    // AdEditConstants.mode is incremented for the request id even when canRequest
                    // is false and nothing is sent.
                    int i6 = AdEditConstants.mode + 1;
                    AdEditConstants.mode = i6;
                    if (tokenAwareClient2.canRequest()) {
                        new ActionRequest(tokenAwareClient2, i6, str5, str6, 0).execute();
                        // After sending, deleting is set and the state listener is disabled.
                        // Nothing in this branch enables it again.
                        adEditActivity.deleting = true;
                        adEditActivity.getStateListener().setEnabled(false);
                    }
                    break;
                }
        }
    }
}
