package app.ui4;

/**
 * The kinds of text field that TextFieldKt draws. The kind picks the field's colours
 * (textFieldColors), text style, minimum height and content padding, in this order of ordinals.
 */
public enum TextFieldType {
    /** On the surface colour with an indicator only while focused; the default. */
    ADDRESS,
    /** On the grey surface variant colour, focused indicator over a divider. */
    GREY,
    /** On the background colour, without indicators. */
    PLAIN,
    /** On the surface colour, without indicators. */
    SURFACE,
    /** Outlined and compact: smaller height and padding. */
    COMPACT,
    /** Inside running text: no container, indicators or padding of its own. */
    INLINE
}
