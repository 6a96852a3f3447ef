/*
 * Caches the name, phone and status text views of one participant row, so a recycled row skips the
 * findViewById lookups.
 */
package app.ui;

import android.widget.TextView;

public final class ParticipantViewHolder {
    public final TextView nameView;
    public final TextView phoneView;
    public final TextView statusView;
    public ParticipantViewHolder(TextView nameView, TextView phoneView, TextView statusView) {
        this.nameView = nameView;
        this.phoneView = phoneView;
        this.statusView = statusView;
    }
}
