package app.ui2;

import common.CharMapper;

/** The app's HTTP User-Agent (CharMapper.getUserAgent) under the name that the tile downloader calls. */
public final class UserAgentProvider {

    private UserAgentProvider() {
    }

    public static String getUserAgent() {
        return CharMapper.getUserAgent();
    }
}
