/*
 * Measures the average brightness of camera frames. At most once every 500 ms it averages the
 * unsigned bytes of a frame's first plane, stores the result in the capture activity's luminance
 * updater and posts that updater to the UI thread. Between frames it keeps only the time of the
 * last measurement. Every frame is closed, whether it was measured or skipped.
 */
package app.camera2;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import capture.LuminanceUpdater;
import app.camera3.PhotoCaptureActivity;
import crash.ChecksumResult;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BrightnessAnalyzer implements ImageAnalysis.Analyzer {

    /**
     * Time in ms of the last measured frame; it starts at 0, so the first frame is measured.
     */
    public long lastAnalysisTime;

    public final ChecksumResult target;

    public BrightnessAnalyzer(final ChecksumResult receiver) {
        target = receiver;
    }

    @Override
    public final void analyze(final ImageProxy imageProxy) {
        long currentTime = System.currentTimeMillis();
        // Frames that arrive within 500 ms of the last measurement are skipped. After a
        // measurement at 0 ms, frames at 200 and 600 ms give only one new measurement, at 600.
        if (currentTime - lastAnalysisTime >= 0x1f4) { // every 500 millis
            ImageProxy.PlaneProxy[] planes = imageProxy.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            ChecksumResult receiver = target;
            ((Buffer) buffer).rewind();
            // After the rewind, remaining is the length of the whole plane, and get(i) reads
            // absolute indices without moving the position.
            int remaining = buffer.remaining();
            // average of the unsigned byte values of the first plane
            long luminance = 0;
            for (int i = 0; i < remaining; i++) {
                // The mask maps signed bytes to 0–255, so a byte of -1 counts as 255.
                luminance += buffer.get(i) & 0xFFL;
            }
            // For an empty plane this is 0.0 / 0 in double arithmetic, which gives NaN instead of
            // throwing.
            double average = (double) luminance / remaining;

            PhotoCaptureActivity activity = (PhotoCaptureActivity) receiver.activity;
            LuminanceUpdater update = activity.activityCallback;
            // The value is written under the updater's monitor and the updater is posted inside
            // the same block, so it is set before the runnable is queued.
            synchronized (update) {
                update.luminance = average;
                activity.runOnUiThread(update);
            }

            // The timestamp moves only when a frame is measured, so skipped frames do not delay
            // the next measurement.
            lastAnalysisTime = currentTime;
        }

        // The analysis pipeline delivers the next frame only after this one is closed, so every
        // path must reach this call.
        imageProxy.close();
    }
}
