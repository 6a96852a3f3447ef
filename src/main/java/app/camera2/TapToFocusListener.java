/*
 * Turns taps on the camera preview into focus requests. A touch down cancels any running focus and
 * removes the pending focus tasks from the main handler. The lift starts focus and metering at the
 * tapped point if the camera supports it there, and animates a focus marker to that point. The tap
 * request disables auto-cancel and schedules a reset task for ten seconds later. If the request
 * throws, the listener falls back to a center focus with a three-second auto-cancel, cached on the
 * activity. Touches are not consumed unless the camera reports an open state.
 */
package app.camera2;

import app.ui.DispatchTask;
import app.ui.DispatchTask2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.view.PreviewView;

import java.util.concurrent.TimeUnit;

import app.flow.AppState;

import app.camera3.PhotoCaptureActivity;

import callbacks.FocusFutureCallback;

public final class TapToFocusListener implements View.OnTouchListener {

    /**
     * Static and shared by all instances; each constructor overwrites it with the size in pixels
     * read from the dimension resource.
     */
    public static int focusSize;

    /**
     * Views that are already fully transparent are left alone, so a fade does not restart.
     */
    public static void fadeOut(View view) {
        if (view.getAlpha() > 0) {
            ViewPropertyAnimator fader = view.animate();
            fader.setDuration(500);
            fader.alpha(0);
            fader.start();
        }
    }

    /**
     * The tasks are built once and kept, so the same objects can be removed from the main handler
     * before they are posted again.
     */
    public final DispatchTask cancelFocusRunnable;

    public final DispatchTask2 resetRunnable;

    public final DispatchTask2 fadeOutRunnable;

    /**
     * The camera whose state gates touches and whose control carries each focus request.
     */
    public Camera camera;

    public final PreviewView previewView;
    public final View focusView;
    public final PhotoCaptureActivity activity;

    public TapToFocusListener(PreviewView previewView, Camera camera, PhotoCaptureActivity activity) {
        this.previewView = previewView;
        this.camera = camera;

        this.activity = activity;

        previewView.setOnTouchListener(this);
        // Inflated without attaching; the marker is added to the preview on the first supported
        // tap.
        View view = activity.getLayoutInflater().inflate(LayoutRes._focus_target, previewView, false);

        // A view's animate() returns the same animator each time, so every later marker animation
        // uses this interpolator.
        view.animate().setInterpolator(new CurveInterpolator());
        this.focusView = view;
        focusSize = activity.getResources().getDimensionPixelSize(DimenRes.focus_size);

        fadeOutRunnable = new DispatchTask2(view, 20);

        cancelFocusRunnable = new DispatchTask(16, this, camera);

        resetRunnable = new DispatchTask2(this, 21);
    }

    /**
     * Torch state applied after each successful tap request, while the center fallback always
     * turns the torch off.
     */
    public boolean autoCancelEnabled;

    /**
     * Focuses at the activity's center metering point with a 3000 ms auto-cancel, after turning
     * the torch off. The action is built on the first call and stored on the activity, so later
     * calls reuse it. Failures are reported instead of thrown.
     */
    public final void setAutoCancelFocus(final Camera cam) {
        PhotoCaptureActivity manip = this.activity;

        try {
            cam.getCameraControl().enableTorch(false);
            CameraControl impl = cam.getCameraControl();
            FocusMeteringAction action = manip.focusMeteringAction;

            if (action == null) {
                FocusMeteringAction.Builder builder =
                        new FocusMeteringAction.Builder(PhotoCaptureActivity.centerMeteringPoint);
                builder.setAutoCancelDuration(3000, TimeUnit.MILLISECONDS);

                action = manip.focusMeteringAction = new FocusMeteringAction(builder);
            }

            impl.startFocusAndMetering(action);
        } catch (Throwable e) {
            AppState.reportError(e);
        }
    }

    /**
     * Counts touch downs; the count at request time is handed to each focus callback.
     */
    public int tapCount;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CameraState state = camera.getCameraInfo().getCameraState().getValue();
        // A null or non-open state returns false, so the touch is not consumed while the camera
        // opens or closes.
        if (state == null || state.getType() != CameraState.Type.OPEN) {
            return false;
        }
        View v = this.focusView;
        DispatchTask currentAutoFocus = this.cancelFocusRunnable;
        DispatchTask2 resettableAutoFocus = this.resetRunnable;

        // Action 0 is ACTION_DOWN: the running focus stops and the pending reset, cancel and fade
        // tasks are removed.
        if (motionEvent.getAction() == 0) {
            int taps = tapCount;
            tapCount = taps + 1;
            camera.getCameraControl().cancelFocusAndMetering();
            // pending callbacks can only exist once the main handler has been created
            Handler handler = MainHandler.handler;
            if (handler != null) {
                handler.removeCallbacks(resettableAutoFocus);
            }
            handler = MainHandler.handler;
            if (handler != null) {
                handler.removeCallbacks(currentAutoFocus);
            }
            handler = MainHandler.handler;
            if (handler != null) {
                handler.removeCallbacks(this.fadeOutRunnable);
            }
            // The down event must be consumed, or the view never receives the matching ACTION_UP.
            return true;
        } else if (motionEvent.getAction() == 1) {
            // Action 1 is ACTION_UP, where the tap is turned into a focus request.
            float x = motionEvent.getX();
            float y = motionEvent.getY();

            final PreviewView previewView = this.previewView;
            MeteringPointFactory previewFactory = previewView.getMeteringPointFactory();
            // The size 0.15 is the metering region's extent as a fraction of the preview.
            MeteringPoint point = previewFactory.createPoint(x, y, 0.15f);
            FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(point, 1);
            // This probe action only asks whether the point can be metered. If it cannot, no
            // request is sent and no marker is shown, but the event is still consumed.
            if (camera.getCameraInfo().isFocusMeteringSupported(new FocusMeteringAction(builder))) {
                final Camera cam = this.camera;
                PhotoCaptureActivity manip = this.activity;

                // Only the reset and cancel tasks are removed here; the fade task was already
                // removed on the down event.
                Handler handler = MainHandler.handler;
                if (handler != null) {
                    handler.removeCallbacks(resettableAutoFocus);
                }

                handler = MainHandler.handler;
                if (handler != null) {
                    handler.removeCallbacks(currentAutoFocus);
                }

                try {
                    cam.getCameraControl().cancelFocusAndMetering();
                    MeteringPoint point0 = previewView.getMeteringPointFactory().createPoint(x, y, 0.15f);

                    FocusMeteringAction.Builder focusBuilder = new FocusMeteringAction.Builder(point0);
                    int taps = tapCount;

                    // Without auto-cancel, focus holds until the reset task posted below runs.
                    focusBuilder.disableAutoCancel();
                    // The callback runs on the activity's executor and gets the tap count from
                    // this request.
                    Futures.addCallback(cam.getCameraControl().startFocusAndMetering(new FocusMeteringAction(focusBuilder)), new FocusFutureCallback(taps, 3, this), manip.executor);

                    // getHandler creates the main handler if it is missing, which is why the
                    // removals above accept a null handler. 0x2710 is 10000 ms.
                    MainHandler.getHandler().postDelayed(resettableAutoFocus, 0x2710);
                    cam.getCameraControl().enableTorch(autoCancelEnabled);
                } catch (Throwable e) {
                    AppState.reportError(e);
                    // On failure, focus falls back to the center and the marker fades out.
                    setAutoCancelFocus(cam);
                    TapToFocusListener.fadeOut(v);
                }

                // The marker is added once and reused for later taps.
                if (previewView.indexOfChild(v) < 0) previewView.addView(v);

                // Centers the marker on the tap. With focusSize 100 and a tap at (300, 400), the
                // translation is (250, 350).
                float size = focusSize / 2f;

                v.setTranslationX(x - size);
                v.setTranslationY(y - size);
                // The marker starts 20% larger and shrinks to full size over 500 ms.
                v.setScaleX(1.2f);
                v.setScaleY(1.2f);

                ViewPropertyAnimator anim = v.animate();
                anim.setDuration(500);
                anim.scaleX(1.0f);
                anim.scaleY(1.0f);

                // Alpha is animated only when the marker is not fully visible, such as after a
                // fade.
                if (v.getAlpha() < 1.0f)
                    anim.alpha(1.0f);

                anim.start();
            }
            return true;
        } else {
            // Other actions, such as moves and cancels, are not consumed.
            return false;
        }
    }
}
