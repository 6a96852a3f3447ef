/*
 * Finds a panel's pane, progress, status, button, list and bottom-shadow views in a view tree by
 * their ids. Mode 1 first builds a mode-0 instance on the same tree and copies each view, and
 * requireNonNull throws if any view was not found. Other modes search directly and leave missing
 * views null. In every mode the constructor ends by pointing the history aliases listView,
 * retryView and progressView at list, pane and progress. The getters return the same field
 * whatever the mode.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.resources2.ViewIds;
import util.XListView;

import java.util.Objects;

final public class StatusPanelViews {
    public final int mode;
    public View pane;
    public View progress;
    public TextView status;
    public Button button;
    public XListView list;
    public View bottomShadow;
    /** The history screen's names for the list, the pane (progress, status and button) and the progress view. */
    public XListView listView;
    public View retryView;
    public View progressView;

    public StatusPanelViews(ViewGroup view, int mode) {
        this.mode = mode;

        switch (mode) {

            default:
                findViews(view);
                break;

            case 1:
                // The nested mode-0 instance runs findViews on the same tree, so mode 1 gets
                // exactly the views a plain search would.
                StatusPanelViews copy = new StatusPanelViews(view, 0);

                View paneView;

                switch (copy.mode) {
                    case 0:
                        paneView = copy.pane;
                        break;

                    default:
                        paneView = copy.pane;
                        break;
                }
                // Mode 1 requires every view to exist and fails here with a NullPointerException
                // rather than keeping a null.
                Objects.requireNonNull(paneView);
                this.pane = paneView;

                View progressView;

                switch (copy.mode) {
                    case 0:
                        progressView = copy.progress;
                        break;

                    default:
                        progressView = copy.progress;
                        break;
                }
                Objects.requireNonNull(progressView);
                this.progress = progressView;

                TextView statusView = copy.getStatus();
                Objects.requireNonNull(statusView);
                this.status = statusView;

                Button button = copy.getButton();
                Objects.requireNonNull(button);
                this.button = button;

                XListView listView;

                switch (copy.mode) {
                    case 0:
                        listView = copy.list;
                        break;

                    default:
                        listView = copy.list;
                        break;
                }
                Objects.requireNonNull(listView);
                this.list = listView;

                View shadow = copy.getBottomShadow();
                Objects.requireNonNull(shadow);
                this.bottomShadow = shadow;
                break;
        }
        // The history screen reads the same views under these names.
        listView = list;
        retryView = pane;
        progressView = progress;
    }

    /**
     * Children are scanned from last to first, so when two views share an id, the earlier one is
     * assigned last and wins. A Status, Button or List view of the wrong type throws
     * ClassCastException.
     */
    public final void findViews(ViewGroup view) {

        // find views by id, descending into nested groups
        for (int i = view.getChildCount() - 1; -1 < i; i--) {
            View v = view.getChildAt(i);
            int id = v.getId();
            if (id == ViewIds.Pane) {
                pane = v;
                // The pane is searched further so the views inside it are found, and it must be a
                // ViewGroup. Other matched views are not searched into.
                findViews((ViewGroup) v);
            } else if (id == ViewIds.Progress) {
                progress = v;
            } else if (id == ViewIds.Status) {
                status = (TextView) v;
            } else if (id == ViewIds.Button) {
                button = (Button) v;
            } else if (id == ViewIds.List) {
                list = (XListView) v;
            } else if (id == ViewIds.BottomShadow) {
                bottomShadow = v;
            } else if (v instanceof ViewGroup) {
                // Unmatched containers are searched recursively, to any depth.
                findViews((ViewGroup) v);
            }
        }

    }

    public final View getBottomShadow() {
        switch (mode) {

            case 0:
                return bottomShadow;

            default:
                return bottomShadow;
        }
    }

    public final Button getButton() {
        switch (mode) {

            case 0:
                return button;

            default:
                return button;
        }
    }

    public final TextView getStatus() {
        switch (mode) {

            case 0:
                return status;

            default:
                return status;
        }
    }


}
