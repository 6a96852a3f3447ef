package app.model;

/**
 * One request for an integrity token: the nonce it was asked with, the providers' results, which
 * provider of them is asked, the attempt and the timeout. finished is set by the first of success,
 * failure or timeout, so that only that one is handled.
 */
public abstract class IntegrityRequest {
    public final String requestKey;
    public final IntegrityResult[] params;
    public final int requestType;
    public final int attempt;
    public final int source;
    public boolean finished;

    public IntegrityRequest(String requestKey, IntegrityResult[] params, int requestType, int attempt, int source) {
        this.requestKey = requestKey;
        this.params = params;
        this.requestType = requestType;
        this.attempt = attempt;
        this.source = source;
    }
}
