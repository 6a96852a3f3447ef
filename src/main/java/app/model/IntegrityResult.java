package app.model;

/**
 * One integrity provider's state for a check: its availability code (0 available), its name
 * ("huawei", "google_play_integrity") and the error that the last request gave, if any.
 */
public final class IntegrityResult {
    public final int code;
    public final String provider;
    public String error;

    public IntegrityResult(int code, String provider, String error) {
        this.code = code;
        this.provider = provider;
        this.error = error;
    }
}
