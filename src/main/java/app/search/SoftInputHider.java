/*
 * Callback that hides the soft keyboard for the given view.
 */
package app.search;

import android.view.View;

public interface SoftInputHider {

   void hideSoftInput(View view);
}
