package ui;

/**
 * Packages of one messenger or social app, in the order they are tried: any one of them that is
 * installed stands for the app among the share targets.
 */
public final class PackageGroup {
    public final String[] packages;

    public PackageGroup(String[] packages) {
        this.packages = packages;
    }
}
