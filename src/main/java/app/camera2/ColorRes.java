/*
 * Holds integer resource identifiers for colors, color selectors and a graded series of yellow
 * shades, used to look up values through the platform resources. The fields are static but not
 * final, so they are not compile-time constants; every read takes the current value, and they
 * cannot be used as case labels.
 */
package app.camera2;

public abstract class ColorRes {
    public static int black = 2131099728;
    public static int blue = 2131099731;
    public static int camera_button_color_selector = 2131099819;
    public static int camera_list_selector_white = 2131099820;
    public static int green = 2131099920;
    public static int icon_selector_white = 2131099953;
    public static int orange = 2131100504;
    public static int purple = 2131100559;
    public static int red = 2131100573;
    public static int transparent = 2131100693;
    public static int white = 2131100703;
    public static int yellow = 2131100708;
    public static int yellow100 = 2131100709;
    public static int yellow200 = 2131100710;
    public static int yellow300 = 2131100711;
    public static int yellow400 = 2131100712;
    public static int yellow50 = 2131100713;
    public static int yellow600 = 2131100714;
    public static int yellow700 = 2131100715;
    public static int yellow800 = 2131100716;
    public static int yellow900 = 2131100717;
    public static int yellowA100 = 2131100718;
    public static int yellowA200 = 2131100719;
    public static int yellowA400 = 2131100720;
    public static int yellowA700 = 2131100721;

    /**
     * The class is abstract, so it can be instantiated only through a subclass.
     */
    public ColorRes() {
    }
}
