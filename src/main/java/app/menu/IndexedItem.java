package app.menu;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * An action bar button: its icon, the tint laid over the icon (null keeps the icon's own colours),
 * its title, read out as the button's description, and the click that runs it.
 */
public interface IndexedItem extends View.OnClickListener {
    int getIconRes();

    default ColorStateList getTintList() {
        return null;
    }

    int getTitleRes();
}
