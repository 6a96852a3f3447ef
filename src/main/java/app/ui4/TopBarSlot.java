/*
 * Names three top bar slots, in ordinal order navigation, title, action.
 */
package app.ui4;

public enum TopBarSlot {
    NAVIGATION,
    TITLE,
    ACTION;

    TopBarSlot() {
    }
}
