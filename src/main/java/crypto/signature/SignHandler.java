/*
 * Collects the text through from, then sign loads the key's private key by its alias and runs the
 * signature that the key names over those bytes. data starts empty, so calling sign before from
 * signs zero bytes.
 */
package crypto.signature;

import com.huawei.wisesecurity.kfs.exception.KfsException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;

/** Signs the UTF-8 bytes of a text with a SigningKey: from(text) then sign(). */
public final class SignHandler {
    public final SigningKey key;
    public byte[] data = new byte[0];

    public SignHandler(SigningKey key) {
        this.key = key;
    }

    public SignHandler from(String text) {
        this.data = text.getBytes(StandardCharsets.UTF_8);
        return this;
    }

    public byte[] sign() throws KfsException {
        try {
            key.loadPrivateKey(key.alias);
            Signature signature = Signature.getInstance(key.signatureName());
            signature.initSign(key.privateKey);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            // Any provider failure, such as an unknown signature name or an unusable key, is
            // rethrown as KfsException carrying only the message, not the cause.
            throw new KfsException("sign failed: " + e.getMessage());
        }
    }
}
