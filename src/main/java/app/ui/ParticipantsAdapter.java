/*
 * Feeds a list view with participant rows built from an AccountMember array. Count and items come
 * from the participants field rather than from ArrayAdapter's own storage. getView reuses a
 * recycled row through a ParticipantViewHolder tag. It writes name, phone and status only when
 * they differ from what the views already show.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.AccountMember;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui2.Listener;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantsAdapter extends ArrayAdapter {
    public final LayoutInflater inflater;
    /**
     * Public and reassignable; getCount, getItem and getView read it on every call.
     */
    public AccountMember[] participants;
    public ParticipantsAdapter(Activity activity, AccountMember[] participants) {
        super(activity, 0, participants);
        this.participants = participants;
        this.inflater = activity.getLayoutInflater();
    }
    @Override
    public final int getCount() {
        return this.participants.length;
    }
    @Override
    public final Object getItem(int position) {
        AccountMember[] members = this.participants;
        // An out-of-range position gives null instead of throwing.
        if (position < 0 || position >= members.length) return null;
        return members[position];
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView, phoneView, statusView;
        // A recycled view without a holder tag has its views looked up once and tagged. Any
        // convertView that is not a ViewGroup is dropped, and a fresh row is inflated.
        if (convertView instanceof ViewGroup) {
            Object tag = convertView.getTag();
            if (tag instanceof ParticipantViewHolder) {
                ParticipantViewHolder holder = (ParticipantViewHolder) tag;
                nameView = holder.nameView;
                phoneView = holder.phoneView;
                statusView = holder.statusView;
            } else {
                nameView = (TextView) convertView.findViewById(ViewIds.Name);
                phoneView = (TextView) convertView.findViewById(ViewIds.PhoneNumber);
                statusView = (TextView) convertView.findViewById(ViewIds.Status);
                convertView.setTag(new ParticipantViewHolder(nameView, phoneView, statusView));
            }
        } else {
            convertView = this.inflater.inflate(LayoutIds.participants_item, parent, false);
            nameView = (TextView) convertView.findViewById(ViewIds.Name);
            phoneView = (TextView) convertView.findViewById(ViewIds.PhoneNumber);
            statusView = (TextView) convertView.findViewById(ViewIds.Status);
            convertView.setTag(new ParticipantViewHolder(nameView, phoneView, statusView));
        }
        AccountMember[] members = this.participants;
        AccountMember member = null;
        if (position >= 0 && position < members.length) {
            member = members[position];
        }
        // Rows with no member or an empty phone get visibility 8, and rows with data get 0 at the
        // end. This way a recycled row that was hidden earlier is shown again.
        if (member == null) {
            convertView.setVisibility(8);
        } else {
            String name = member.name;
            String phone = member.phone;
            String status = member.status;
            if (phone == null || phone.length() == 0) {
                convertView.setVisibility(8);
            } else {
                if (name == null || name.length() == 0) {
                    // Without a name the phone number is shown in the name field
                    AppUtils.setVisibilityIfChanged(8, phoneView);
                    // From here phoneView refers to nameView, so the visibility, tag check and
                    // formatted number below apply to the name field.
                    phoneView = nameView;
                } else if (!name.contentEquals(nameView.getText())) {
                    nameView.setText(name);
                    // The tag may hold a phone from an earlier use as the phone field. Clearing it
                    // forces the number to be rewritten if this row later loses its name.
                    nameView.setTag(null);
                }
                AppUtils.setVisibilityIfChanged(0, phoneView);
                // The raw phone is kept as the view's tag, so rebinding the same number skips
                // formatting. The text is plus, 7, a figure space, then formatPhone's result,
                // built in the shared builder after resetting it.
                if (!Intrinsics.areEqual(phone, phoneView.getTag())) {
                    StringBuilder sb = AppUtils.sharedBuilder;
                    sb.setLength(0);
                    sb.append('+');
                    sb.append('7');
                    sb.append('\u2007');
                    sb.append(Listener.formatPhone(phone, null));
                    phoneView.setText(sb.toString());
                    phoneView.setTag(phone);
                }
                // A null or empty status hides the status view. Otherwise the view is shown, and
                // its text is replaced only when it differs.
                if (status == null || status.length() == 0) {
                    AppUtils.setVisibilityIfChanged(8, statusView);
                } else {
                    AppUtils.setVisibilityIfChanged(0, statusView);
                    if (!status.contentEquals(statusView.getText())) {
                        statusView.setText(status);
                    }
                }
                convertView.setVisibility(0);
            }
        }
        return convertView;
    }
}
