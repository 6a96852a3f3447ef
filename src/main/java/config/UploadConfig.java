package config;

/**
 * Settings shared by the crash upload requests: how many times one region is tried.
 */
public final class UploadConfig {
    public final int attempts;

    public UploadConfig(int attempts) {
        this.attempts = attempts;
    }
}
