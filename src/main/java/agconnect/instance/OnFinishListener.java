/*
 * Callback with a single onFinish method that takes and returns nothing.
 */
package agconnect.instance;

public interface OnFinishListener {
    void onFinish();
}
