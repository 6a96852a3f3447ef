package app.ui5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import app.resources2.ViewIds;

/**
 * The search bar of a screen: the Search container, and the first text field and the first image
 * inside it. They stay null when the layout has no such views.
 */
public final class SearchBarHolder {
    public ViewGroup searchContainer;
    public EditText searchField;
    public ImageView iconView;

    public final void bindViews(ViewGroup root) {
        searchContainer = root.findViewById(ViewIds.Search);
        if (searchContainer != null) {
            searchField = (EditText) findFirst(searchContainer, EditText.class);
            iconView = (ImageView) findFirst(searchContainer, ImageView.class);
        }
    }

    private static View findFirst(ViewGroup group, Class<? extends View> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findFirst((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
