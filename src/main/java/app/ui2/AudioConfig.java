/*
 * Holds notification audio attributes in a static field, built once per process. They are built
 * only when the device constant reports support for them, and otherwise the field is null.
 */
package app.ui2;

import android.media.AudioAttributes;

import androidx.collection.LongSparseArray;

import app.flow.DeviceConstants;
import app.ui.ActionDispatcher;

public final class AudioConfig {
    public static LongSparseArray cache;
    public long timestamp;
    public ActionDispatcher handler;

    /**
     * Callers must null-check this, since it is null wherever the supported flag is false.
     */
    public static final AudioAttributes audioAttributes = DeviceConstants.supportsAudioAttributes
        ? new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        : null;
}
