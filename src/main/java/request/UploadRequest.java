package request;

import app.crash.CrashEventWriter;
import config.UploadConfig;

/**
 * One crash event on its way to the crash collection backend, with the shared settings.
 */
public final class UploadRequest {
    public final CrashEventWriter event;
    public final UploadConfig options;

    public UploadRequest(CrashEventWriter event, UploadConfig options) {
        this.event = event;
        this.options = options;
    }
}
