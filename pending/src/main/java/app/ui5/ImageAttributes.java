package app.ui5;

/**
 * Keeps the views found under root so callers need no repeated lookups.
 */
public class ImageAttributes {
    public final android.view.ViewGroup root;
    public final android.widget.ImageView icon;
    public final android.view.View container;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.view.View footer;

    /**
     * Each view is looked up once. Each cast throws ClassCastException if a found view has another
     * type, so the layout must match these types.
     */
    public ImageAttributes(android.view.ViewGroup root) {
        this.root = root;
        app.ui5.ViewFinder finder = new app.ui5.ViewFinder(0);
        finder.findViews(root);
        android.widget.ImageView icon = (android.widget.ImageView) finder.icon;
        f8.aux.u(icon);
        this.icon = icon;
        android.view.View container = (android.view.View) finder.container;
        f8.aux.u(container);
        this.container = container;
        android.widget.TextView titleView = (android.widget.TextView) finder.titleView;
        f8.aux.u(titleView);
        this.titleView = titleView;
        android.widget.TextView subtitleView = (android.widget.TextView) finder.subtitleView;
        f8.aux.u(subtitleView);
        this.subtitleView = subtitleView;
        android.view.View footer = (android.view.View) finder.footer;
        f8.aux.u(footer);
        this.footer = footer;
    }
}
