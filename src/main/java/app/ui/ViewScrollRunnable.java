/*
 * Runs one step on a text view, chosen by mode: mode 0 smooth-scrolls the view's direct ScrollView
 * parent down by the view's height, and any other mode enables the view again.
 */
package app.ui;

import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ViewScrollRunnable implements Runnable {
    
    public final TextView target;

    public final int mode;
    
    public ViewScrollRunnable(TextView view, int n) {
        mode = n;
        target = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                target.setEnabled(true);
                break;
            case 0:
                TextView view = target;
                ViewParent viewParent = view.getParent();
                // Only a direct ScrollView parent is scrolled. With any other parent, mode 0 does
                // nothing.
                if (viewParent instanceof ScrollView) {
                    ((ScrollView)viewParent).smoothScrollTo(0, view.getHeight());
                }
        }
    }
    
}
