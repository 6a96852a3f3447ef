/*
 * Holds a styleable attribute array with one entry and that entry's index.
 */
package app.camera2;

public abstract class AttrRes {
    public static int MaxWidth_maxWidth = 0;
    public static int[] MaxWidth = new int[]{2130969413};

    public AttrRes() {
    }
}
