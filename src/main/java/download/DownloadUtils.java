package download;

/**
 * The ad screen's request counter: it counts down from 0 (MIN_VALUE wraps to -1), one step for each
 * publish request and each opened ad. AdPublishRequest applies its answer only while its id is
 * still the counter's value.
 */
public final class DownloadUtils {
    public static int activeLoads;

    private DownloadUtils() {
    }
}
