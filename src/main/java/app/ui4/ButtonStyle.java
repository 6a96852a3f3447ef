/*
 * Eight named button variants, in declared ordinal order.
 */
package app.ui4;

public enum ButtonStyle {
    PRIMARY,
    SECONDARY,
    SECONDARY_GRAY,
    OUTLINE,
    FLAT_STROKE,
    SQUARE,
    FLAT,
    TERTIARY
}
