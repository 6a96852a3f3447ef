/*
 * Binds the search bar's views through a SearchBarHolder and keeps the icon, container and input
 * field. Intrinsics.checkNotNull throws if binding left any of them null, so construction fails
 * instead of storing a null.
 */
package app.ui5;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the icon, container and input field bound from a search bar layout.
 */
public final class ModeButton extends ImageAttributes {

    public final ViewGroup container2;
    public final EditText input;
    public final ImageView icon2;

    public ModeButton(ViewGroup root) {
        super(root);

        SearchBarHolder h = new app.ui5.SearchBarHolder();
        h.bindViews(root);

        ImageView icon = h.iconView;
        Intrinsics.checkNotNull(icon);
        icon2 = icon;
        ViewGroup container = h.searchContainer;
        Intrinsics.checkNotNull(container);
        container2 = container;
        EditText field = h.searchField;
        Intrinsics.checkNotNull(field);
        input = field;
    }
}
