/*
 * Receives progress updates as a single int value.
 */
package app.search;

public interface ProgressListener {
    void onProgress(int progress);
}
