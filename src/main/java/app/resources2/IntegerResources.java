/*
 * Holds seventeen int values in static fields, one per name, rising strictly from 2131492866 to
 * 2131492939 down the list, so no two fields share a value.
 */
package app.resources2;

/**
 * The fields are not final, so they are not compile-time constants and cannot be switch case
 * labels, and a reassignment is seen by every later reader.
 */
public abstract class IntegerResources {
    public static int ad_edit_lines = 2131492866;
    public static int address_tabs_fraction = 2131492867;
    public static int dialog_review_max_lines = 2131492874;
    public static int display_width = 2131492875;
    public static int imeActionDone = 2131492878;
    public static int imeActionNext = 2131492879;
    public static int imeActionSend = 2131492880;
    public static int max_multiline_points = 2131492909;
    public static int max_value = 2131492910;
    public static int message_edit_lines = 2131492911;
    public static int nd_ConfigChanges = 2131492933;
    public static int notification_big_text_length = 2131492934;
    public static int notification_big_title_length = 2131492935;
    public static int order_comment_lines = 2131492936;
    public static int order_payment_label_max_lines = 2131492937;
    public static int scrollbar_delay_before_fade = 2131492938;
    public static int scrollbar_fade_duration = 2131492939;
}
