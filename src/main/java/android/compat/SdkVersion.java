/*
 * Reads Android's Build.VERSION.SDK_INT by reflection once, at class load. It leaves sdkInt null
 * when the class or field is missing, unreadable, not an Integer, or not positive.
 */
package android.compat;

public abstract class SdkVersion {
    public static final Integer sdkInt;

    static {
        Integer sdk;
        try {
            Object value = Class.forName("android.os.Build$VERSION")
                .getField("SDK_INT")
                .get(null);
            sdk = value instanceof Integer ? (Integer) value : null;
        } catch (Throwable ignore) {
            sdk = null;
        }
        // null when Java (non-Android)
        sdkInt = sdk != null && sdk > 0 ? sdk : null;
    }
}
