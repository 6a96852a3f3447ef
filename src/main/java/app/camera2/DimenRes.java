/*
 * Holds integer resource identifiers for dimensions, including the focus marker size.
 */
package app.camera2;

public abstract class DimenRes {
    public static int flash_menu = 2131165472;
    public static int focus_size = 2131165473;
    public static int list_item_height_small = 2131165530;

    public DimenRes() {
    }
}
