/*
 * Two companion kinds: a plain companion and a ride companion.
 */
package app.ui2;

public enum CompanionType {
    COMPANION,
    RIDE_COMPANION;

    CompanionType() {}
}
