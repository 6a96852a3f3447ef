/*
 * Menu item for one of three actions chosen by kind: 0 opens a help screen for the current chat, 1
 * asks for a name on the shared account, and any other value hides the tapped view and reloads a
 * web page. The icon, the title and the click handling all switch on the same kind. The target
 * passed in must match it: a ChatActivity for 0, a SharedAccountActivity for 1 and a WebView
 * otherwise, or the cast in onClick throws.
 */
package app.ui;

import common.CharMapper;
import activities.ChatActivity;
import activities.HelpActivity;
import activities.SharedAccountActivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import app.flow.AppState;
import app.menu.IndexedItem;
import app.model.DriverOrder;
import app.model.OrderDialog;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import com.markupartist.android.widget.ActionBar;

public final class ActionItemHandler implements IndexedItem {
    public final int kind;
    public final KeyEvent.Callback target;

    public ActionItemHandler(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int getIconRes() {
        switch (this.kind) {
            case 0:
                return DrawableIds.ic_warning_18px;
            case 1:
                return DrawableIds.edit;
            default:
                return DrawableIds.action_refresh;
        }
    }

    @Override
    public final int getTitleRes() {
        switch (this.kind) {
            case 0:
                return StringResources.Complain;
            case 1:
                return StringResources.YourNameOptional;
            default:
                return StringResources.Refresh;
        }
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        switch (kind) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) target;
                String stringId = chatActivity.chatId;
                // When chatId is null or empty, nothing is started. Otherwise the id is always
                // passed on as the "id" extra.
                if (stringId != null && stringId.length() != 0) {
                    Intent intent = new Intent(chatActivity, HelpActivity.class);
                    // Title choice: "MANAGER" gets no title, and an id starting with '#' takes the
                    // action bar title. Any other id gets the first address of the active order,
                    // and only when that order's id equals the chat id.
                    if (!Intrinsics.areEqual("MANAGER", stringId)) {
                        if (stringId.charAt(0) == '#') {
                            ActionBar bar = chatActivity.actionBar;
                            if (bar != null) {
                                intent.putExtra("title", bar.getTitle());
                            }
                        } else {
                            DriverOrder orderState = AppState.getActiveOrder(chatActivity);
                            if (orderState != null && Intrinsics.areEqual(stringId, orderState.id)) {
                                String[] addressLines = orderState.addresses;
                                // An order with a null or empty address array leaves the intent
                                // with no title.
                                if (addressLines != null && addressLines.length != 0) {
                                    intent.putExtra("title", addressLines[0]);
                                }
                            }
                        }
                    }
                    intent.putExtra("id", stringId);
                    chatActivity.startActivitySafely(intent);
                }
                break;
            case 1:
                SharedAccountActivity accountActivity = (SharedAccountActivity) target;
                // Any Throwable from reading the shared account or showing the dialog is caught.
                // The user then sees a retry message, a refresh is scheduled and the error is
                // reported. With no shared account, nothing happens.
                try {
                    OrderDialog activeOrder = AppState.sharedAccount;
                    if (activeOrder != null) {
                        accountActivity.showSetNameDialog(activeOrder.name);
                    }
                } catch (Throwable e) {
                    CharMapper.launchIntTask(accountActivity, StringResources.ErrorTryAgain, false);
                    accountActivity.scheduleRefresh();
                    AppState.reportError(e);
                }
                break;
            default:
                // 8 is View.GONE, so the tapped view is hidden before the page reload starts.
                AppUtils.setVisibilityIfChanged(8, view);
                WebView webView = (WebView) target;
                webView.reload();
                break;
        }
    }
}
