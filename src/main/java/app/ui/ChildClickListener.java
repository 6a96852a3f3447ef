/*
 * Dialog click handler with two modes picked by the constructor. For a ViewGroup, it clicks the
 * child row whose spinner holder matches the stored id. For a HistoryActivity, it sends a
 * HistoryInitRequest and switches the activity's history mode. contentView holds either the group
 * or the activity, and type tells onClick which cast applies.
 */
package app.ui;

import activities.HistoryActivity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.counters.RequestIds;
import app.resources2.ViewIds;
import app.search.HistoryInitRequest;
import app.search.TokenAwareClient;

public final class ChildClickListener implements DialogInterface.OnClickListener {
    public final KeyEvent.Callback contentView;
    public final int type;
    public final int targetId;

    public ChildClickListener(HistoryActivity activity, int key) {
        type = 1;
        contentView = activity;
        targetId = key;
    }

    public ChildClickListener(ViewGroup contentView, int targetId) {
        this.type = 0;
        this.targetId = targetId;
        this.contentView = contentView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                int targetDayStart = targetId;
                ViewGroup viewGroup = (ViewGroup) contentView;
                int count = viewGroup.getChildCount();
                // Children are scanned in order and the first row whose tag is a SpinnerFormHolder
                // owned by targetId wins; rows with other tags are skipped, and no match means
                // nothing is clicked.
                for (int i = 0; i < count; ++i) {
                    Object child = viewGroup.getChildAt(i);
                    if (child == null) {
                        continue;
                    }
                    View itemView = (View) child;
                    View targetView = null;
                    Object tag = itemView.getTag();
                    if (tag instanceof SpinnerFormHolder) {
                        targetView = ((SpinnerFormHolder) tag).owner.id == targetDayStart ? itemView : null;
                    }
                    if (targetView != null) {
                        // A row containing a ViewIds.List view gets the click on that inner view;
                        // otherwise the row itself is clicked.
                        View listView = targetView.findViewById(ViewIds.List);
                        if (listView != null) {
                            targetView = listView;
                        }
                        targetView.performClick();
                        return;
                    }
                }
                return;
            }
            default: {
                int key = targetId;
                HistoryActivity activity = (HistoryActivity) contentView;
                TokenAwareClient tracker = new TokenAwareClient(activity);
                // Request ids count down and always stay negative
                int requestId = RequestIds.current - 1;
                // This also covers wrap-around: when current is Integer.MIN_VALUE, subtracting 1
                // gives Integer.MAX_VALUE, which this check turns back into -1.
                if (requestId >= 0) {
                    requestId = -1;
                }
                // The counter is stored before canRequest is checked, so an id is used up even
                // when no request is sent.
                RequestIds.current = requestId;

                // verified is true for any key of -1 or more, such as -1 or 3, and false for -2
                // and below.
                boolean verified = key >= -1;
                if (tracker.canRequest()) {
                    new HistoryInitRequest(tracker, requestId, verified).execute();
                    // The history mode and views change only when the request was actually
                    // started.
                    activity.historyMode = key;
                    activity.updateViews();
                }
            }
        }
    }
}
