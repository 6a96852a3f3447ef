/*
 * Mutable state of one request run: settings from a RouteRequest, page index, retry count, session
 * id, a RatingInfo, a PaymentMethod, three status flags and a token.
 */
package app.model;

import app.search.PaymentMethod;

public final class RequestState {
    public final RouteRequest settings;
    public int pageIndex;
    public int retryCount;
    public String sessionId;
    public RatingInfo publicInfo;
    public PaymentMethod cookieStore;
    public boolean loading;
    public boolean cancelled;
    public boolean completed;
    public String token;

    static {
        new RequestInit(null);
    }

    public RequestState(RouteRequest routeRequest, RatingInfo ratingInfo) {
        // settings comes from routeRequest.clone(); ratingInfo is stored as given. Every other
        // field starts at 0, false or null.
        this.settings = routeRequest.clone();
        this.publicInfo = ratingInfo;
    }

    /**
     * Copies every field of other; settings is cloned again, while publicInfo and cookieStore are
     * shared by reference with other.
     */
    public RequestState(RequestState other) {
        this.settings = other.settings.clone();
        this.pageIndex = other.pageIndex;
        this.retryCount = other.retryCount;
        this.sessionId = other.sessionId;
        this.publicInfo = other.publicInfo;
        this.cookieStore = other.cookieStore;
        this.loading = other.loading;
        this.cancelled = other.cancelled;
        this.completed = other.completed;
        this.token = other.token;
    }
}
