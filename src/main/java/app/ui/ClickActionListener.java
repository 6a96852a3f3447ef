/*
 * Routes clicks from several screens through one View.OnClickListener, and kind chooses the
 * action. kind 0 finishes the entrance screen with the cleaned entrance text. kind 1 handles a
 * menu tap on the main screen and opens the drawer. kind 2 resets an address field's pressed look,
 * empties it and opens the keyboard. kind 3 sends a request to create a shared account. Any other
 * kind opens the edit dialog for the tapped shared-account member. owner and target are cast to
 * the types that kind expects, so a mismatched pair throws ClassCastException on click.
 */
package app.ui;

import app.R;

import common.CharMapper;
import activities.EntranceActivity;
import activities.MainActivity;
import activities.SharedAccountActivity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.regex.Matcher;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.AccountMember;
import app.model.NamedItem;
import app.model.OrderDialog;
import app.resources2.StringResources;
import app.search.AddressNormalizer;
import app.search.ApiRequest2;
import app.search.SoftInputHider;
import app.search.TokenAwareClient;
import app.ui2.ColoredSizeSpan;
import app.ui5.MainScreenInitializer;

public final class ClickActionListener implements View.OnClickListener {

    public final int kind;

    /**
     * Meaning depends on kind: owner is the activity or controller and target is the view or page
     * holder it acts on.
     */
    public final Object owner, target;

    public ClickActionListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        Object target = this.target;
        switch (kind) {
            // The member is found by the tapped row's position in the layout, so rows must be in
            // the same order as sharedAccount.members. getOrNull returns null for an index outside
            // the array, and then nothing happens.
            default: {
                SharedAccountActivity context2 = (SharedAccountActivity)owner;
                LinearLayout layout = (LinearLayout)target;
                int order = SharedAccountActivity.requestCounter3;
                context2.getClass();

                if (view != null) {
                    OrderDialog dialog = AppState.sharedAccount;
                    if (dialog != null) {
                        AccountMember[] members = dialog.members;
                        if (members != null) {
                            NamedItem member = (AccountMember) kotlin.collections.ArraysKt.getOrNull(members, layout.indexOfChild(view));
                            if (member != null) {
                                String id = member.itemId;
                                if (id != null) {

                                    // An empty id counts as no id, so no dialog opens.
                                    if (id.length() <= 0) id = null;
                                    if (id != null) {
                                        // On success break leaves the switch. If the dialog
                                        // throws, the user sees ErrorTryAgain, a refresh is
                                        // scheduled and the error is logged.
                                        try {
                                            context2.showEditParticipantDialog(id, member.name);
                                            break;
                                        } catch (Throwable error) {
                                            CharMapper.launchIntTask(context2, StringResources.ErrorTryAgain, false);
                                            context2.scheduleRefresh();
                                            AppState.logError(error);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            }
            case 3: {
                SharedAccountActivity context = (SharedAccountActivity)owner;
                SharedAccountViews pg = (SharedAccountViews)target;
                int order = SharedAccountActivity.requestCounter3;
                EditText editText = pg.ownerNameEdit;
                context.getClass();
                TokenAwareClient soc = new TokenAwareClient(context);
                // The counter is pre-incremented so each request carries a new number: if it holds
                // 4, it becomes 5 and 5 is passed to ApiRequest2.
                order = ++SharedAccountActivity.requestCounter3;
                String text = editText.getText().toString();
                ApiRequest2 result = new ApiRequest2(soc, order, text, 9);
                result.execute();
                // The status message is shown and the keyboard hidden right after execute, without
                // waiting for the request to finish.
                context.showStatusMessage(StringResources.CreatingSharedAccount);
                context.hideSoftInput(editText);
                break;
            }
            case 2: {
                AddressSearchController owner2 = (AddressSearchController)owner;
                EditText editText2 = (EditText)target;
                int pendingCount = AddressSearchController.pendingCount;
                owner2.getClass();

                // If the background has focused, pressed or hovered in its state, that state is
                // replaced with CharMapper's enabled-focused set, or its selected variant for a
                // selected view. jumpToCurrentState then skips the transition animation.
                if (view != null) {
                    Drawable background = view.getBackground();
                    if (background != null) {
                        int[] currentState = background.getState();
                        int l = currentState.length;
                        for (int i = 0; i < l; i++) {
                            int sub = currentState[i];
                            if (sub == android.R.attr.state_focused || sub == android.R.attr.state_pressed
                                    || sub == android.R.attr.state_hovered) {

                                background.setState(view.isSelected() ? CharMapper.enabledFocusedSelectedStates : CharMapper.enabledFocusedStates);
                                break;
                            }
                        }

                        background.jumpToCurrentState();
                    }
                }

                editText2.setText("");
                // owner2.activity must be a MainActivity, because the keyboard is opened through
                // that cast.
                SoftInputHider soxr = (SoftInputHider) owner2.activity;
                ((MainActivity)soxr).showSoftInput(editText2);
                break;
            }
            case 1: {
                MainActivity context3 = (MainActivity)owner;
                MainScreenInitializer pg2 = (MainScreenInitializer)target;
                final boolean showHints = MainActivity.showHints;

                // The drawer opens only when handleTabTap does not take the tap, no lock is held
                // (drawerLockCount 0) and the left drawer (gravity 3, Gravity.LEFT) is in lock
                // mode 0 (LOCK_MODE_UNLOCKED).
                if (!context3.handleTabTap(pg2)) {
                    DrawerLayout dl = pg2.drawer;

                    if (context3.drawerLockCount == 0 && dl.getDrawerLockMode(3) == 0) {
                        // beforeDrawerOpen runs before openDrawer, so the activity can prepare
                        // while the drawer is still closed.
                        context3.beforeDrawerOpen();
                        dl.openDrawer(pg2.menu);
                    }
                }
                break;
            }
            case 0: {
                EntranceActivity context4 = (EntranceActivity)owner;
                EditText editText3 = (EditText)target;
                final ColoredSizeSpan attr = EntranceActivity.sharedSpan;
                context4.getClass();
                Editable nd = editText3.getText();
                Matcher matcher = DeviceConstants.getUrlMatcher();
                // Every match of the URL matcher is removed from the typed text. Without a match
                // the text is used as it is.
                matcher.reset(nd);
                String entrance;
                if (matcher.find()) {
                    entrance = matcher.replaceAll("");
                } else if ((Object) nd instanceof String) entrance = (String) (Object) nd;
                else entrance = nd.toString();

                // When AddressNormalizer rejects the text as a house number, the spaceEntrance
                // suffix is added to it before the address is returned.
                if (AddressNormalizer.isInvalidHouseNumber(entrance.length(), entrance)) {
                    StringBuilder sb = ViewUtils.sharedBuilder;
                    // sharedBuilder is a static builder, so it is emptied with setLength(0) before
                    // use to avoid keeping earlier content.
                    sb.setLength(0);
                    String suffix = context4.getString(StringResources.spaceEntrance);
                    sb.append(entrance);
                    sb.append(suffix);
                    entrance = sb.toString();
                }

                context4.finishWithAddress(context4.address, entrance, context4.addressIndex);
            }
        }

    }
}
