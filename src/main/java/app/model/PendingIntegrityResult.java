package app.model;

/**
 * An integrity token that came while no screen could send it, kept until one can.
 */
public final class PendingIntegrityResult {
    public final IntegrityResult[] results;
    public final String nonce;
    public final String token;
    public final int index;

    public PendingIntegrityResult(IntegrityResult[] results, String nonce, String token, int index) {
        this.results = results;
        this.nonce = nonce;
        this.token = token;
        this.index = index;
    }
}
