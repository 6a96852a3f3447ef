package request;

import java.io.IOException;
import java.util.concurrent.Callable;

import sdm.SdmWrapper;

/**
 * Sends one crash upload request through its sender. The crash collection backend (AppGallery
 * Connect) is not part of this build, so each attempt fails and the event stays stored.
 */
public final class CallableTask implements Callable {
    public final SdmWrapper sender;
    public final UploadRequest request;

    public CallableTask(SdmWrapper sender, UploadRequest request) {
        this.sender = sender;
        this.request = request;
    }

    @Override
    public Object call() throws IOException {
        throw new IOException("crash collection backend not available");
    }
}
