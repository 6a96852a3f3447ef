/*
 * encrypt and decrypt share cipher, spec and the two hex helpers, so both directions pick the IV
 * length and parameter spec by the same test on the transformation. encrypt draws a new IV on each
 * call from one shared SecureRandom.
 */
package app.location;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The work of the location ciphers: one transformation, a random IV in front of the cipher text,
 * all as hexadecimal text. A text or key that can't be used gives null.
 */
public final class CipherText {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CipherText() {
    }

    public static String encrypt(String transformation, String keyAlgorithm, Provider provider, String text, String key) {
        try {
            Cipher cipher = cipher(transformation, provider);
            // Only a transformation containing "/GCM/", matched case-sensitively, gets a 12-byte
            // IV; any other uses the cipher's block size, which is 16 for AES.
            byte[] iv = new byte[transformation.contains("/GCM/") ? 12 : cipher.getBlockSize()];
            RANDOM.nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex(key), keyAlgorithm), spec(transformation, iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            // For example, "hello" under AES/GCM gives 12 IV bytes, 5 body bytes and a 16-byte
            // tag: 33 bytes, or 66 hex digits.
            return hex(out);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public static String decrypt(String transformation, String keyAlgorithm, Provider provider, String text, String key) {
        try {
            Cipher cipher = cipher(transformation, provider);
            byte[] all = hex(text);
            // Must match encrypt's IV length, or the IV and body would be split at the wrong byte.
            int ivLength = transformation.contains("/GCM/") ? 12 : cipher.getBlockSize();
            byte[] iv = new byte[ivLength];
            // A text shorter than the IV makes this copy throw ArrayIndexOutOfBoundsException,
            // which is caught and gives null.
            System.arraycopy(all, 0, iv, 0, ivLength);
            // The key hex must decode to a length the algorithm accepts: 16, 24 or 32 bytes for
            // AES, that is 32, 48 or 64 digits. Otherwise init throws and the result is null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex(key), keyAlgorithm), spec(transformation, iv));
            return new String(cipher.doFinal(all, ivLength, all.length - ivLength), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    private static Cipher cipher(String transformation, Provider provider) throws GeneralSecurityException {
        return provider != null ? Cipher.getInstance(transformation, provider) : Cipher.getInstance(transformation);
    }

    private static AlgorithmParameterSpec spec(String transformation, byte[] iv) {
        // GCM uses a 128-bit authentication tag, so decryption fails and gives null when the text
        // was changed or the key is wrong.
        return transformation.contains("/GCM/") ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv);
    }

    private static byte[] hex(String text) {
        if ((text.length() & 1) != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit accepts upper and lower case, so "0F" and "0f" both give 15.
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit");
            }
            out[i] = (byte) (high << 4 | low);
        }
        return out;
    }

    private static String hex(byte[] bytes) {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 15 removes sign extension. Byte 0xAB is -85, shifting gives -6, and -6 & 15 is
            // 10, so the digit is 'a'; the low half, 11, gives 'b'.
            out[2 * i] = digits[(bytes[i] >> 4) & 15];
            out[2 * i + 1] = digits[bytes[i] & 15];
        }
        return new String(out);
    }
}
