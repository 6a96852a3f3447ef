/*
 * Mutable holder of an Address session and a nullable expiry that stays null until set.
 */
package app.model;

public final class SessionHolder {
    public Address session;
    public Long expiresAt = null;
}
