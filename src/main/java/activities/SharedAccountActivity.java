/*
 * Runs the shared-account screen. It asks the server for the account through TokenAwareClient and
 * draws the cached AppState.sharedAccount into one of four layouts picked by its status, finishing
 * the activity on any other status. Clicks either open dialogs (payment method, invite, close
 * confirmation) or show a loading message and send an accept, reject or quit request. Drawing does
 * nothing until onPostCreate builds views and again after onDestroy drops them. The name, invite
 * and edit dialogs all focus a field, post a delayed task on a main-thread Handler cached in
 * MainHandlerHolder, and tie the dialog's button to the field.
 */
package activities;

import common.CharMapper;
import app.ui.AccountDeleteListener;
import app.ui.ActionItemHandler;
import app.ui.ButtonClickTask;
import app.ui.CardNumberWatcher;
import app.ui.ClickActionListener;
import app.ui.DialogActionListener2;
import app.ui.EditTextActionTask;
import ui.ExcludeParticipantListener;
import ui.InviteCancelListener;
import app.ui.ParticipantsAdapter;
import app.ui.PaymentBaseActivity;
import app.ui.SharedAccountCancelEditListener;
import app.ui.SharedAccountCancelListener;
import app.ui.SharedAccountClickListener;
import app.ui.SharedAccountClickListener2;
import app.ui.SharedAccountDialogClick;
import app.ui.SharedAccountDialogListener;
import app.ui.SharedAccountLabelProvider;
import app.ui.SharedAccountTask;
import app.ui.SharedAccountViews;
import app.ui.AppUtils;

import app.model.AccountMember;
import app.model.ContactRef;
import app.model.FlaggedAmount;
import app.model.Order;
import app.model.OrderDialog;
import app.model.PaymentMethod;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

import com.markupartist.android.widget.ActionBar;

import app.ui2.Listener;
import app.ui2.MainHandlerHolder;
import app.ui2.TransliteratingTextWatcher;
import app.ui2.TypefaceUtils;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import actionbar.ActionBarIds;

import app.search.AdPublishRequest;
import app.search.Tracker;
import app.search.ApiRequest2;
import app.search.PaymentMethodUtils;
import app.search.SharedAccountHost;
import app.search.TokenAwareClient;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.flow.AppState;
import app.flow.AlertParams;
import app.flow.DialogOptions;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;

/**
 * Handles the screen's clicks itself through View.OnClickListener and serves the request layer
 * through the SharedAccountHost methods at the end of the class.
 */
public final class SharedAccountActivity extends PaymentBaseActivity implements View.OnClickListener, SharedAccountHost {
    /**
     * Supplies the ids for the accept, reject and quit requests sent from onClick. It is
     * pre-incremented, so the first id handed out is 2, and being static the sequence carries on
     * across activity instances.
     */
    public static int requestCounter3 = 1;
    /** The ids of the invite and rename requests that the dialogs' listeners send. */
    public static int requestCounter;
    /**
     * Holds the delay last passed to scheduleRetry, which getLastDelay returns. Being static, it
     * outlives any one activity instance.
     */
    public static long accountId;
    public static long storedTime;
    /**
     * Null before onPostCreate and after onDestroy. Each method here that reads it checks for null
     * first, so a call that arrives in those windows changes nothing.
     */
    public SharedAccountViews views;

    /**
     * Once true, onResumeFlow sends no further refresh request, so only the first resume pass
     * loads the account.
     */
    public boolean loadStarted;
    /**
     * Created on the first status-3 render that has members. Later renders swap in the new member
     * array and notify it instead of building a new adapter.
     */
    public ParticipantsAdapter membersAdapter;
    /**
     * Only the first loading pass posts the delayed SharedAccountTask. This flag is cleared right
     * after it is checked.
     */
    public boolean firstLoad = true;

    /**
     * Default labels that renderState shows when the server sends a null or empty text for a view.
     * Each one is built on first use only.
     */
    public final Lazy defaultTitle;
    public final Lazy defaultName;
    public final Lazy defaultSubtitle;
    public final Lazy defaultCaption;
    public final Lazy defaultDetail;
    public final Lazy defaultOwnerName;
    public final Lazy defaultMemberName;
    public final Lazy defaultEmail;
    public final Lazy defaultHint;

    public SharedAccountActivity() {
        // With LazyThreadSafetyMode.NONE nothing is computed in the constructor. Each default label is
        // produced on its first getValue call.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Each Lazy gets its own provider index. Indexes 0 through 8 are each used exactly once
        // across the nine labels.
        defaultTitle = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 5));
        defaultName = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 4));
        defaultSubtitle = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 6));
        defaultCaption = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 7));
        defaultDetail = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 8));
        defaultOwnerName = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 2));
        defaultMemberName = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 3));
        defaultEmail = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 0));
        defaultHint = LazyKt.lazy(mode, new SharedAccountLabelProvider(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.shared_account);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The views holder wraps the Container layout. Until this line runs, renderState and
        // showStatusMessage see a null views and return early.
        setTitleRes(StringResources.SharedAccount);
        SharedAccountViews localViews = new SharedAccountViews((ViewGroup) findViewById(ViewIds.Container));
        views = localViews;
        ActionBar localActionBar = this.actionBar;
        if (localActionBar != null) {
            // The action bar item's view is kept as contentView and starts hidden. Only a status-3
            // render shows it, and hideTitleExtra hides it again for the other statuses.
            View localView = localActionBar.addAction(new ActionItemHandler(this, 1));
            if (localView != null) {
                localViews.contentView = localView;
                AppUtils.setVisibilityIfChanged(8, localView);
            }
        }
        // Most controls route to onClick, which tells them apart by view id. The create button
        // instead gets its own ClickActionListener, which holds the views.
        localViews.paymentMethodPencil.setOnClickListener(this);
        localViews.paymentMethodReset.setOnClickListener(this);
        localViews.inviteButton.setOnClickListener(this);
        localViews.inviteButton1.setOnClickListener(this);
        localViews.orderHistoryButton.setOnClickListener(this);
        localViews.closeSharedAccountButton.setOnClickListener(this);
        localViews.payFrame.setOnClickListener(this);
        localViews.paymentSelectImage.setOnClickListener(this);
        localViews.createSharedAccountButton.setOnClickListener(new ClickActionListener(3, this, localViews));
        localViews.invitedYesButton.setOnClickListener(this);
        localViews.invitedNoButton.setOnClickListener(this);
        localViews.quitMemberButton.setOnClickListener(this);
        localViews.scrollView.setIndicator(localViews.bottomShadow);
        TypefaceUtils.setBold((TextView) findViewById(ActionBarIds.actionbar_title2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this, renderState, hideTitleExtra and showStatusMessage return at once, so network
        // callbacks that land after destruction touch no views.
        views = null;
    }

    @Override
    public final void onResumeFlow() {
        super.onResumeFlow();
        // A finishing activity sends nothing. Otherwise the refresh goes out once, on the first
        // resume pass, because loadStarted is never cleared in this class.
        if (!isFinishing() && !loadStarted) {
            loadStarted = true;
            Tracker apiClient = new TokenAwareClient(this);
            Order current = AppState.sharedAccount;
            Handler handler = null;
            // Passes the cached account's id when one exists, else null, so the first visit asks
            // without an id.
            apiClient.refreshSharedAccount(current != null ? current.id : null);
            // The first load also schedules SharedAccountTask(this, 0) one second after the
            // refresh request is sent.
            if (firstLoad) {
                firstLoad = false;
                SharedAccountTask loadTask = new SharedAccountTask(this, 0);
                // reuse the shared main-thread handler, creating it once under the lock
                Looper mainLooper = Looper.getMainLooper();
                // Fast path without the lock: a cached handler whose looper is the main looper is
                // used as is. A handler on another looper is treated as missing.
                Handler uiHandler = MainHandlerHolder.handler;
                cached: {
                    if (uiHandler != null) {
                        if (uiHandler.getLooper() != mainLooper) {
                            uiHandler = null;
                        }
                        if (uiHandler != null) {
                            break cached;
                        }
                    }
                    // Re-reads the holder under the lock so that threads racing here end up
                    // sharing one stored Handler. One that is missing or bound to another looper
                    // is replaced with a new main-looper Handler.
                    synchronized (MainHandlerHolder.lock) {
                        Handler shared = MainHandlerHolder.handler;
                        created: {
                            if (shared != null) {
                                if (shared.getLooper() == mainLooper) {
                                    handler = shared;
                                }
                                if (handler != null) {
                                    break created;
                                }
                            }
                            handler = new Handler(mainLooper);
                            MainHandlerHolder.handler = handler;
                        }
                        uiHandler = handler;
                    }
                }
                // 1000 ms delay. Because the handler is bound to the main looper, the task runs on
                // the UI thread.
                uiHandler.postDelayed(loadTask, 1000L);
            }
        }
    }

    /**
     * Draws from the cache when an account is cached. Otherwise it only asks the server again with
     * no id and leaves the screen untouched.
     */
    public final void refreshState() {
        OrderDialog orderDialog = AppState.sharedAccount;
        if (orderDialog == null) {
            new TokenAwareClient(this).refreshSharedAccount(null);
        } else {
            renderState(orderDialog);
        }
    }

    @Override
    public final void hidePendingDialog() {
        // From here on, getServerTime reports -1 to the request layer.
        AppState.serverTime = -1L;
    }

    /**
     * Picks the layout from orderDialog.status: 0 create, 1 invited, 2 member, 3 owner; any other
     * value finishes the activity. Text views are rewritten only when the new text differs. A null
     * or empty server text falls back to a lazy default, except the main texts in cases 0 and 3,
     * whose views are hidden instead.
     */
    public final void renderState(OrderDialog orderDialog) {
        SharedAccountViews mViews = this.views;
        if (mViews != null) {
            // Removes the loading screen that showStatusMessage may have put up, before the chosen
            // layout is made visible.
            AppUtils.setVisibilityIfChanged(8, mViews.loadingLayout);
            int flow = orderDialog.status;
            LinearLayout invitedLayout = mViews.invitedLayout;
            LinearLayout memberLayout = mViews.memberLayout;
            LinearLayout accountOwnerLayout = mViews.accountOwnerLayout;
            LinearLayout createAccountLayout = mViews.createAccountLayout;
            // Scratch string reused by the cases. In case 3 it may end up holding the payment
            // contact value, which then reaches bindPaymentView.
            String str = null;
            switch (flow) {
                case 0: {
                    this.hideTitleExtra();
                    TextView ownerNameEdit = mViews.ownerNameEdit;
                    // Any name left in the owner field is wiped whenever the create-account layout
                    // is shown. It is only touched when non-empty.
                    if (ownerNameEdit.length() > 0) {
                        ownerNameEdit.setText("");
                    }
                    AppUtils.setVisibilityIfChanged(8, invitedLayout);
                    AppUtils.setVisibilityIfChanged(8, memberLayout);
                    AppUtils.setVisibilityIfChanged(8, accountOwnerLayout);
                    AppUtils.setVisibilityIfChanged(0, createAccountLayout);
                    str = orderDialog.text;
                    TextView memberText = mViews.createAccountText;
                    // An empty or null text hides this view rather than falling back to a default
                    // label.
                    if (str != null && str.length() != 0) {
                        if (!android.text.TextUtils.equals(str, memberText.getText())) {
                            memberText.setText(str);
                        }
                    } else {
                        AppUtils.setVisibilityIfChanged(8, memberText);
                    }
                    String isRef = orderDialog.button1;
                    TextView markupRef = mViews.createSharedAccountButton;
                    // The create button shows button1 when the server sends one, else defaultHint.
                    // For example, button1 "" gives defaultHint.
                    if (isRef != null && isRef.length() != 0) {
                        if (!android.text.TextUtils.equals(isRef, markupRef.getText())) {
                            markupRef.setText(isRef);
                        }
                    } else {
                        String isRef1 = (String) this.defaultHint.getValue();
                        if (android.text.TextUtils.equals(isRef1, markupRef.getText()) == false) {
                            markupRef.setText(isRef1);
                        }
                    }
                    break;
                }
                case 1: {
                    this.hideTitleExtra();
                    AppUtils.setVisibilityIfChanged(8, memberLayout);
                    AppUtils.setVisibilityIfChanged(8, accountOwnerLayout);
                    AppUtils.setVisibilityIfChanged(8, createAccountLayout);
                    AppUtils.setVisibilityIfChanged(0, invitedLayout);
                    str = orderDialog.text;
                    // Null and empty text both end at defaultTitle. For example, text "" makes
                    // confirmRef null, so defaultTitle is used, while text "Join" is used as is.
                    if (str != null) {
                        String confirmRef = str;
                        if (!(confirmRef.length() > 0)) {
                            confirmRef = null;
                        }
                        if (confirmRef != null) {
                            str = confirmRef;
                        } else {
                            str = (String) this.defaultTitle.getValue();
                        }
                    } else {
                        str = (String) this.defaultTitle.getValue();
                    }
                    TextView invitedText = mViews.invitedText;
                    // TextUtils.equals compares against the current text so setText runs only on a
                    // real change. The same check guards every text update in this method.
                    if (android.text.TextUtils.equals(str, invitedText.getText()) == false) {
                        invitedText.setText(str);
                    }
                    // The yes button takes button1 or defaultSubtitle, and the no button below
                    // takes button2 or defaultName, by the same null-or-empty rule.
                    String confirmTitleText = orderDialog.button1;
                    if (confirmTitleText != null) {
                        String confirmRef1 = confirmTitleText;
                        if (!(confirmRef1.length() > 0)) {
                            confirmRef1 = null;
                        }
                        if (confirmRef1 != null) {
                            confirmTitleText = confirmRef1;
                        } else {
                            confirmTitleText = (String) this.defaultSubtitle.getValue();
                        }
                    } else {
                        confirmTitleText = (String) this.defaultSubtitle.getValue();
                    }
                    TextView invitedYesButton = mViews.invitedYesButton;
                    if (android.text.TextUtils.equals(confirmTitleText, invitedYesButton.getText()) == false) {
                        invitedYesButton.setText(confirmTitleText);
                    }
                    String name = orderDialog.button2;
                    if (name != null) {
                        String name1 = name;
                        if (!(name1.length() > 0)) {
                            name1 = null;
                        }
                        if (name1 != null) {
                            name = name1;
                        } else {
                            name = (String) this.defaultName.getValue();
                        }
                    } else {
                        name = (String) this.defaultName.getValue();
                    }
                    TextView textView = mViews.invitedNoButton;
                    if (android.text.TextUtils.equals(name, textView.getText()) == false) {
                        textView.setText(name);
                    }
                    break;
                }
                case 2: {
                    this.hideTitleExtra();
                    AppUtils.setVisibilityIfChanged(8, invitedLayout);
                    AppUtils.setVisibilityIfChanged(8, accountOwnerLayout);
                    AppUtils.setVisibilityIfChanged(8, createAccountLayout);
                    AppUtils.setVisibilityIfChanged(0, memberLayout);
                    // Member text falls back to defaultCaption and the quit button to
                    // defaultDetail when the server sends nothing usable.
                    str = orderDialog.text;
                    TextView memberText1 = mViews.memberText;
                    if (str != null && str.length() != 0) {
                        if (!android.text.TextUtils.equals(str, memberText1.getText())) {
                            memberText1.setText(str);
                        }
                    } else {
                        str = (String) this.defaultCaption.getValue();
                        if (android.text.TextUtils.equals(str, memberText1.getText()) == false) {
                            memberText1.setText(str);
                        }
                    }
                    str = orderDialog.button1;
                    memberText1 = mViews.quitMemberButton;
                    if (str != null && str.length() != 0) {
                        if (!android.text.TextUtils.equals(str, memberText1.getText())) {
                            memberText1.setText(str);
                        }
                    } else {
                        String isRef2 = (String) this.defaultDetail.getValue();
                        if (android.text.TextUtils.equals(isRef2, memberText1.getText()) == false) {
                            memberText1.setText(isRef2);
                        }
                    }
                    break;
                }
                case 3: {
                    // Case 3 does not call hideTitleExtra: it shows contentView and sets the
                    // action bar's second title further down.
                    AppUtils.setVisibilityIfChanged(8, invitedLayout);
                    AppUtils.setVisibilityIfChanged(8, memberLayout);
                    AppUtils.setVisibilityIfChanged(8, createAccountLayout);
                    AppUtils.setVisibilityIfChanged(0, accountOwnerLayout);
                    ContactRef mContactRef = orderDialog.payment;
                    ViewGroup mViewGroup = mViews.paymentLayout;
                    LinearLayout linearLayout = mViews.paymentMethodCardLayout;
                    // stays true unless a stored payment method could be shown
                    boolean performProgress = true;
                    // The stored card is shown only when the contact has a non-empty type and
                    // value, the type maps to a non-zero method code, and AppState finds a
                    // matching payment method. Any failure leaves performProgress true.
                    if (mContactRef != null) {
                        String kind = mContactRef.type;
                        if (kind != null && kind.length() != 0) {
                            str = mContactRef.value;
                            if (str != null && str.length() != 0) {
                                // A code of 0 means the type string is not a known payment kind,
                                // so the picker is shown instead.
                                int paymentKind = PaymentMethodUtils.getMethodCode(kind);
                                if (paymentKind != 0) {
                                    PaymentMethod paymentMethod = AppState.findPaymentMethod(paymentKind, str);
                                    if (paymentMethod != null) {
                                        AppUtils.setVisibilityIfChanged(0, linearLayout);
                                        AppUtils.setVisibilityIfChanged(8, mViewGroup);
                                        String payTemplateRef = paymentMethod.comment;
                                        TextView methodCommentView = mViews.paymentMethodComment;
                                        if (payTemplateRef != null && payTemplateRef.length() != 0) {
                                            AppUtils.setVisibilityIfChanged(0, methodCommentView);
                                            // Intrinsics.areEqual is null-safe, so a null current
                                            // text compares without throwing.
                                            if (!Intrinsics.areEqual(methodCommentView.getText(), payTemplateRef)) {
                                                methodCommentView.setText(payTemplateRef);
                                            }
                                            String styleRef = paymentMethod.style;
                                            String styleStr = (String) methodCommentView.getTag();
                                            // The view's tag caches the style whose drawable is
                                            // shown, so the drawable is reloaded only when the
                                            // style changes. For example, a tag of "visa" and a
                                            // style of "visa" skip the reload, and a style of null
                                            // against a non-null tag reloads it.
                                            if (styleRef == null ? styleStr != null : !Intrinsics.areEqual(styleRef, styleStr)) {
                                                methodCommentView.setCompoundDrawablesWithIntrinsicBounds(
                                                        PaymentMethodUtils.getCardDrawableId(this, styleRef), 0, 0, 0);
                                                methodCommentView.setTag(styleRef);
                                            }
                                        } else {
                                            AppUtils.setVisibilityIfChanged(8, methodCommentView);
                                        }
                                        performProgress = false;
                                    }
                                }
                            }
                        }
                    }
                    // Picker path: the stored-card layout is hidden and the payment layout is
                    // bound instead. str here is the contact value when the contact had a
                    // non-empty type, otherwise null.
                    if (performProgress) {
                        AppUtils.setVisibilityIfChanged(8, linearLayout);
                        AppUtils.setVisibilityIfChanged(0, mViewGroup);
                        // The call passes this screen's payment views, the payment methods the
                        // dialog offers, and the dialog itself. The literal flags and nulls are
                        // kept exactly as given.
                        this.bindPaymentView(0, 1, null, "SELECT", str, null, mViews.paymentLayout, mViews.paymentSpace,
                                mViews.paymentLabel, mViews.payFrame, mViews.paymentText, mViews.paymentImage,
                                mViews.paymentSelectImage, true, orderDialog.paymentMethods, null, null, false, true, false,
                                true, orderDialog);
                    }
                    String ownerText = orderDialog.text;
                    TextView accountOwnerText = mViews.accountOwnerText;
                    // An empty owner text hides the owner text view rather than showing a default.
                    if (ownerText != null && ownerText.length() != 0) {
                        if (!android.text.TextUtils.equals(ownerText, accountOwnerText.getText())) {
                            accountOwnerText.setText(ownerText);
                        }
                    } else {
                        AppUtils.setVisibilityIfChanged(8, accountOwnerText);
                    }
                    // Bits of flags: 1 hides both invite buttons, 4 hides the close button, 2
                    // hides the order-history button. For example, flags 5 hide the invite and
                    // close buttons and keep history visible.
                    int orderFlags = orderDialog.flags;
                    AccountMember[] accountMembers = orderDialog.members;
                    TextView inviteButton = mViews.inviteButton;
                    TextView inviteButton1 = mViews.inviteButton1;
                    if ((orderFlags & 1) == 0) {
                        String inviteText = orderDialog.button1;
                        // With members present, the second invite button is used with button1 or
                        // defaultMemberName. With none, the first is used with button1 or
                        // defaultOwnerName. Only one of the two is visible.
                        if (accountMembers != null && accountMembers.length != 0) {
                            if (inviteText != null && inviteText.length() != 0) {
                                if (!android.text.TextUtils.equals(inviteText, inviteButton1.getText())) {
                                    inviteButton1.setText(inviteText);
                                }
                            } else {
                                String memberTextTag = (String) this.defaultMemberName.getValue();
                                if (android.text.TextUtils.equals(memberTextTag, inviteButton1.getText()) == false) {
                                    inviteButton1.setText(memberTextTag);
                                }
                            }
                            AppUtils.setVisibilityIfChanged(8, inviteButton);
                            AppUtils.setVisibilityIfChanged(0, inviteButton1);
                        } else {
                            if (inviteText != null && inviteText.length() != 0) {
                                if (!android.text.TextUtils.equals(inviteText, inviteButton.getText())) {
                                    inviteButton.setText(inviteText);
                                }
                            } else {
                                String ownerTextTag = (String) this.defaultOwnerName.getValue();
                                if (android.text.TextUtils.equals(ownerTextTag, inviteButton.getText()) == false) {
                                    inviteButton.setText(ownerTextTag);
                                }
                            }
                            AppUtils.setVisibilityIfChanged(0, inviteButton);
                            AppUtils.setVisibilityIfChanged(8, inviteButton1);
                        }
                    } else {
                        AppUtils.setVisibilityIfChanged(8, inviteButton);
                        AppUtils.setVisibilityIfChanged(8, inviteButton1);
                    }
                    int closeButtonFlags = orderFlags & 4;
                    TextView closeButton = mViews.closeSharedAccountButton;
                    if (closeButtonFlags == 0) {
                        // The close button uses button2 when non-empty, else defaultEmail. It is
                        // made visible before its text is set.
                        String name2 = orderDialog.button2;
                        AppUtils.setVisibilityIfChanged(0, closeButton);
                        if (name2 != null && name2.length() != 0) {
                            if (!android.text.TextUtils.equals(name2, closeButton.getText())) {
                                closeButton.setText(name2);
                            }
                        } else {
                            String emailRef = (String) this.defaultEmail.getValue();
                            if (android.text.TextUtils.equals(emailRef, closeButton.getText()) == false) {
                                closeButton.setText(emailRef);
                            }
                        }
                    } else {
                        AppUtils.setVisibilityIfChanged(8, closeButton);
                    }
                    boolean active = (orderFlags & 2) == 0;
                    AppUtils.setVisibilityIfChanged(active ? 0 : 8, mViews.orderHistoryButton);
                    LinearLayout participantsLayout = mViews.participantsLayout;
                    // An empty or null members array hides the whole participants block and leaves
                    // the old child views in place.
                    if (accountMembers != null && accountMembers.length != 0) {
                        AppUtils.setVisibilityIfChanged(0, participantsLayout);
                        // Reuse keeps the same adapter across renders. Replacing its participants
                        // and notifying updates what getView returns.
                        ParticipantsAdapter participantsAdapter = this.membersAdapter;
                        if (participantsAdapter != null) {
                            participantsAdapter.participants = accountMembers;
                            participantsAdapter.notifyDataSetChanged();
                        } else {
                            participantsAdapter = new ParticipantsAdapter(this, accountMembers);
                            this.membersAdapter = participantsAdapter;
                        }
                        int itemCount = participantsAdapter.participants.length;
                        ViewGroup participantsView = mViews.participantsList;
                        int childCount = participantsView.getChildCount();
                        // Visits every index up to the larger of members and existing children.
                        // For example, 3 members and 1 child give 3 passes, the last two adding
                        // new rows, while 1 member and 3 children give 3 passes that may remove
                        // the extra rows.
                        int totalCount = Math.max(itemCount, childCount);
                        int i = 0;
                        while (i < totalCount) {
                            View memberChild = participantsView.getChildAt(i);
                            // getView may hand back the existing child at this index. Only when it
                            // returns a different view is the child removed and, inside the member
                            // range, replaced.
                            View pview = participantsAdapter.getView(i, memberChild, participantsView);
                            if (memberChild != pview) {
                                if (memberChild != null) {
                                    participantsView.removeViewAt(i);
                                    // A removed child past the last member is not replaced. The
                                    // loop bound drops by one and the index stays, so the next
                                    // child, now at that position, is visited next.
                                    if (i >= itemCount) {
                                        totalCount--;
                                        continue;
                                    }
                                }
                                // The click listener is attached only to newly inserted rows. A
                                // row reused from the previous render keeps the listener it
                                // already had.
                                pview.setOnClickListener(new ClickActionListener(4, this, participantsView));
                                participantsView.addView(pview, i);
                            }
                            i++;
                        }
                    } else {
                        AppUtils.setVisibilityIfChanged(8, participantsLayout);
                    }
                    // With an action bar, the extra item is shown and the second title shows the
                    // account name. Without one, both steps are skipped.
                    ActionBar orderState = this.actionBar;
                    if (orderState != null) {
                        View contentView = mViews.contentView;
                        if (contentView != null) {
                            AppUtils.setVisibilityIfChanged(0, contentView);
                        }
                        orderState.setTitle2(orderDialog.name);
                    }
                    break;
                }
                default:
                    // An unknown status closes the screen rather than leaving the previous layout
                    // up.
                    this.finish();
                    break;
            }
        }
    }

    /**
     * Hides the action bar's second title and the extra item. It does nothing when the item was
     * never added, even if the second title is visible.
     */
    public final void hideTitleExtra() {
        SharedAccountViews mViews = this.views;
        if (mViews != null) {
            View contentView = mViews.contentView;
            if (contentView != null) {
                ActionBar bar = this.actionBar;
                if (bar != null) {
                    TextView title2View = bar.getTitle2View();
                    if (title2View != null) {
                        AppUtils.setVisibilityIfChanged(8, title2View);
                    }
                }
                AppUtils.setVisibilityIfChanged(8, contentView);
            }
        }
    }

    /**
     * Dispatches on view id. Every branch reads the cached account, whose id may be null. Payment,
     * reset and history act directly; the accept, reject and quit branches show a loading message
     * first and then send a request numbered from requestCounter3.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            int viewId = view.getId();
            Order appState = AppState.sharedAccount;
            String orderId;
            if (appState != null) {
                orderId = appState.id;
            } else {
                orderId = null;
            }
            // Pay, Pencil and Select all open the same payment-method dialog, and only while an
            // account is cached.
            if (viewId == ViewIds.Pay || viewId == ViewIds.Pencil || viewId == ViewIds.Select) {
                if (appState != null) {
                    this.showPaymentMethodDialog(appState, null, 0L, 0, "SHARED_ACCOUNT");
                }
            } else if (viewId == ViewIds.ResetSelectedPaymentMethod) {
                if (appState != null) {
                    String id2 = appState.id;
                    // A null or empty id sends no card-binding request. Otherwise the cached id
                    // and version go to startCardBinding.
                    if (id2 != null) {
                        if (!(id2.length() > 0)) {
                            id2 = null;
                        }
                        if (id2 != null) {
                            this.startCardBinding(id2, appState.version, 0, null, null, false, "SHARED_ACCOUNT");
                        }
                    }
                }
            } else if (viewId == ViewIds.OrderHistoryButton) {
                // The history screen is opened even with no cached account; the id extra is then
                // null.
                Intent setterIntent = new Intent(this, HistoryActivity.class);
                setterIntent.putExtra("type", "SHARED_ACCOUNT");
                setterIntent.putExtra("id", orderId);
                this.startActivitySafely(setterIntent);
            } else if (viewId == ViewIds.InviteButton || viewId == ViewIds.InviteButton1) {
                // Any Throwable from building the invite dialog is reported with the ErrorTryAgain
                // text through CharMapper.launchIntTask. The screen then schedules a refresh and
                // logs the error.
                try {
                    this.showInviteDialog();
                } catch (Throwable t) {
                    CharMapper.launchIntTask(this, StringResources.ErrorTryAgain, false);
                    this.scheduleRefresh();
                    AppState.logError(t);
                }
            } else if (viewId == ViewIds.CloseSharedAccountButton) {
                // Asks for confirmation first. Only the Yes button gets AccountDeleteListener,
                // carrying the account id; No has no listener.
                AlertParams alertBuilder = new AlertParams();
                Resources resources = this.getResources();
                alertBuilder.message = resources.getString(StringResources.CloseAccountQuestion);
                alertBuilder.positiveText = resources.getString(StringResources.Yes);
                alertBuilder.neutralText = resources.getString(StringResources.No);
                alertBuilder.positiveListener = new AccountDeleteListener(this, orderId, 0);
                this.showAlert(alertBuilder);
            } else if (viewId == ViewIds.InvitedNoButton) {
                // Reject and accept send the same request type, differing only in the boolean
                // (false rejects, true accepts). The loading message is shown before the request
                // starts.
                this.showStatusMessage(StringResources.SharedAccountRejectingInvite);
                TokenAwareClient tokenAwareClient3 = new TokenAwareClient(this);
                int mRequestId3 = ++requestCounter3;
                new AdPublishRequest(tokenAwareClient3, mRequestId3, false, orderId).execute();
            } else if (viewId == ViewIds.InvitedYesButton) {
                this.showStatusMessage(StringResources.SharedAccountAcceptInvite);
                TokenAwareClient tokenAwareClient2 = new TokenAwareClient(this);
                int mRequestId2 = ++requestCounter3;
                new AdPublishRequest(tokenAwareClient2, mRequestId2, true, orderId).execute();
            } else if (viewId == ViewIds.QuitMemberButton) {
                // Leaving the account uses ApiRequest2 with the account id and the constant 11,
                // under a fresh request id.
                this.showStatusMessage(StringResources.LogoutSharedAccount);
                TokenAwareClient tokenAwareClient1 = new TokenAwareClient(this);
                int mRequestId1 = ++requestCounter3;
                new ApiRequest2(tokenAwareClient1, mRequestId1, orderId, 11).execute();
            }
        }
    }

    /**
     * Redraws the cached account and so removes any loading screen. It does nothing when no
     * account is cached.
     */
    @Override
    public final void clearPending() {
        OrderDialog orderDialog = AppState.sharedAccount;
        if (orderDialog != null) {
            this.renderState(orderDialog);
        }
    }

    /**
     * Hides all four state layouts and the action bar extras, then shows the loading layout with
     * the given string resource. A later renderState hides it again.
     */
    public final void showStatusMessage(int id) {
        SharedAccountViews mViews = this.views;
        if (mViews != null) {
            this.hideTitleExtra();
            AppUtils.setVisibilityIfChanged(8, mViews.invitedLayout);
            AppUtils.setVisibilityIfChanged(8, mViews.memberLayout);
            AppUtils.setVisibilityIfChanged(8, mViews.accountOwnerLayout);
            AppUtils.setVisibilityIfChanged(8, mViews.createAccountLayout);
            AppUtils.setVisibilityIfChanged(0, mViews.loadingLayout);
            mViews.loadingText.setText(id);
        }
    }

    /**
     * Builds the owner-name dialog. A non-empty initialName pre-fills the field and adds a Forget
     * button. Save and Back each get a SharedAccountDialogClick tied to the field, and the
     * edit-cancel listener is attached as well.
     */
    public final void showSetNameDialog(String initialName) {
        XAlertDialog.Builder builder = this.createBuilder();
        LayoutInflater layoutInflater = LayoutInflater.from(builder.b.a);
        int layoutResourceId = LayoutIds.dialog_set_name;
        Handler handler = null;
        View realView = layoutInflater.inflate(layoutResourceId, null, false);
        builder.b.q = realView;
        EditText editText = (EditText) realView.findViewById(ViewIds.Name);
        if (initialName != null && initialName.length() != 0) {
            editText.setText(initialName);
            builder.i(StringResources.Forget, new SharedAccountDialogClick(this, editText, 1));
        }
        // A failure to take focus is logged and the dialog is still built.
        try {
            editText.requestFocus();
        } catch (Throwable e) {
            AppState.logError(e);
        }
        // Puts the cursor after any pre-filled name, so typing continues at the end.
        editText.setSelection(editText.length());
        this.hideKeyboardFor(editText);
        EditTextActionTask editTextFocus = new EditTextActionTask(this, editText, 2);
        Looper mainLooper = Looper.getMainLooper();
        Handler uiHandler = MainHandlerHolder.handler;
        cached: {
            if (uiHandler != null) {
                if (uiHandler.getLooper() != mainLooper) {
                    uiHandler = null;
                }
                if (uiHandler != null) {
                    break cached;
                }
            }
            synchronized (MainHandlerHolder.lock) {
                Handler shared = MainHandlerHolder.handler;
                created: {
                    if (shared != null) {
                        if (shared.getLooper() == mainLooper) {
                            handler = shared;
                        }
                        if (handler != null) {
                            break created;
                        }
                    }
                    handler = new Handler(mainLooper);
                    MainHandlerHolder.handler = handler;
                }
                uiHandler = handler;
            }
        }
        // The field task runs 333 ms later on the shared main-thread handler, after the dialog has
        // been shown below.
        uiHandler.postDelayed(editTextFocus, 333L);
        builder.l(StringResources.Save, new SharedAccountDialogClick(this, editText, 2));
        SharedAccountCancelEditListener dialogCancel = new SharedAccountCancelEditListener(this, editText, 1);
        XAlertController.AlertParams params = builder.b;
        params.m = dialogCancel;
        params.l = true;
        builder.g(StringResources.Back, new SharedAccountDialogClick(this, editText, 3));
        // The shown dialog is stored in currentDialog, and one of its buttons is handed to
        // ButtonClickTask.
        Button yesButton = (this.currentDialog = builder.p()).c(-1);
        ButtonClickTask buttonEnablerTask = new ButtonClickTask(yesButton);
        // The same task listens to the field's keys, editor actions and text changes, so it sees
        // every edit to the name.
        editText.setOnKeyListener(buttonEnablerTask);
        editText.setOnEditorActionListener(buttonEnablerTask);
        editText.addTextChangedListener(buttonEnablerTask);
    }

    /**
     * Builds the invite dialog with phone and name fields. The Invite and Back buttons each get a
     * SharedAccountClickListener holding both fields, with 0 and 1 as the last argument. The
     * InviteCancelListener gets the same fields.
     */
    public final void showInviteDialog() {
        XAlertDialog.Builder builder = this.createBuilder();
        LayoutInflater layoutInflater = LayoutInflater.from(builder.b.a);
        int layoutResourceId = LayoutIds.dialog_invite_participant;
        Handler handler = null;
        View realView = layoutInflater.inflate(layoutResourceId, null, false);
        EditText phoneEdit = (EditText) realView.findViewById(ViewIds.Phone);
        try {
            phoneEdit.requestFocus();
        } catch (Throwable e) {
            AppState.logError(e);
        }
        this.hideKeyboardFor(phoneEdit);
        EditTextActionTask editTextFocus = new EditTextActionTask(this, phoneEdit, 0);
        Looper mainLooper = Looper.getMainLooper();
        Handler uiHandler = MainHandlerHolder.handler;
        cached: {
            if (uiHandler != null) {
                if (uiHandler.getLooper() != mainLooper) {
                    uiHandler = null;
                }
                if (uiHandler != null) {
                    break cached;
                }
            }
            synchronized (MainHandlerHolder.lock) {
                Handler shared = MainHandlerHolder.handler;
                created: {
                    if (shared != null) {
                        if (shared.getLooper() == mainLooper) {
                            handler = shared;
                        }
                        if (handler != null) {
                            break created;
                        }
                    }
                    handler = new Handler(mainLooper);
                    MainHandlerHolder.handler = handler;
                }
                uiHandler = handler;
            }
        }
        uiHandler.postDelayed(editTextFocus, 333L);
        EditText nameEdit = (EditText) realView.findViewById(ViewIds.Name);
        TextView phonePrefix = (TextView) realView.findViewById(ViewIds.PhonePrefix);
        builder.b.q = realView;
        builder.m(StringResources.InviteParticipant);
        builder.l(StringResources.Invite, new SharedAccountClickListener(this, phoneEdit, nameEdit, 0));
        InviteCancelListener dialogCancel = new InviteCancelListener(this, phoneEdit, nameEdit, 0);
        XAlertController.AlertParams params = builder.b;
        params.m = dialogCancel;
        params.l = true;
        builder.i(StringResources.Back, new SharedAccountClickListener(this, phoneEdit, nameEdit, 1));
        Button yesButton = (this.currentDialog = builder.p()).c(-1);
        // The button starts disabled. The CardNumberWatcher added next receives it along with the
        // phone field.
        yesButton.setEnabled(false);
        phoneEdit.addTextChangedListener(new CardNumberWatcher(phoneEdit, yesButton));
        // Two watchers run on the phone field in the order added: CardNumberWatcher first, then
        // TransliteratingTextWatcher.
        phoneEdit.addTextChangedListener(new TransliteratingTextWatcher(phoneEdit));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the prefix copies the field's text size in
        // pixels, together with its text colors.
        phonePrefix.setTextSize(0, phoneEdit.getTextSize());
        phonePrefix.setTextColor(phoneEdit.getTextColors());
        // The field's paddings are read before it is re-padded, so the prefix gets the original
        // values.
        int paddingLeft = phoneEdit.getPaddingLeft();
        int topPadding = phoneEdit.getPaddingTop();
        int paddingBottom = phoneEdit.getPaddingBottom();
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the prefix is measured at its natural width.
        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        phonePrefix.measure(unspecifiedSpec, unspecifiedSpec);
        // shift the phone text right so it starts after the prefix label
        phoneEdit.setPadding(phonePrefix.getMeasuredWidth() + paddingLeft, topPadding, phoneEdit.getPaddingRight(),
                paddingBottom);
        // The prefix keeps the field's original left, top and bottom padding, with no right
        // padding. For example, a 60 px prefix and 24 px left padding give the field 84 px on the
        // left and the prefix 24 px.
        phonePrefix.setPadding(paddingLeft, topPadding, 0, paddingBottom);
        phonePrefix.setGravity(phoneEdit.getGravity());
        // The field is measured after re-padding. A positive height becomes the prefix's minimum
        // so the two line up; a height of 0 is skipped.
        phoneEdit.measure(unspecifiedSpec, unspecifiedSpec);
        int height = phoneEdit.getMeasuredHeight();
        if (height > 0) {
            phonePrefix.setMinHeight(height);
        }
        // Only the name field feeds ButtonClickTask here; phone edits reach the button through
        // CardNumberWatcher.
        ButtonClickTask buttonEnablerTask = new ButtonClickTask(yesButton);
        nameEdit.setOnKeyListener(buttonEnablerTask);
        nameEdit.setOnEditorActionListener(buttonEnablerTask);
        nameEdit.addTextChangedListener(buttonEnablerTask);
    }

    /**
     * phone must not be null, because its length is read directly. An empty phone skips the
     * formatted string and leaves builder.b.d as the builder set it.
     */
    public final void showEditParticipantDialog(String phone, String name) {
        XAlertDialog.Builder builder = this.createBuilder();
        LayoutInflater layoutInflater = LayoutInflater.from(builder.b.a);
        int layoutResourceId = LayoutIds.dialog_edit_participant;
        Handler handler = null;
        View realView = layoutInflater.inflate(layoutResourceId, null, false);
        builder.b.q = realView;
        if (phone.length() > 0) {
            // AppUtils.sharedBuilder is shared, so it is emptied before use and its contents are
            // copied out at once with toString.
            StringBuilder builder2 = AppUtils.sharedBuilder;
            builder2.setLength(0);
            // The result is "+7", then a figure space (U+2007), then the phone as formatted by
            // Listener.formatPhoneInput.
            String title = builder2.append('+').append('7').append('\u2007')
                    .append(Listener.formatPhoneInput(phone, null)).toString();
            builder.b.d = title;
        }
        EditText nameEdit = (EditText) realView.findViewById(ViewIds.Name);
        if (name != null && name.length() != 0) {
            nameEdit.setText(name);
        }
        try {
            nameEdit.requestFocus();
        } catch (Throwable e) {
            AppState.logError(e);
        }
        // A pre-filled name leaves the cursor at its end; an empty field leaves it at 0.
        nameEdit.setSelection(nameEdit.length());
        this.hideKeyboardFor(nameEdit);
        EditTextActionTask editTextFocus = new EditTextActionTask(this, nameEdit, 1);
        Looper mainLooper = Looper.getMainLooper();
        Handler uiHandler = MainHandlerHolder.handler;
        cached: {
            if (uiHandler != null) {
                if (uiHandler.getLooper() != mainLooper) {
                    uiHandler = null;
                }
                if (uiHandler != null) {
                    break cached;
                }
            }
            synchronized (MainHandlerHolder.lock) {
                Handler shared = MainHandlerHolder.handler;
                created: {
                    if (shared != null) {
                        if (shared.getLooper() == mainLooper) {
                            handler = shared;
                        }
                        if (handler != null) {
                            break created;
                        }
                    }
                    handler = new Handler(mainLooper);
                    MainHandlerHolder.handler = handler;
                }
                uiHandler = handler;
            }
        }
        uiHandler.postDelayed(editTextFocus, 333L);
        // Save passes the phone and the field to DialogActionListener2. Exclude passes both the
        // original name and the field, so both the typed and the old name are available to its
        // listener.
        builder.l(StringResources.Save, new DialogActionListener2(this, phone, nameEdit, 3));
        SharedAccountCancelEditListener cancelEditListener = new SharedAccountCancelEditListener(this, nameEdit, 0);
        XAlertController.AlertParams params = builder.b;
        params.m = cancelEditListener;
        params.l = true;
        builder.g(StringResources.Exclude, new ExcludeParticipantListener(this, phone, name, nameEdit, 5));
        builder.i(StringResources.Back, new SharedAccountDialogClick(this, nameEdit, 0));
        Button yesButton = (this.currentDialog = builder.p()).c(-1);
        ButtonClickTask buttonEnablerTask = new ButtonClickTask(yesButton);
        nameEdit.setOnKeyListener(buttonEnablerTask);
        nameEdit.setOnEditorActionListener(buttonEnablerTask);
        nameEdit.addTextChangedListener(buttonEnablerTask);
    }

    /** Hides the loading layout that showStatusMessage put up: the cached state is shown again. */
    public final void hideStatusMessage() {
        clearPending();
    }

    /** A question with the options' texts; both buttons go to the options' listener. */
    public final void showOptionsDialog(DialogOptions options) {
        AlertParams params = new AlertParams();
        params.message = options.message;
        params.positiveText = options.positiveText;
        params.negativeText = options.negativeText;
        params.positiveListener = options.listener;
        params.negativeListener = options.listener;
        showDialog(params);
    }

    /** The invite dialog went away: the keyboard leaves its fields. */
    public final void onInviteCancelled(EditText phoneEdit, EditText nameEdit) {
        hideSoftInputs(phoneEdit, nameEdit);
    }

    /**
     * editText may be null, but editText2 must not be. Each field hides the keyboard only when it
     * holds focus. A refresh is then scheduled, and SharedAccountTask(this, 2) is posted to run
     * 500 ms later.
     */
    public final void hideSoftInputs(EditText editText, EditText editText2) {
        Handler handler = null;
        if (editText != null) {
            if (!editText.isFocused()) {
                editText = null;
            }
            if (editText != null) {
                this.hideSoftInput(editText);
            }
        }
        if (editText2.isFocused()) {
            this.hideSoftInput(editText2);
        }
        this.scheduleRefresh();
        SharedAccountTask inviteRunnable = new SharedAccountTask(this, 2);
        Looper mainLooper = Looper.getMainLooper();
        Handler uiHandler = MainHandlerHolder.handler;
        // Fast path: when the cached handler already runs on the main looper, the task is posted
        // and the method returns without taking the lock.
        if (uiHandler != null) {
            if (uiHandler.getLooper() != mainLooper) {
                uiHandler = null;
            }
            if (uiHandler != null) {
                uiHandler.postDelayed(inviteRunnable, 500L);
                return;
            }
        }
        synchronized (MainHandlerHolder.lock) {
            Handler shared = MainHandlerHolder.handler;
            created: {
                if (shared != null) {
                    if (shared.getLooper() == mainLooper) {
                        handler = shared;
                    }
                    if (handler != null) {
                        break created;
                    }
                }
                handler = new Handler(mainLooper);
                MainHandlerHolder.handler = handler;
            }
            uiHandler = handler;
        }
        uiHandler.postDelayed(inviteRunnable, 500L);
    }

    /**
     * With no cached account, shows the loading message for the failed operation; otherwise it
     * redraws the cached account. Either way it then opens a ConnectionError dialog whose Repeat
     * button carries every argument, so the same operation can be retried.
     */
    public final void showErrorDialog(int tag, String name, String confirmText, String mainText, boolean paidByBonus) {
        OrderDialog orderDialog = AppState.sharedAccount;
        if (orderDialog == null) {
            switch (tag) {
                case 1:
                    // Tag 1 uses paidByBonus to pick the text, matching onClick: true gives
                    // SharedAccountAcceptInvite and false gives SharedAccountRejectingInvite. Tags
                    // 2 to 8 each map to one fixed message, and other tags change nothing.
                    this.showStatusMessage(paidByBonus ? StringResources.SharedAccountAcceptInvite : StringResources.SharedAccountRejectingInvite);
                    break;
                case 2:
                    this.showStatusMessage(StringResources.CreatingSharedAccount);
                    break;
                case 3:
                    this.showStatusMessage(StringResources.SharedAccountClosing);
                    break;
                case 4:
                    this.showStatusMessage(StringResources.DeletingMemberSharedAccount);
                    break;
                case 5:
                    this.showStatusMessage(StringResources.InviteMemberSharedAccount);
                    break;
                case 6:
                    this.showStatusMessage(StringResources.LogoutSharedAccount);
                    break;
                case 7:
                    this.showStatusMessage(StringResources.RenameMemberSharedAccount);
                    break;
                case 8:
                    this.showStatusMessage(StringResources.RenameAccountOwnerNameSharedAccount);
                    break;
                default:
                    break;
            }
        } else {
            this.renderState(orderDialog);
        }
        XAlertDialog.Builder builder = this.createBuilder();
        int messageReso = StringResources.ConnectionError;
        XAlertController.AlertParams params = builder.b;
        params.e = params.a.getText(messageReso);
        // Repeat gets the name, both texts, the flag and the tag, in the order
        // SharedAccountClickListener2 takes them. Back and cancel get their own listeners.
        builder.l(StringResources.Repeat, new SharedAccountClickListener2(this, name, confirmText, mainText, paidByBonus, tag));
        builder.g(StringResources.Back, new SharedAccountDialogListener(this, 0));
        params.l = true;
        params.m = new SharedAccountCancelListener(this, 0);
        this.currentDialog = builder.p();
    }

    @Override
    public final Order getOrder(String id) {
        Order current = AppState.sharedAccount;
        return current == null || !Intrinsics.areEqual(id, current.id) ? null : current;
    }

    @Override
    public final int getRetryLimit() {
        // Fixed values for the request layer: a retry limit of 0 here and a retry count of 1
        // below.
        return 0;
    }

    @Override
    public final int getRetryCount() {
        return 1;
    }

    @Override
    public final void scheduleRetry(long timedelay) {
        // Only stores the delay in the static accountId, for getLastDelay to return. Nothing is
        // scheduled here.
        accountId = timedelay;
    }

    @Override
    public final long getLastDelay() {
        return accountId;
    }

    @Override
    public final long getCurrentTime() {
        // Always returns 0L; the application reference plays no part in the result.
        Application localApplication = AppState.application;
        return 0L;
    }

    @Override
    public final long getServerTime() {
        // -1 after hidePendingDialog has run. Otherwise it is whatever value AppState currently
        // holds.
        return AppState.serverTime;
    }

    @Override
    public final int getRequestId() {
        // Always 0, whatever the request counters hold.
        return 0;
    }

    @Override
    public final void notifyPaymentDone(String contact, FlaggedAmount amount) {
    }
}
