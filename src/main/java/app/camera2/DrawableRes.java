/*
 * Holds integer resource identifiers for drawables named after parts of the camera screen:
 * backgrounds, list selectors and masks, action and toggle buttons, flash mode icons, the focus
 * marker, and confirm, delete and refresh icons. The fields are static and not final, so each read
 * takes the current value rather than a constant inlined at compile time.
 */
package app.camera2;

public abstract class DrawableRes {
    public static int background_black = 2131230882;
    public static int camera_actionbar_action = 2131230982;
    public static int camera_actionbar_action_selector = 2131230983;
    public static int camera_button = 2131230984;
    public static int camera_list_background = 2131230985;
    public static int camera_list_selector_round_mask = 2131230986;
    public static int camera_list_selector_round_white = 2131230987;
    public static int camera_toggle_4 = 2131230988;
    public static int delete_white_outline2 = 2131231088;
    public static int done_large_white = 2131231107;
    public static int flash_auto_24px_2_white = 2131231141;
    public static int flash_off_24px_2_white = 2131231142;
    public static int flash_on_24px_2_white = 2131231143;
    public static int icon_focus = 2131231221;
    public static int refresh_large_white = 2131231454;
    public static int transparent = 2131231721;

    public DrawableRes() {
    }
}
