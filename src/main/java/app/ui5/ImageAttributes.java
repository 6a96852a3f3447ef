/*
 * Gathers the five fixed views of one item layout. The constructor hands the root to a fresh
 * ViewFinder, then copies the icon, container, title, subtitle and footer it found into final
 * fields. Each is checked for null first, so a built instance never holds a missing view.
 */
package app.ui5;

import kotlin.jvm.internal.Intrinsics;

public class ImageAttributes {
    public final android.view.ViewGroup root;
    public final android.widget.ImageView icon;
    public final android.view.View container;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.view.View footer;

    public ImageAttributes(android.view.ViewGroup root) {
        this.root = root;
        app.ui5.ViewFinder finder = new app.ui5.ViewFinder(0);
        // The finder's fields are read only after this scan of the root.
        finder.findViews(root);
        android.widget.ImageView icon = (android.widget.ImageView) finder.icon;
        // Intrinsics.checkNotNull throws a NullPointerException, so a layout lacking any of the
        // five views fails construction.
        Intrinsics.checkNotNull(icon);
        this.icon = icon;
        android.view.View container = (android.view.View) finder.container;
        Intrinsics.checkNotNull(container);
        this.container = container;
        android.widget.TextView titleView = (android.widget.TextView) finder.titleView;
        Intrinsics.checkNotNull(titleView);
        this.titleView = titleView;
        android.widget.TextView subtitleView = (android.widget.TextView) finder.subtitleView;
        Intrinsics.checkNotNull(subtitleView);
        this.subtitleView = subtitleView;
        android.view.View footer = (android.view.View) finder.footer;
        Intrinsics.checkNotNull(footer);
        this.footer = footer;
    }
}
