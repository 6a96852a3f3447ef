/*
 * Holds one shared UploadCallback, created with argument 0, for reuse.
 */
package app.keycomponent;

import app.cdn.UploadCallback;

public abstract class DownloadHelper {
    public static final UploadCallback DEFAULT_CALLBACK = new UploadCallback(0);
}
