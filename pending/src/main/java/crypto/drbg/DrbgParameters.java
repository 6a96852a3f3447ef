/*
 * Holds the fixed settings of a CTR-DRBG: block cipher, nonce, personalization string, requested
 * strength and a maximum strength of 256. instantiate turns these settings into a new engine. It
 * checks the requested strength against the derivation function, the cipher and the entropy
 * source, then takes one block of entropy. That entropy is joined with the nonce and
 * personalization string, and the derived seed sets the engine's key and counter block through
 * update. Each call returns a separate engine with its reseed counter at 1.
 */
package crypto.drbg;

import entropy.EntropySource;

import bytes.DialogHelper;

public final class DrbgParameters {
    /**
     * Stored as Object and cast back to the cipher type in instantiate and
     * CtrDrbgRandom.getAlgorithm.
     */
    public final Object cipher;
    public final Object personalizationString;
    public final int strength;
    public final byte[] nonce;
    /**
     * Always 256; instantiate uses it as the key size in bits.
     */
    public final int maxStrength;

    public DrbgParameters(
        blockciphers.DatabaseHandle cipher,
        byte[] nonce,
        byte[] personalizationString,
        int strength) {
        this.cipher = cipher;
        this.maxStrength = 256;
        this.nonce = nonce;
        this.personalizationString = personalizationString;
        this.strength = strength;
    }

    public final engines.DatabaseHandle instantiate(EntropySource entropySource) {
        Object constant = engines.DatabaseHandle.CONSTANT;
        ciphers.DatabaseHandle blockCipher = (ciphers.DatabaseHandle) this.cipher;
        int requestedStrength = this.strength;
        byte[] personalization = (byte[]) this.personalizationString;
        engines.DatabaseHandle engine = new engines.DatabaseHandle();
        byte[] seedMaterial;
        engine.reseedCounter = 0;
        engine.tripleDes = false;
        engine.entropySource = entropySource;
        engine.cipher = blockCipher;
        int keySize = this.maxStrength;
        engine.keySize = keySize;
        engine.securityStrength = requestedStrength;
        // The block size is fetched and discarded.
        blockCipher.getBlockSize();
        // With keySize 256 this is 384 bits: a 128-bit block plus the key.
        engine.seedLength = 128 + keySize;
        String algorithm = blockCipher.getAlgorithmName();
        engine.tripleDes = algorithm.equals("DESede") || algorithm.equals("TDEA");
        if (requestedStrength > 256) {
            throw new IllegalArgumentException("Requested security strength is not supported by the derivation function");
        }
        String tripleDesName = blockCipher.getAlgorithmName();
        // Triple DES gets 112 only with a 168-bit key; since keySize is 256 here, this gives -1.
        int maxSupported = (tripleDesName.equals("DESede") || tripleDesName.equals("TDEA")) && keySize == 168 ? 112 : -1;
        String aesName = blockCipher.getAlgorithmName();
        // For AES the limit is the key size, 256.
        if (aesName.equals("AES")) {
            maxSupported = keySize;
        }
        // A cipher other than AES is left at -1, so any non-negative strength is rejected; for AES
        // a request of 128 passes because 128 <= 256.
        if (maxSupported < requestedStrength) {
            throw new IllegalArgumentException("Requested security strength is not supported by block cipher and key size");
        }
        // Both sides are in bits: a source with entropySize 128 cannot back a request for 192.
        if (entropySource.entropySize < requestedStrength) {
            throw new IllegalArgumentException("Not enough entropy for security strength required");
        }
        byte[] entropy = engine.entropySource.getEntropy();
        // The draw must hold the strength rounded up to bytes, e.g. strength 256 needs 32 bytes.
        if (entropy.length < (engine.securityStrength + 7) / 8) {
            throw new IllegalStateException("Insufficient entropy provided by entropy source");
        }
        byte[] nonceBytes = this.nonce;
        // Without a nonce the seed material is entropy plus personalization string; with a nonce
        // but no personalization string it is entropy plus nonce.
        if (nonceBytes == null) {
            seedMaterial = DialogHelper.concatenate(entropy, personalization);
        } else if (personalization == null) {
            seedMaterial = DialogHelper.concatenate(entropy, nonceBytes);
        } else {
            int entropyLength = entropy.length;
            int nonceLength = nonceBytes.length;
            int personalizationLength = personalization.length;
            // With both present the layout is entropy, then nonce, then personalization string,
            // back to back.
            byte[] combined = new byte[entropyLength + nonceLength + personalizationLength];
            System.arraycopy(entropy, 0, combined, 0, entropy.length);
            System.arraycopy(nonceBytes, 0, combined, entropy.length, nonceBytes.length);
            System.arraycopy(personalization, 0, combined, entropy.length + nonceBytes.length, personalizationLength);
            seedMaterial = combined;
        }
        byte[] seed = engine.deriveSeed(engine.seedLength, seedMaterial);
        blockCipher.getBlockSize();
        // Rounds bits up to bytes: (256 + 7) >>> 3 is 32.
        int keyLength = keySize + 7 >>> 3;
        engine.key = new byte[keyLength];
        engine.counterBlock = new byte[16];
        // The new zeroed key and 16-byte counter block are updated in place from the derived seed.
        engine.update(seed, engine.key, engine.counterBlock);
        engine.reseedCounter = 1L;
        return engine;
    }
}
