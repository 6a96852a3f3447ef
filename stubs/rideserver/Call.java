package rideserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the ride server's stand-in (see RideServer): one request as the app sent it, its path,
 * its query (each name with its values in the order given; the app repeats some, such as address)
 * and its body (empty for a GET).
 */
public final class Call {
    public final String path;
    public final Map<String, List<String>> query;
    /** The query as sent, still encoded: the text that a signed request signs. */
    public final String rawQuery;
    public final byte[] body;
    /** The stand-in's own base URL, http://127.0.0.1:port/. */
    public final String baseUrl;
    /** The HTTP status of the answer, once given. */
    public volatile int code;

    public Call(String path, String rawQuery, byte[] body, String baseUrl) {
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.rawQuery = rawQuery == null ? "" : rawQuery;
        this.body = body;
        this.baseUrl = baseUrl;
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
            }
        }
        return query;
    }

    /** The first value of name, "" when it isn't given. */
    public String first(String name) {
        List<String> values = query.get(name);
        return values == null ? "" : values.get(0);
    }

    /** Every value of name, in the order given. */
    public List<String> all(String name) {
        return query.getOrDefault(name, new ArrayList<>());
    }

    /** The first value of name as a number, fallback when it isn't one. */
    public long number(String name, long fallback) {
        try {
            return Long.parseLong(first(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A page for a browser (sent as text/html), as the card page of card_add. */
    public static final class Html {
        public final String text;

        public Html(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** The answer that sends a browser on to location (HTTP 302). */
    public static final class Redirect extends RuntimeException {
        public final String location;

        public Redirect(String location) {
            super(location);
            this.location = location;
        }
    }

    /** The answer that the app takes as a refused session (HTTP 403). */
    public static final class Refused extends RuntimeException {
        public Refused(String why) {
            super(why);
        }
    }
}
