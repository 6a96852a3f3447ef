/*
 * Touch listener that consumes a touch only when its MotionEvent comes from a virtual input
 * device; a null event, an event without a device or one from a physical device returns false.
 */
package app.ui5;

public final class VirtualDeviceTouchListener implements android.view.View.OnTouchListener {
    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        android.view.InputDevice inputDevice = motionEvent.getDevice();
        if (inputDevice == null) {
            return false;
        }
        if (!inputDevice.isVirtual()) {
            inputDevice = null;
        }
        return inputDevice != null;
    }
}
