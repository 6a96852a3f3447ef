package config;

/**
 * How this build was made. debug is on only in a debug build, where the app also sets its debug
 * crash keys and starts without a stored city.
 */
public final class BuildFlags {
    public static final boolean debug = false;

    private BuildFlags() {
    }
}
