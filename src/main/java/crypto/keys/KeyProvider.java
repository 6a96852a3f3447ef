/*
 * Makes key entries for a keystore type. The constructor picks a signature algorithm from the
 * numeric type, RSA for 1 and EC otherwise. create() then builds an entry from the inherited
 * algorithm, spec and parameters. It builds an EC entry for type 0 and an RSA entry for any other
 * type.
 */
package crypto.keys;

import app.keystore.KeystoreType;

import crypto.core.BaseKeyProvider;
import app.signature.SignatureAlgorithm;
import crypto.rsa.RsaKeyEntry;

public final class KeyProvider extends BaseKeyProvider {
    public final int type;

    public KeyProvider(KeystoreType keystoreType, int type) {
        super(keystoreType);
        this.type = type;
        if (type != 1) {
            algorithm = SignatureAlgorithm.forName("EC");
        } else {
            algorithm = SignatureAlgorithm.forName("RSA");
        }
    }

    @Override
    public final Object create() {
        // The branch here uses its own mapping from the constructor's: 0 gives EC, any other value
        // gives RSA.
        int n = this.type;
        KeystoreType type = this.keystoreType;
        switch (n) {
            case 0:
                return new EcKeyEntry(type, super.algorithm, super.spec, super.parameters);
            default:
                return new RsaKeyEntry(type, super.algorithm, super.spec, super.parameters);
        }
    }
}
