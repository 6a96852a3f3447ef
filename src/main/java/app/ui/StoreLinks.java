package app.ui;

import java.util.regex.Matcher;

/**
 * The web screen's cached matchers of app-store links (AppGallery pages and its app-only deep
 * links). Used only under the class's lock, since a Matcher is not thread-safe.
 */
public final class StoreLinks {
    public static Matcher huaweiMatcher;
    public static Matcher huaweiDeepLinkMatcher;

    private StoreLinks() {
    }
}
