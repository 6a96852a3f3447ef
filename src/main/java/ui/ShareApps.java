package ui;

/**
 * The apps that the bonus program offers to share through, built once on first use.
 */
public final class ShareApps {
    public static PackageGroup[] groups;

    private ShareApps() {
    }
}
