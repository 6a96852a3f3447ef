package app.ui4;

/**
 * Where a button sits in a group of buttons; ButtonStyles rounds the group's outer corners more
 * than the inner ones by it (AppShapes' accent shapes).
 */
public enum ButtonPosition {
    /** Top of a column of buttons. */
    TOP,
    /** End (right) of a row of buttons. */
    RIGHT,
    /** Bottom of a column of buttons. */
    BOTTOM,
    /** Start (left) of a row of buttons. */
    LEFT,
    /** Between two others of a group. */
    MIDDLE,
    /** A button on its own. */
    ALONE
}
