/*
 * Six text roles in declaration order, so ordinal() runs from 0 through 5.
 */
package app.ui4;

public enum TextRole {
    ADDRESS,
    GREY,
    MAIN_ADDRESS,
    TEXT,
    COMMENT,
    TITLE
}
