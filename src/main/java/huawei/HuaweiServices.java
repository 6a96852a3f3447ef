package huawei;

/**
 * Huawei Mobile Services on this device: whether they are to be asked at all, the last status
 * that HuaweiApiAvailability gave (0 available) and the error of a failed query.
 */
public final class HuaweiServices {
    public static boolean available;
    public static int status;
    public static String error;

    private HuaweiServices() {
    }
}
