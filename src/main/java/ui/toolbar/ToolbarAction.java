/*
 * Runnable that performs one toolbar operation chosen at construction: action 0 invalidates the
 * menu so it is rebuilt, and any other value collapses the expanded action view.
 */
package ui.toolbar;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarAction implements Runnable {
    public final int     action;
    public final Toolbar toolbar;
    public ToolbarAction(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int action = this.action;
        androidx.appcompat.widget.Toolbar t = this.toolbar;
        switch (action) {
            case 0:
                t.invalidateMenu();
                break;
            default:
                t.collapseActionView();
        }
    }
}
