/*
 * Keeps one static KeyStoreHolder and uses it to manage and sign with the key stored under the
 * root alias. updateKeyStoreConfig must run before the other methods: until then keyStoreConfig is
 * null, and they fail with NullPointerException. ensureRootKey creates the root key pair only if
 * its alias is missing. sign2 signs data with ECDSA under a caller-chosen alias.
 * getCertificateChain returns the root alias's chain. A KfsException from the keystore is logged
 * and rethrown as UcsKeyStoreException.
 */
package app.credential;

import android.text.TextUtils;

import com.huawei.wisesecurity.kfs.exception.KfsException;
import com.huawei.wisesecurity.ucs.common.exception.UcsKeyStoreException;
import com.huawei.wisesecurity.ucs.credential.entity.UcsKeyStoreProvider;

import java.security.cert.Certificate;

import app.keystore.KeyPairParams;
import app.keystore.KeyStoreBase;
import app.keystore.KeyStoreHolder;
import app.keystore.KeystoreType;
import app.market.ArrayUtils;
import app.tile.Logger2;
import crypto.keys.KeyProvider;
import app.signature.SignatureAlgorithm;
import crypto.signature.SigningKey;

public final class KeyStoreManager {
    /**
     * Static and shared by every caller, so replacing it in updateKeyStoreConfig affects all later
     * calls.
     */
    public static KeyStoreHolder keyStoreConfig;
    public static final KeyStoreManager INSTANCE = new KeyStoreManager();
    /**
     * Held only while sign2 signs; the other methods do not take it.
     */
    public static final Object LOCK = new Object();

    // Recreates the holder when it is missing or bound to another keystore type.
    public static void updateKeyStoreConfig(UcsKeyStoreProvider ucsKeyStoreProvider) {
        KeystoreType keystoreType;
        KeyStoreBase keyStoreHolder = keyStoreConfig;

        // For example, a holder of ANDROID_KEYSTORE paired with a provider named "AndroidKeyStore"
        // returns early and keeps the holder. Any other name, including null, maps to
        // HUAWEI_KEYSTORE and replaces it.
        if (keyStoreHolder != null) {
            Object currentType;
            String providerName = ucsKeyStoreProvider.getName();
            if (TextUtils.equals(providerName, "AndroidKeyStore")) {
                currentType = KeystoreType.ANDROID_KEYSTORE;
            } else {
                currentType = KeystoreType.HUAWEI_KEYSTORE;
            }
            // Enum constants are compared by reference here.
            if ((KeystoreType) keyStoreHolder.keystoreType == currentType) return;
        }

        String providerName = ucsKeyStoreProvider.getName();
        if (TextUtils.equals(providerName, "AndroidKeyStore")) {
            keystoreType = KeystoreType.ANDROID_KEYSTORE;
        } else {
            keystoreType = KeystoreType.HUAWEI_KEYSTORE;
        }
        keyStoreConfig = new KeyStoreHolder(keystoreType);
    }

    public final void ensureRootKey() throws UcsKeyStoreException {
        boolean containsAlias = false;
        try {
            // The alias check comes first, so an existing root key is kept and not regenerated.
            containsAlias = keyStoreConfig.containsAlias("ucs_ec_alias_rootKey");
        } catch (KfsException kfsException) {
            StringBuilder sb = ArrayUtils.newStringBuilder("containsAlias failed, ");
            sb.append(kfsException.getMessage());
            Logger2.error("KeyStoreManager", sb.toString());
            StringBuilder sb2 = ArrayUtils.newStringBuilder("containsAlias failed , exception ");
            sb2.append(kfsException.getMessage());
            throw new UcsKeyStoreException(sb2.toString());
        }

        if (containsAlias) {
            Logger2.info("KeyStoreManager", "the alias exists");
            return;
        }

        try {
            // The alias here matches the one getCertificateChain reads, so that chain belongs to
            // this key pair.
            KeyPairParams keyPairParams = new KeyPairParams("ucs_ec_alias_rootKey", 0x100, 2, true);
            keyStoreConfig.generateKeyPair(keyPairParams);
        } catch (KfsException kfsException) {
            StringBuilder sb3 = ArrayUtils.newStringBuilder("generateKeyPair failed, ");
            sb3.append(kfsException.getMessage());
            Logger2.error("KeyStoreManager", sb3.toString());
            StringBuilder sb4 = ArrayUtils.newStringBuilder("generateKeyPair failed , exception ");
            sb4.append(kfsException.getMessage());
            throw new UcsKeyStoreException(sb4.toString());
        }
    }

    public final byte[] sign2(String alias, String data) throws UcsKeyStoreException {
        // Each KfsException is rethrown, so this empty array is never returned in place of a
        // signature.
        byte[] bytes = new byte[0];
        synchronized (LOCK) {
            try {
                // The provider takes its keystore type from the current holder, so signing uses
                // the keystore that updateKeyStoreConfig last chose.
                KeyProvider keyProvider = new KeyProvider((KeystoreType) keyStoreConfig.keystoreType, 0);
                keyProvider.algorithm = SignatureAlgorithm.ECDSA;
                keyProvider.withAlias(alias);
                bytes = ((SigningKey) keyProvider.create()).getSignHandler().from(data).sign();
            } catch (KfsException kfsException) {
                Logger2.error("KeyStoreManager", "doSign failed, " + kfsException.getMessage());
                throw new UcsKeyStoreException("doSign failed , exception " + kfsException.getMessage());
            }
        }
        return bytes;
    }

    public final Certificate[] getCertificateChain() throws UcsKeyStoreException {
        try {
            // Always reads the fixed root alias, whatever alias sign2 was given.
            return keyStoreConfig.getCertificateChain("ucs_ec_alias_rootKey");
        } catch (KfsException kfsException) {
            StringBuilder sb = ArrayUtils.newStringBuilder("getCertificateChain failed, ");
            sb.append(kfsException.getMessage());
            Logger2.error("KeyStoreManager", sb.toString());
            StringBuilder sb2 = ArrayUtils.newStringBuilder("getCertificateChain failed , exception ");
            sb2.append(kfsException.getMessage());
            throw new UcsKeyStoreException(sb2.toString());
        }
    }
}
