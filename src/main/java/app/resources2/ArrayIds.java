/*
 * Holds named integer identifiers for arrays as static fields of an abstract class, so callers
 * read them by name without creating an instance.
 */
package app.resources2;

public abstract class ArrayIds {
    /**
     * Values rise by one per field in declaration order, so each name maps to a distinct number.
     */
    public static int Days_of_week_for_calendar = 2130903040;
    public static int Days_of_week_for_format = 2130903041;
    public static int Days_of_week_for_format_at = 2130903042;
    public static int com_google_android_gms_fonts_certs = 2130903043;
    public static int com_google_android_gms_fonts_certs_dev = 2130903044;
    public static int com_google_android_gms_fonts_certs_prod = 2130903045;
    public static int entrances = 2130903046;
    public static int entrances_comment = 2130903047;
    public static int months_for_format = 2130903048;
    public static int review_hint_keys = 2130903049;
    public static int review_hint_values = 2130903050;
}
