/*
 * Contract for any object that can hand back a view.
 */
package app.ui2;

import android.view.View;

public interface ViewProvider {
    View getView();
}
