/*
 * Enumerates three ride kinds: plain, active and shared.
 */
package app.ui2;

public enum RideType {
    RIDE,
    ACTIVE_RIDE,
    SHARED_RIDE;

    RideType() {
    }
}
