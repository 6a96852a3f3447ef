package com.huawei.hms.framework.network.grs;

/** Stand-in for Huawei HMS network kit's GrsApp (SDK not served): the brand folder of the assets, none here. */
public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getBrand(String separator) {
        return "";
    }
}
