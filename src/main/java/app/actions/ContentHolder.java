package app.actions;

import android.view.View;

/**
 * An action bar entry shown as its own view: the string read out as its description (0 for none)
 * and the click that runs it.
 */
public interface ContentHolder extends View.OnClickListener {
    int getLabelRes();
}
