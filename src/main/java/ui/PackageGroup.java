package ui;

import app.ui.StringArrayHolder;

/**
 * Packages of one messenger or social app, in the order they are tried: any one of them that is
 * installed stands for the app among the share targets (ShareTargetCollector reads them as items).
 */
public final class PackageGroup extends StringArrayHolder {
    public final String[] packages;

    public PackageGroup(String[] packages) {
        super(packages);
        this.packages = packages;
    }
}
