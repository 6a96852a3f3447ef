/*
 * Handles the buttons of the dialog that invites a phone number into a shared account. Mode 0
 * hides the keyboard and cleans the entered phone, then prefixes the result with 7. It then asks
 * for a longer number, reports that a member with the same name exists, offers to rename an
 * existing member, or shows progress and sends an invite request. Any other mode passes both
 * fields to onInviteCancelled. Rename and invite request ids come from a static counter on
 * SharedAccountActivity that is increased before each use.
 */
package app.ui;

import activities.SharedAccountActivity;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.flow.DialogOptions;
import app.model.AccountInfo;
import app.model.AccountMember;
import app.model.NamedItem;
import app.resources2.StringResources;
import app.search.SharedAccountRequest;
import app.search.TokenAwareClient;

import java.util.Arrays;
import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;

public final class SharedAccountClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SharedAccountActivity activity;
    public final EditText phoneField;
    public final EditText nameField;

    public SharedAccountClickListener(SharedAccountActivity activity, EditText phoneField, EditText nameField, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.phoneField = phoneField;
        this.nameField = nameField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.mode;
        EditText name = this.nameField;
        EditText phoneField = this.phoneField;
        SharedAccountActivity activity = this.activity;
        int i2;
        switch (i) {
            case 0:
                i = SharedAccountActivity.requestCounter;
                activity.hideSoftInput(phoneField);

                activity.hideSoftInput(name);
                Editable text = phoneField.getText();

                // First every match of the URL matcher is removed from the raw text; if nothing
                // matches, the text is used as it is.
                Matcher matcher = DeviceConstants.getUrlMatcher();

                // reset binds the shared matcher to this input before find.
                matcher.reset(text);
                String pn2;
                if (matcher.find()) {
                    pn2 = matcher.replaceAll("");
                } else if ((Object) text instanceof String) {
                    pn2 = (String) (Object) text;
                } else {
                    pn2 = text.toString();
                }

                // Then every match of the phone matcher is removed from that result.
                matcher = AppUtils.phoneMatcher(pn2);
                if (matcher.find()) {
                    String s2 = matcher.replaceAll("");
                    pn2 = s2;
                }
                // Fewer than 10 remaining characters falls through to the prompt dialog below.
                // Example: "1234567890" becomes "71234567890".
                if (pn2.length() >= 10) {
                    // sharedBuilder is reused, so its length is reset before each use and the
                    // string is taken before the next reset.
                    StringBuilder sb = AppUtils.sharedBuilder;
                    sb.setLength(0);
                    sb.append('7');
                    sb.append(pn2);
                    String phoneNumber = sb.toString();
                    String displayName = name.getText().toString();
                    SharedAccountViews viewsComponent = activity.views;

                    String accountId = null;
                    // The existing-member check runs only when the participants layout and list
                    // are both visible (0) and an adapter exists; otherwise the invite is sent
                    // straight away.
                    if (viewsComponent != null && viewsComponent.participantsLayout.getVisibility() == 0 && viewsComponent.participantsList.getVisibility() == 0) {
                        ParticipantsAdapter membersAdapter = activity.membersAdapter;
                        if (membersAdapter != null) {
                            AccountMember[] participants = membersAdapter.participants;
                            NamedItem matchedMember = null;
                            // Linear search for the first participant whose itemId equals the full
                            // number; null entries never match.
                            for (int i4 = 0; i4 < participants.length; i4++) {
                                NamedItem item = participants[i4];
                                if (Intrinsics.areEqual(phoneNumber, item != null ? item.itemId : null)) {
                                    matchedMember = item;
                                    break;
                                }
                            }
                            if (matchedMember != null) {
                                String currentName = matchedMember.name;
                                // The member already exists with the same name: just tell the user
                                if (displayName.length() != 0 ? Intrinsics.areEqual(displayName, currentName) : currentName == null || currentName.length() == 0) {
                                    Object[] messageArgs = new Object[1];
                                    sb = AppUtils.sharedBuilder;
                                    sb.setLength(0);
                                    sb.append('+');
                                    sb.append(phoneNumber);
                                    messageArgs[0] = sb.toString();
                                    // The number is shown with a leading '+', e.g. "+71234567890".
                                    activity.showMessage(activity.getResources().getString(StringResources.UserMemberOfSharedAccountFmt, messageArgs));
                                    return;
                                }
                                // Pre-increment, so the request id is the counter's new value.
                                int requestId = ++SharedAccountActivity.requestCounter3;
                                app.model.Order account = AppState.sharedAccount;
                                // accountId stays null when there is no shared account.
                                if (account != null) {
                                    accountId = account.id;
                                }
                                XAlertDialog.Builder builder = activity.createDialogBuilder();
                                sb = AppUtils.sharedBuilder;
                                sb.setLength(0);
                                sb.append('+');
                                sb.append(phoneNumber);
                                String formattedNumber = sb.toString();
                                String message;
                                // Without a stored name the format gets two arguments, the number
                                // and the new name; with one it gets three: old name, number, new
                                // name.
                                if (currentName == null || currentName.length() == 0) {
                                    message = String.format(activity.getResources().getString(StringResources.UserMemberOfSharedAccountEditNameFmt), Arrays.copyOf(new Object[]{formattedNumber, displayName}, 2));
                                } else {
                                    message = String.format(activity.getResources().getString(StringResources.AlreadyInSharedAccountFmt), Arrays.copyOf(new Object[]{currentName, formattedNumber, displayName}, 3));
                                }
                                XAlertController.AlertParams params = builder.b;
                                params.e = message;
                                params.l = true;
                                params.m = new SharedAccountCancelListener(activity, 1);
                                // Back goes to SharedAccountDialogListener mode 2;
                                // RenameParticipant hands the request id, account id, number and
                                // new name to AccountDialogClick.
                                builder.i(StringResources.Back, new SharedAccountDialogListener(activity, 2));
                                builder.l(StringResources.RenameParticipant, new AccountDialogClick(activity, requestId, accountId, phoneNumber, displayName));
                                activity.currentDialog = builder.p();
                                return;
                            }
                        }
                    }
                    // New-member path: progress first, then an invite request through a
                    // TokenAwareClient with a fresh request id and a null account id when no
                    // shared account is set.
                    activity.showProgress(StringResources.InviteMemberSharedAccount);
                    TokenAwareClient tokenClient = new TokenAwareClient(activity);
                    i2 = ++SharedAccountActivity.requestCounter3;
                    app.model.Order id = AppState.sharedAccount;
                    String id2 = id != null ? id.id : null;
                    new SharedAccountRequest(tokenClient, i2, id2, phoneNumber, displayName, 0).execute();
                    return;
                }

                // Reached when the cleaned number is too short: an OK/Cancel prompt with
                // InputPhoneMsg0 and SharedAccountDialogListener mode 1.
                DialogOptions options = new DialogOptions();
                options.message = activity.getResources().getString(StringResources.InputPhoneMsg0);
                options.positiveText = activity.getResources().getString(StringResources.OK);
                options.negativeText = activity.getResources().getString(StringResources.Cancel);
                options.listener = new SharedAccountDialogListener(activity, 1);
                activity.showOptionsDialog(options);
                return;
            default:
                i2 = SharedAccountActivity.requestCounter;
                activity.onInviteCancelled(phoneField, name);
                return;
        }
    }
}
