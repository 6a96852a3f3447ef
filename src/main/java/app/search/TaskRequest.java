package app.search;

import app.model.CityResponse;

/**
 * A status request that the push service starts in the background with the stored token (an
 * AuthRequest session), to report a new push token or to answer an alarm. listener runs once the
 * answer is in, or the request failed.
 */
public final class TaskRequest extends ApiCall {
    public final Runnable listener;

    public TaskRequest(AuthRequest session, Runnable listener) {
        this(session, null, listener);
    }

    public TaskRequest(AuthRequest session, String pushToken, Runnable listener) {
        super(session, CityResponse.class, "status2", buildQuery(pushToken), 1);
        this.listener = listener;
    }

    /**
     * "pushtoken=t&pushtransport=gcm" with a push token, else empty.
     */
    private static String buildQuery(String pushToken) {
        StringBuilder builder = PaymentUtils.queryBuilder;
        builder.setLength(0);
        if (pushToken != null && pushToken.length() != 0) {
            builder.append("pushtoken=").append(android.net.Uri.encode(pushToken));
            builder.append("&pushtransport=gcm");
        }
        return builder.toString();
    }

    @Override
    public final void onResponse(Object result, RequestState state) {
        if (listener != null) {
            listener.run();
        }
    }
}
