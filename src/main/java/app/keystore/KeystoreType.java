/*
 * Lists two keystore choices, each pairing a keystore name with a provider name; for the Android
 * entry both strings are identical.
 */
package app.keystore;

public enum KeystoreType {
    ANDROID_KEYSTORE("AndroidKeyStore", "AndroidKeyStore"),
    HUAWEI_KEYSTORE("HwKeystore", "HwUniversalKeyStoreProvider");

    public final String name;
    public final String providerName;

    KeystoreType(String name, String providerName) {
        this.name = name;
        this.providerName = providerName;
    }
}
