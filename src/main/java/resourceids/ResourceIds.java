/*
 * Holds two mutable static int resource identifiers, reassignable at runtime.
 */
package resourceids;

public abstract class ResourceIds {
    public static int activity_endisable_service = 2131624002;

    public static int hwpush_trans_activity = 2131624086;
}
