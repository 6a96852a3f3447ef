/*
 * Holds two named int values in public static, non-final fields.
 */
package app.res;

public abstract class Attrs {

    public static int XDialogAlwaysVerticalButtons = 2130968639;
    public static int switchMinHeight = 2130969669;
}
