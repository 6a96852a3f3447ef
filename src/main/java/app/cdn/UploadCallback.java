package app.cdn;

/**
 * Builds the address of a file on the component CDN: the configured base, the folder and the
 * file name. The base is a setting (cdnBase); without one the address is relative.
 */
public final class UploadCallback {
    public static volatile String cdnBase;
    public final int kind;

    public UploadCallback(int kind) {
        this.kind = kind;
    }

    public String getFileUrl(String folder, String fileName) {
        String base = cdnBase == null ? "" : cdnBase;
        return base + "/" + folder + "/" + fileName;
    }
}
