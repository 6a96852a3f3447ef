/*
 * Implements SecureRandom on top of a CTR-DRBG engine that nextBytes builds from the parameters
 * and entropy source on first use. Later calls reuse that engine and reseed it from the same
 * source when generate reports a negative result. setSeed never touches the engine; it only
 * forwards seeds to the delegate SecureRandom. generateSeed skips the engine and copies raw bytes
 * from the entropy source. The engine field is read and written only while holding this instance's
 * lock.
 */
package crypto.drbg;

import entropy.EntropySource;

import java.security.SecureRandom;

import bytes.DialogHelper;

public final class CtrDrbgRandom extends SecureRandom {

    /**
     * Constructs a new instance of {@link CtrDrbgRandom} and initializes it with the provided secure random
     * instance and entropy source
     *
     * @param seed       A secure random instance that receives the seeds passed to setSeed
     * @param seedSource A source of seeds to be used in the instantiating the DRBG
     * @param parameters The constant parameters for the CTR-DRBG
     */
    public CtrDrbgRandom(SecureRandom seed,
                         EntropySource seedSource,
                         DrbgParameters parameters) {
        this.delegate = seed;
        this.seedSource = seedSource;
        this.parameters = parameters;
    }

    /**
     * Receives only the setSeed calls; when null, seeds passed to setSeed are dropped.
     */
    public final SecureRandom delegate;
    public final EntropySource seedSource;
    public final DrbgParameters parameters;
    /**
     * Stays null until the first nextBytes call creates it under the lock.
     */
    public engines.DatabaseHandle engine;
    /**
     * Always false, so every generate call asks for output without prediction resistance.
     */
    public final boolean predictionResistant = false;

    @Override
    public final void setSeed(long seed) {
        synchronized (this) {
            SecureRandom secureRandom = this.delegate;
            if (secureRandom != null) {
                secureRandom.setSeed(seed);
            }
        }
    }

    @Override
    public final void setSeed(byte[] seed) {
        synchronized (this) {
            SecureRandom secureRandom = this.delegate;
            if (secureRandom != null) {
                secureRandom.setSeed(seed);
            }
        }
    }

    @Override
    public final byte[] generateSeed(int numBytes) {
        byte[] seed = new byte[numBytes];
        EntropySource source = this.seedSource;
        // entropySize counts bits, so it is compared against numBytes * 8.
        int entropyBits = source.entropySize;
        int offset = 0;
        // One draw covers the request: with entropySize 256 and numBytes 16, 128 <= 256, so the
        // first 16 bytes of a single draw are copied.
        if (numBytes * 8 <= entropyBits) {
            System.arraycopy(source.getEntropy(), 0, seed, 0, numBytes);
        } else {
            // For larger requests the array is filled draw by draw: with entropySize 256 and
            // numBytes 40, step is 32, the first draw fills bytes 0 to 31, the second fills 8
            // bytes at 32, and offset 64 ends the loop.
            int step = entropyBits / 8;
            while (offset < numBytes) {
                byte[] entropy = this.seedSource.getEntropy();
                int length = entropy.length;
                if (length <= numBytes - offset) {
                    System.arraycopy(entropy, 0, seed, offset, entropy.length);
                } else {
                    // The final draw is cut to the space left in seed.
                    System.arraycopy(entropy, 0, seed, offset, numBytes - offset);
                }
                offset += step;
            }
        }
        return seed;
    }

    @Override
    public final String getAlgorithm() {
        StringBuilder sb = new StringBuilder();
        sb.append("CTR-DRBG-");
        DrbgParameters drbgParameters = this.parameters;
        // Gives "CTR-DRBG-" plus the cipher name plus maxStrength, which DrbgParameters fixes at
        // 256.
        sb.append(((ciphers.DatabaseHandle) drbgParameters.cipher).getAlgorithmName());
        sb.append(drbgParameters.maxStrength);
        return sb.toString();
    }

    @Override
    public final void nextBytes(byte[] output) {
        synchronized (this) {
            if (this.engine == null) {
                // Created lazily; instantiate throws IllegalArgumentException here if the
                // requested strength is not supported.
                this.engine = this.parameters.instantiate(this.seedSource);
            }
            // A negative return means the engine needs a reseed before it can produce output.
            if (this.engine.generate(output, this.predictionResistant) < 0) {
                // reseed from the entropy source, then generate again
                engines.DatabaseHandle drbg = this.engine;
                byte[] entropy = drbg.entropySource.getEntropy();
                // The minimum is the strength rounded up to whole bytes, e.g. strength 128 needs
                // 16 bytes.
                if (entropy.length < (drbg.securityStrength + 7) / 8) {
                    throw new IllegalStateException("Insufficient entropy provided by entropy source");
                }
                // Seed material is the fresh entropy, with null passed as the second part.
                byte[] seedMaterial = DialogHelper.concatenate(entropy, null);
                // A seedLength-bit value derived from the entropy is mixed into the current key
                // and counter block.
                drbg.update(drbg.deriveSeed(drbg.seedLength, seedMaterial), drbg.key, drbg.counterBlock);
                // Resets the counter to the same value instantiate leaves it at.
                drbg.reseedCounter = 1L;
                // The result of this second generate call is not checked.
                this.engine.generate(output, this.predictionResistant);
            }
        }
    }
}
