/*
 * Looks up every view of the shared-account screen once, in the constructor, and keeps it in a
 * final field so the screen code can read it directly. The lookups walk down the layout. The
 * scroll view and the shadow come from the parent; the owner, create, member, invited and payment
 * sections come from the scroll view; and each section's buttons and texts come from that section.
 * The payment card and loading sections are searched from the parent instead.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.ViewIds;
import util.CondensedSingleLineTextView;
import util.XEditText;
import util.XScrollView;

public final class SharedAccountViews {
    public final CondensedSingleLineTextView paySign;
    public final TextView amountText;
    public final XEditText ownerNameEdit;
    public final FrameLayout payFrame;
    public final LinearLayout accountOwnerLayout;
    public final LinearLayout createAccountLayout;
    public final LinearLayout paymentMethodCardLayout;
    public final LinearLayout loadingLayout;
    public final Button createSharedAccountButton;
    public final LinearLayout memberLayout;
    public final TextView createAccountText;
    public final View addShadow;
    public final ImageView paymentMethodImg;
    public final ImageView paymentMethodAddImg;
    public final Button closeSharedAccountButton;
    public final Button invitedNoButton;
    public final Button invitedYesButton;
    public final Button orderHistoryButton;
    public final LinearLayout participantsLayout;
    public final TextView loadingText;
    public final TextView paymentMethodComment;
    public final FrameLayout resetSelectedPaymentButton1;
    public final FrameLayout editPaymentMethodButton;
    public final View spaceView;
    public final Button inviteButton;
    public final Button inviteButton1;
    public final XScrollView scrollView;
    public final TextView memberText;
    public final ViewGroup payWithLayout;
    public final Button quitMemberButton;
    public final LinearLayout invitedLayout;
    public final LinearLayout participantsList;
    public final TextView invitedText;
    public final TextView accountOwnerText;
    /**
     * The only non-final field, and the constructor leaves it null.
     */
    public View contentView;

    // The same views under the names that the shared-account screen reads.
    public final FrameLayout paymentMethodPencil;
    public final FrameLayout paymentMethodReset;
    public final ImageView paymentSelectImage;
    public final View bottomShadow;
    public final ViewGroup paymentLayout;
    public final View paymentSpace;
    public final CondensedSingleLineTextView paymentLabel;
    public final TextView paymentText;
    public final ImageView paymentImage;

    /**
     * findViewById returns null for an id missing from the searched subtree. The field then stays
     * null, and if it is a section container, the next lookup inside it throws
     * NullPointerException.
     */
    public SharedAccountViews(ViewGroup parentView) {
        // Must come first, because the section containers below are searched inside it.
        scrollView = parentView.findViewById(ViewIds.Scroll);
        addShadow = parentView.findViewById(ViewIds.BottomShadow);
        // Searching within the section limits each id to that subtree, so the same id can also
        // occur in another section without clashing.
        accountOwnerLayout = scrollView.findViewById(ViewIds.AccountOwner);
        accountOwnerText = accountOwnerLayout.findViewById(ViewIds.AccountOwnerText);
        inviteButton = accountOwnerLayout.findViewById(ViewIds.InviteButton);
        inviteButton1 = accountOwnerLayout.findViewById(ViewIds.InviteButton1);
        orderHistoryButton = accountOwnerLayout.findViewById(ViewIds.OrderHistoryButton);
        participantsLayout = accountOwnerLayout.findViewById(ViewIds.ParticipantsLayout);
        // Nested one level deeper: the list is looked up inside the participants layout, not
        // directly in the owner section.
        participantsList = participantsLayout.findViewById(ViewIds.ParticipantsList);
        closeSharedAccountButton = accountOwnerLayout.findViewById(ViewIds.CloseSharedAccountButton);
        createAccountLayout = scrollView.findViewById(ViewIds.CreateAccount);
        createAccountText = createAccountLayout.findViewById(ViewIds.CreateAccountText);
        createSharedAccountButton = createAccountLayout.findViewById(ViewIds.CreateSharedAccountButton);
        ownerNameEdit = createAccountLayout.findViewById(ViewIds.OwnerName);
        memberLayout = scrollView.findViewById(ViewIds.Member);
        memberText = memberLayout.findViewById(ViewIds.MemberText);
        quitMemberButton = memberLayout.findViewById(ViewIds.QuitMemberButton);
        invitedLayout = scrollView.findViewById(ViewIds.Invited);
        invitedText = invitedLayout.findViewById(ViewIds.InvitedText);
        invitedNoButton = invitedLayout.findViewById(ViewIds.InvitedNoButton);
        invitedYesButton = invitedLayout.findViewById(ViewIds.InvitedYesButton);
        // The generic ids Space, Label, Pay, Text, Image and Select are resolved only inside this
        // payment section.
        payWithLayout = scrollView.findViewById(ViewIds.Payment);
        spaceView = payWithLayout.findViewById(ViewIds.Space);
        paySign = payWithLayout.findViewById(ViewIds.Label);
        payFrame = payWithLayout.findViewById(ViewIds.Pay);
        amountText = payWithLayout.findViewById(ViewIds.Text);
        paymentMethodImg = payWithLayout.findViewById(ViewIds.Image);
        paymentMethodAddImg = payWithLayout.findViewById(ViewIds.Select);
        // Searched from the whole parent view rather than from the scroll view.
        paymentMethodCardLayout = parentView.findViewById(ViewIds.PaymentMethodCard);
        paymentMethodComment = paymentMethodCardLayout.findViewById(ViewIds.Comment);
        editPaymentMethodButton = paymentMethodCardLayout.findViewById(ViewIds.Pencil);
        resetSelectedPaymentButton1 = paymentMethodCardLayout.findViewById(ViewIds.ResetSelectedPaymentMethod);
        // Also searched from the parent, and its text is looked up inside it.
        loadingLayout = parentView.findViewById(ViewIds.Loading);
        loadingText = loadingLayout.findViewById(ViewIds.LoadingText);
        // These aliases must stay after the lookups they copy, because reading a final field
        // before it is assigned does not compile. Each alias points to the same view object, so a
        // change made through either name shows under both.
        paymentMethodPencil = editPaymentMethodButton;
        paymentMethodReset = resetSelectedPaymentButton1;
        paymentSelectImage = paymentMethodAddImg;
        bottomShadow = addShadow;
        paymentLayout = payWithLayout;
        paymentSpace = spaceView;
        paymentLabel = paySign;
        paymentText = amountText;
        paymentImage = paymentMethodImg;
    }
}
