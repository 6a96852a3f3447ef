package app.ui5;

import android.view.ViewGroup;

import app.resources2.ViewIds;

/**
 * Looks up the views of a row with an icon, a container, a title, a subtitle and a footer. A view
 * that the layout lacks stays null.
 */
public final class ViewFinder {
    public final int kind;
    public Object icon;
    public Object container;
    public Object titleView;
    public Object subtitleView;
    public Object footer;

    public ViewFinder(int kind) {
        this.kind = kind;
    }

    public final void findViews(ViewGroup root) {
        icon = root.findViewById(ViewIds.Icon);
        container = root.findViewById(ViewIds.Container);
        titleView = root.findViewById(ViewIds.Title);
        subtitleView = root.findViewById(ViewIds.Comment);
        footer = root.findViewById(ViewIds.Footer);
    }
}
