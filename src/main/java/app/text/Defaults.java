/*
 * Holds a shared mutable integer that starts at -1.
 */
package app.text;

public abstract class Defaults {
    public static int unsetValue = -1;
}
