/*
 * Holds integer resource identifiers for the focus target and camera layouts.
 */
package app.camera2;

public abstract class LayoutRes {
    public static int _focus_target = 2131623942;
    public static int camerax = 2131624027;

    public LayoutRes() {
    }
}
