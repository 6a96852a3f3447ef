/*
 * Pairs a token string with the time at which it stops being valid.
 */
package app.ui2;

public final class ExpiringToken {
    public long expiresAt;
    public String token;

    public ExpiringToken(long expiresAt, String token) {
        this.expiresAt = expiresAt;
        this.token = token;
    }
}
