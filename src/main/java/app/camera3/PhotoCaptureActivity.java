package app.camera3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.XAlertController;
import androidx.appcompat.app.XAlertDialog;
import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.ResolutionInfo;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.resources2.StyleIds;

import app.ui.DispatchTask;

import app.camera2.BrightnessAnalyzer;
import app.camera2.CameraSizeChooser;
import app.camera2.ColorRes;
import app.camera2.DrawableRes;
import app.camera2.IdRes;
import app.camera2.LayoutRes;
import app.camera2.StringRes;
import app.camera2.TapToFocusListener;

import crash.ChecksumResult;

import app.flow.AppState;

import capture.LuminanceUpdater;

// takes a single photo into the requested file and returns its path
public abstract class PhotoCaptureActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Normalized point at the surface centre (0.5, 0.5) with size 0.15; bindCamera builds an
     * autofocus action on it only to ask whether the camera supports center focus metering before
     * creating a tap-to-focus listener.
     */
    public static final MeteringPoint centerMeteringPoint = new SurfaceOrientedMeteringPointFactory().createPoint(0.5f, 0.5f, 0.15f);

    /**
     * Created in bindCamera only on non-legacy hardware that supports the center AF action; later
     * binds retarget it to the new camera instead of creating another one.
     */
    public TapToFocusListener focusListener;
    /**
     * Destination file from the "ResultFile" extra; it stays null when the extra is missing, and
     * then the shutter click shows an error and the save click returns an intent without data.
     */
    public String filePath;
    /**
     * Created lazily by startCamera and reused by releaseCamera, which blocks on it to unbind all
     * use cases; onDestroy drops it.
     */
    public ListenableFuture cameraProviderFuture;
    /**
     * Rebuilt by every bindCamera call; setFlashMode and the shutter click do nothing with the
     * flash or the capture while it is null.
     */
    public ImageCapture imageCapture;
    public ActivityEventCollector viewHolder;
    /**
     * Previews are cached per camera, so the aspect ratio chosen from captureSize on the first
     * bind stays fixed for that camera.
     */
    public Preview rearPreview;
    public Preview frontPreview;
    /**
     * Builders are cached per camera; bindCamera sets the capture mode only when it creates one,
     * and resets flash mode and resolution on every bind.
     */
    public ImageCapture.Builder rearCaptureBuilder;
    public ImageCapture.Builder frontCaptureBuilder;
    /**
     * Set only when the bound capture resolution reaches minResolution, and the shutter click
     * refuses to capture while it is null.
     */
    public Camera activeCamera;

    // flash mode
    public boolean hasFlash;
    /**
     * True when a restored state had the preview image visible; startCameraIfPermitted then
     * reloads the saved photo instead of opening the camera, and switchPreviewMode(true) clears
     * it.
     */
    public boolean showingPhoto;
    /**
     * Holds FlashModeAuto, FlashModeOn or FlashModeOff; the rear capture builder takes it on each
     * bind, and it defaults to 0, which is FlashModeAuto.
     */
    public int flashMode;

    // rotation
    public int lastOrientation;
    /**
     * Recorded at capture time from lastOrientation and later passed to decodeScaledBitmap as an
     * extra clockwise rotation for the displayed photo.
     */
    public int rotationDegrees;

    /**
     * First the size picked from the candidate list, then replaced by the resolution CameraX
     * actually reports once it meets minResolution.
     */
    public Size captureSize;
    public int activeColor;
    public int inactiveColor;
    public CameraSizeChooser sizeSelector;
    /**
     * Created on the first startCameraIfPermitted call with both constructor arguments set to this
     * activity, enabled on every such call, and disabled in onDestroy.
     */
    public RotationListener listener;

    // preferences
    public boolean writeLocation;
    /**
     * Set only in onCreate; while true, onResume does not start the camera, so the start waits for
     * onWindowFocusChanged with resumePending set.
     */
    public boolean inMultiWindow;
    /**
     * True selects the front camera; it is saved and restored under the "StartSelfie" key and can
     * be forced by the management flags.
     */
    public boolean selfieMode;
    /**
     * Minimum megapixels, compared in bindCamera against (width/1000)*(height/1000) of the actual
     * capture resolution.
     */
    public float minResolution;
    /**
     * False when both cameras fail size selection or both are disabled by flags;
     * startCameraIfPermitted then neither opens a camera nor reloads a photo.
     */
    public boolean cameraAvailable;
    /**
     * Candidate sizes from CameraSizeChooser, left null for a disabled camera, a failed lookup or
     * an exception.
     */
    public Size[] rearSizes;
    public Size[] frontSizes;
    /**
     * Desired megapixels; a value above zero turns on the size-approximation search in bindCamera,
     * otherwise the last candidate size is used.
     */
    public float targetResolution;

    /**
     * Created once under the activity's monitor and reused as the callback for every takePicture
     * call.
     */
    public CaptureHolder captureCallback;
    public CameraSupport cameraSupport;
    public FocusMeteringAction focusMeteringAction;
    /**
     * The single worker thread runs both the takePicture callbacks and the rear camera's image
     * analysis, so those callbacks run in order and never at the same time; onDestroy shuts it
     * down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final LuminanceUpdater activityCallback = new LuminanceUpdater(this);

    // management
    public final boolean allowMultiWindow;
    /**
     * True from construction and after onPause or onStop release the camera; onWindowFocusChanged
     * restarts the camera while it is set, and showErrorDialog finishes instead of showing a
     * dialog while it is set.
     */
    public boolean resumePending;

    // flash modes
    static final int FlashModeAuto = 0;
    static final int FlashModeOn = 1;
    static final int FlashModeOff = 2;

    /**
     * Multi-window handling is always enabled; resumePending starts true, so errors during
     * onCreate finish the activity instead of showing a dialog.
     */
    public PhotoCaptureActivity() {
        allowMultiWindow = true;
        resumePending = true;
    }

    public static void tintViews(final ImageView imageView, final TextView textView, final int color) {
        imageView.setColorFilter(color);
        textView.setTextColor(color);
    }

    /**
     * Sets the visibility only when it differs, which avoids redundant visibility changes when the
     * same state is applied again.
     */
    public static void applyVisibility(final int visibility, final View view) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns null for sides of one pixel or less, for sides that collapse while halving, or when
     * decoding fails twice; it throws FileNotFoundException when the file cannot be opened. A
     * maxWidth or maxHeight of zero or less disables that bound.
     */
    public static Bitmap decodeScaledBitmap(final String path, int width, int height, final int maxWidth, final int maxHeight, final int orientation, final int degrees) throws FileNotFoundException {
        // sample size
        if (width <= 1 || height <= 1) {
            return null;
        }
        int sizeFactor = 1;
        // Doubles the sample size until both halved sides fit; for 4000x3000 with max 1080x2340
        // the loop goes 2000x1500 (factor 2), then 1000x750 (factor 4), and stops.
        while ((maxWidth > 0 && width > maxWidth) || (maxHeight > 0 && height > maxHeight)) {
            sizeFactor <<= 1;
            width >>= 1;
            height >>= 1;
        }
        // Catches extreme downscaling, such as a 3x3 image with max 1x1, which would otherwise ask
        // BitmapFactory for an empty bitmap.
        if ((maxWidth > 0 && width <= 1) || (maxHeight > 0 && height <= 1)) {
            return null;
        }
        // decode the bitmap
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sizeFactor;
        // Each stream is closed in a finally block, and failures while closing are ignored so they
        // cannot hide the decode result.
        final InputStream stream = new FileInputStream(path);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } finally {
            try {
                stream.close();
            } catch (final Throwable ignored) {
            }
        }
        // A null result triggers one more decode with the same options from a fresh stream before
        // giving up.
        if (bitmap == null) {
            final InputStream streamTwo = new FileInputStream(path);
            try {
                bitmap = BitmapFactory.decodeStream(streamTwo, null, options);
            } finally {
                try {
                    streamTwo.close();
                } catch (final Throwable ignored) {
                }
            }
            if (bitmap == null) {
                return null;
            }
        }
        // rotate/flip according to the EXIF orientation
        final Matrix matrix = new Matrix();
        // The 90 default is kept only for TRANSPOSE and TRANSVERSE, which pair a flip with a
        // 90-degree turn. NORMAL, UNDEFINED and unknown values fall to 0.
        int camRotation = 90;
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.preScale(-1.0f, 1.0f);
                camRotation = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                camRotation = 180;
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1.0f, -1.0f);
                camRotation = 0;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.preScale(1.0f, -1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                // setRotate replaces the matrix with a 90-degree rotation; the later postRotate
                // then adds the capture-time degrees on top.
                matrix.setRotate(90.0f);
                camRotation = 0;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.preScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                camRotation = 270;
                break;
            default:
                camRotation = 0;
                break;
        }
        // adjust by the device rotation at capture time
        matrix.postRotate(camRotation + degrees);
        // With filtering on, the matrix is applied to the whole source; createBitmap can return
        // the source itself, which is why it is recycled only when a new bitmap was made.
        final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            // we are done with the old bitmap
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Flips selfieMode, restores the flash button on the rear camera only when the device has
     * flash, and rebinds through startCamera. It does nothing before the views are bound or after
     * onDestroy.
     */
    public final void toggleCamera() {
        final ActivityEventCollector holder = viewHolder;
        if (holder != null) {
            if (selfieMode) {
                // back to the rear camera
                selfieMode = false;
                final ImageView flashButton = holder.flashButton;
                applyVisibility(hasFlash ? View.VISIBLE : View.INVISIBLE, flashButton);
            } else {
                // the front camera shows no flash button
                selfieMode = true;
                applyVisibility(View.INVISIBLE, holder.flashButton);
            }
            startCamera();
            applyVisibility(View.INVISIBLE, holder.flashOptions);
        }
    }

    /**
     * Reads the EXIF orientation, scrubs the GPS position if needed, decodes the photo scaled to
     * the display, shows it, then releases the camera and switches to the photo layout. EXIF
     * errors are ignored, which leaves the orientation UNDEFINED (no EXIF rotation); decode errors
     * are logged and leave the camera bound.
     */
    public final void loadCapturedImage() {
        final ActivityEventCollector holder = viewHolder;
        if (holder != null) {
            final String path = filePath;
            if (path != null) {
                final File inputFile = new File(path);
                int orientation = ExifInterface.ORIENTATION_UNDEFINED;
                try {
                    final ExifInterface exif = new ExifInterface(path);
                    // A file without an orientation tag reads as NORMAL, which decodeScaledBitmap
                    // treats as no EXIF rotation.
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // unless location writing was requested, reset the GPS position
                    if (!writeLocation) {
                        final double[] location = exif.getLatLong();
                        // The file is rewritten only when at least one stored coordinate is
                        // non-zero, so photos without a position are left untouched.
                        if (location != null && location.length > 0 && (location[0] != 0.0 || (location.length > 1 && location[1] != 0.0))) {
                            // A fresh Location has latitude and longitude of zero, so the stored
                            // position is replaced by zeros.
                            exif.setGpsInfo(new Location(LocationManager.GPS_PROVIDER));
                            exif.saveAttributes();
                        }
                    }
                } catch (final Throwable ignored) {
                }
                InputStream stream = null;
                try {
                    // read the bounds first to calculate the scale factor
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // This pass fills outWidth and outHeight without allocating pixels; if the
                    // bounds cannot be read the sides stay non-positive and decodeScaledBitmap
                    // returns null.
                    options.inJustDecodeBounds = true;
                    stream = new FileInputStream(inputFile);
                    BitmapFactory.decodeStream(stream, null, options);
                    // decode the new bitmap but keep aspect ratio
                    final Point size = new Point();
                    // The display size becomes the maximum bounds, so the sample-size loop picks
                    // the smallest power-of-two reduction that fits the screen.
                    getWindowManager().getDefaultDisplay().getSize(size);
                    final Bitmap bitmap = decodeScaledBitmap(path, options.outWidth, options.outHeight, size.x, size.y, orientation, rotationDegrees);
                    if (bitmap != null) {
                        // assign the preview
                        holder.previewImage.setImageBitmap(bitmap);
                        // set the mode
                        releaseCamera();
                        switchPreviewMode(false);
                    }
                } catch (final Throwable th) {
                    AppState.logError(th);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (final Throwable ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears resumePending so repeated focus events do not restart the camera, and does nothing
     * while finishing. The permission check is retried once if it throws, and a denied permission
     * ends the activity.
     */
    public final void startCameraIfPermitted() {
        resumePending = false;
        if (isFinishing()) {
            return;
        }
        if (hasWindowFocus() && !inMultiWindow) {
            resumePending = false;
            if (isFinishing()) {
                return;
            }
        }
        if (cameraAvailable) {
            RotationListener rotListener = listener;
            if (rotListener == null) {
                rotListener = new RotationListener(this, this);
                listener = rotListener;
            }
            // The rotation listener is enabled on every start, including when only the saved photo
            // is redisplayed.
            rotListener.enable();
            if (showingPhoto) {
                loadCapturedImage();
            } else {
                boolean granted;
                try {
                    granted = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED;
                } catch (final Throwable th) {
                    // check once more before giving up
                    try {
                        granted = PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED;
                    } catch (final Throwable th2) {
                        AppState.logError(th2);
                        granted = false;
                    }
                }
                if (granted) {
                    startCamera();
                    return;
                }
                // A custom result code, neither RESULT_OK nor RESULT_CANCELED, is returned with no
                // data when the camera permission is missing.
                setResult(0xdeadbeef);
                finish();
            }
        }
    }

    /**
     * Maps a flash option view id to the button icon, the flash mode and the tints: the chosen
     * option gets activeColor and the other two get inactiveColor. An unknown id only hides the
     * options menu.
     */
    public final void updateFlashMode(final int id) {
        final ActivityEventCollector holder = viewHolder;
        if (holder != null) {
            final ImageView flashButton = holder.flashButton;
            final int activeColor = this.activeColor;
            final int white = inactiveColor;
            if (id == IdRes.flash_on) {
                flashButton.setImageResource(DrawableRes.flash_on_24px_2_white);
                flashButton.setColorFilter(activeColor);
                // The mode reaches CameraX only when an ImageCapture already exists, as
                // setFlashMode shows.
                setFlashMode(FlashModeOn);
                tintViews(holder.autoIcon, holder.autoLabel, white);
                tintViews(holder.onIcon, holder.onLabel, activeColor);
                tintViews(holder.offIcon, holder.offLabel, white);
            } else if (id == IdRes.flash_off) {
                flashButton.setImageResource(DrawableRes.flash_off_24px_2_white);
                flashButton.setColorFilter(getColor(ColorRes.white));
                setFlashMode(FlashModeOff);
                tintViews(holder.autoIcon, holder.autoLabel, white);
                tintViews(holder.onIcon, holder.onLabel, white);
                tintViews(holder.offIcon, holder.offLabel, activeColor);
            } else if (id == IdRes.flash_auto) {
                flashButton.setImageResource(DrawableRes.flash_auto_24px_2_white);
                setFlashMode(FlashModeAuto);
                tintViews(holder.autoIcon, holder.autoLabel, activeColor);
                tintViews(holder.onIcon, holder.onLabel, white);
                tintViews(holder.offIcon, holder.offLabel, white);
            }
            applyVisibility(View.INVISIBLE, holder.flashOptions);
        }
    }

    /**
     * While resumePending is set, which includes all of onCreate, the camera is released and the
     * activity finishes without a dialog. Otherwise it shows the message with an OK button wired
     * to DatabaseHandle(this, 0). If the dialog cannot be shown, the error is logged and the
     * activity finishes.
     */
    public final void showErrorDialog(final int message) {
        try {
            if (resumePending) {
                releaseCamera();
                finish();
            } else {
                final XAlertDialog.Builder builder = new XAlertDialog.Builder(this, StyleIds.XThemeAlertDialog);
                final XAlertController.AlertParams params = builder.b;
                params.e = params.a.getText(message);
                builder.l(StringRes.OK, new DatabaseHandle(this, 0));
                builder.p();
            }
        } catch (final Throwable th) {
            AppState.logError(th);
            releaseCamera();
            finish();
        }
    }

    /**
     * The provider future is requested once and cached, but every call adds another DispatchTask
     * listener. ListenableFuture runs it on the main thread when the provider is ready, or at once
     * if it is already done.
     */
    public final void startCamera() {
        ListenableFuture future = cameraProviderFuture;
        if (future == null) {
            future = ProcessCameraProvider.getInstance(this);
            cameraProviderFuture = future;
        }
        future.addListener(new DispatchTask(17, this, future), ContextCompat.getMainExecutor(this));
    }

    /**
     * true shows the live camera (shutter and preview visible, photo layout, capture button and
     * image hidden) and clears showingPhoto. false hides the camera layout and preview and shows
     * the photo layout, while the capture button and image appear only if showingPhoto is already
     * true.
     */
    public final void switchPreviewMode(final boolean active) {
        final ActivityEventCollector holder = viewHolder;
        if (holder != null) {
            final ViewGroup cameraLayout = holder.cameraLayout;
            final ViewGroup photoLayout = holder.photoLayout;
            final PreviewView previewView = holder.previewView;
            final View capture = holder.captureButton;
            final ImageView image = holder.previewImage;
            if (active) {
                applyVisibility(View.VISIBLE, holder.shutterButton);
                applyVisibility(View.INVISIBLE, photoLayout);
                applyVisibility(View.VISIBLE, previewView);
                applyVisibility(View.INVISIBLE, capture);
                applyVisibility(View.INVISIBLE, image);
                showingPhoto = false;
            } else {
                applyVisibility(View.INVISIBLE, cameraLayout);
                applyVisibility(View.VISIBLE, photoLayout);
                applyVisibility(View.INVISIBLE, previewView);
                if (showingPhoto) {
                    applyVisibility(View.VISIBLE, capture);
                    applyVisibility(View.VISIBLE, image);
                }
            }
        }
    }

    /**
     * future.get blocks the caller until the provider is available; any failure, including an
     * interrupted or failed future, is ignored, so releasing never throws.
     */
    public final void releaseCamera() {
        final Future future = cameraProviderFuture;
        if (future != null) {
            try {
                ((ProcessCameraProvider) future.get()).unbindAll();
            } catch (final Throwable ignored) {
            }
        }
    }

    /**
     * Rejects values other than the three constants, and then only when an ImageCapture exists;
     * flashMode is stored only in that case. The focus listener's autoCancelEnabled is updated
     * either way and is true only for FlashModeOn.
     */
    public final void setFlashMode(final int mode) {
        final ImageCapture capture = imageCapture;
        if (capture != null) {
            if (mode != FlashModeAuto && mode != FlashModeOn && mode != FlashModeOff) {
                throw new IllegalArgumentException("Invalid flash mode: " + mode);
            }
            capture.setFlashMode(mode);
            flashMode = mode;
        }
        final TapToFocusListener helper = focusListener;
        if (helper != null) {
            helper.autoCancelEnabled = mode == FlashModeOn;
        }
    }

    /**
     * Back steps through states in order: a shown photo returns to the live camera, an open flash
     * menu closes, and only otherwise is the camera released and the activity finished, which also
     * happens when no views are bound.
     */
    @Override
    public final void onBackPressed() {
        final ActivityEventCollector holder = viewHolder;
        if (holder != null) {
            final ImageView previewImage = holder.previewImage;
            if (previewImage.getVisibility() == View.VISIBLE) {
                // clear the image
                final ActivityEventCollector notNullHolder = viewHolder;
                if (null != notNullHolder) {
                    final ImageView preview = notNullHolder.previewImage;
                    preview.setImageBitmap(null);
                    applyVisibility(View.INVISIBLE, preview);
                    applyVisibility(View.VISIBLE, notNullHolder.shutterButton);
                }
                // switch to photo capture mode
                switchPreviewMode(true);
                // initialize the camera
                startCamera();
                return;
            }
            final View flashOptions = holder.flashOptions;
            if (flashOptions.getVisibility() == View.VISIBLE) {
                flashOptions.setVisibility(View.INVISIBLE);
                return;
            }
        }
        releaseCamera();
        finish();
    }

    /**
     * Dispatches on view id; the captureButton and shutterButton listeners set in onCreate reach
     * the camera_clear and photo branches through their ids.
     */
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == IdRes.front) {
            toggleCamera();
        } else if (id == IdRes.exit) {
            releaseCamera();
            finish();
        } else if (id == IdRes.flash) {
            // show or hide the flash options
            final ActivityEventCollector holder = viewHolder;
            if (holder != null) {
                final View flashMenu = holder.flashOptions;
                if (flashMenu.getVisibility() == View.INVISIBLE) {
                    flashMenu.setVisibility(View.VISIBLE);
                } else {
                    flashMenu.setVisibility(View.INVISIBLE);
                }
            }
        } else if (id == IdRes.flash_auto || id == IdRes.flash_on || id == IdRes.flash_off) {
            updateFlashMode(view.getId());
        } else if (id == IdRes.camera_save) {
            // RESULT_OK is returned even when filePath is null, in which case the intent carries
            // neither data nor the camera-type extra.
            final Intent intent = new Intent();
            final String path = filePath;
            if (path != null) {
                final Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                // selfieMode true reports "selfie", and any other case reports "front".
                intent.putExtra("extra_camera_type", selfieMode ? "selfie" : "front");
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == IdRes.camera_clear) {
            // clear the image
            final ActivityEventCollector holder = viewHolder;
            if (holder != null) {
                final ImageView previewImage = holder.previewImage;
                previewImage.setImageBitmap(null);
                applyVisibility(View.INVISIBLE, previewImage);
                applyVisibility(View.VISIBLE, holder.shutterButton);
            }
            // setup
            switchPreviewMode(true);
            // initialize the camera
            startCamera();
        } else if (id == IdRes.photo) {
            // Stays true unless takePicture was issued, so a missing view holder, capture, path or
            // bound camera, an unusable directory or any exception ends in the error dialog.
            boolean errored = true;
            final ActivityEventCollector holder = viewHolder;
            if (holder != null) {
                final ImageCapture capture = imageCapture;
                final String path = filePath;
                if (capture != null && path != null && activeCamera != null) {
                    try {
                        final File photoFile = new File(path);
                        //noinspection ResultOfMethodCallIgnored
                        if (photoFile.exists() || photoFile.getParentFile().mkdirs() || photoFile.getParentFile().mkdirs() || photoFile.getParentFile().exists()) {
                            applyVisibility(View.INVISIBLE, holder.flashOptions);
                            applyVisibility(View.INVISIBLE, holder.cameraLayout);
                            final ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions(photoFile);
                            // Example: lastOrientation -90 gives ROTATION_270 for CameraX and 270
                            // for the later decode; 0 or any unlisted value keeps ROTATION_0 and
                            // 0.
                            rotationDegrees = 0;
                            int newRotation = Surface.ROTATION_0;
                            if (lastOrientation == -90) {
                                newRotation = Surface.ROTATION_270;
                                rotationDegrees = 270;
                            } else if (lastOrientation == -180) {
                                newRotation = Surface.ROTATION_180;
                                rotationDegrees = 180;
                            } else if (lastOrientation == 90) {
                                newRotation = Surface.ROTATION_90;
                                rotationDegrees = 90;
                            }
                            capture.setTargetRotation(newRotation);
                            CaptureHolder callback;
                            // Synchronizing on the activity ensures that only one CaptureHolder is
                            // ever created and cached.
                            synchronized (this) {
                                callback = captureCallback;
                                if (callback == null) {
                                    callback = new CaptureHolder(this);
                                    captureCallback = callback;
                                }
                            }
                            // The result callback runs on the executor's worker thread, not the
                            // main thread.
                            capture.takePicture(outputFileOptions, executor, callback);
                            errored = false;
                        }
                    } catch (final Throwable th) {
                        AppState.logError(th);
                    }
                }
            }
            if (errored) {
                showErrorDialog(StringRes.errorCapturePhoto);
            }
        }
    }

    /**
     * Runs in this order: layout, secure window, intent extras, view binding and listeners,
     * restored mode, colors, flash setup from management flags, per-camera size lookup, and
     * finally camera availability.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set the content view and layout first
        setContentView(LayoutRes.camerax);
        final Intent intent = getIntent();
        final Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure
            // displays.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Multi-window state is sampled only here; later changes are not tracked in this field.
        if (allowMultiWindow && (isInMultiWindowMode() || isInPictureInPictureMode())) {
            inMultiWindow = true;
        }
        // parse the intent
        final String fPath = intent.getStringExtra("ResultFile");
        // Because resumePending is still true here, showErrorDialog releases the camera and
        // finishes instead of showing a dialog.
        if (fPath == null || fPath.isEmpty()) {
            // can't take a picture
            showErrorDialog(StringRes.CameraErrorTryAgainReboot);
        } else {
            filePath = fPath;
        }
        // Example: flags 0x05 disables the rear camera (0x01) and flash-on (0x04), leaving only
        // the front camera with auto flash allowed.
        final long flags = intent.getLongExtra("ManagementFlags", 0L);
        writeLocation = intent.getBooleanExtra("writeLocation", false);
        // candidate resolution
        final float minResolutionCheck = intent.getFloatExtra("MinResolution", 0.0f);
        this.minResolution = minResolutionCheck;
        // The maximum is passed only to chooseSizes and is not stored.
        final float maxResolutionCheck = intent.getFloatExtra("MaxResolution", 0.0f);
        this.targetResolution = intent.getFloatExtra("TargetResolution", 0.0f);
        // get the view hierarchy
        final ViewGroup container = (ViewGroup) findViewById(IdRes.frame);
        final ActivityEventCollector holder = new ActivityEventCollector();
        holder.bindViews(container);
        viewHolder = holder;
        // we need the click listeners
        holder.frontToggle.setOnClickListener(this);
        holder.exitButton.setOnClickListener(this);
        holder.saveButton.setOnClickListener(this);
        holder.flashButton.setOnClickListener(this);
        holder.flashOffButton.setOnClickListener(this);
        holder.flashAutoButton.setOnClickListener(this);
        holder.flashOnButton.setOnClickListener(this);
        holder.captureButton.setOnClickListener(this);
        holder.shutterButton.setOnClickListener(this);
        // selfie/photo mode
        if (savedInstanceState == null) {
            selfieMode = getIntent().getBooleanExtra("StartSelfie", false);
        } else {
            if (savedInstanceState.getBoolean("image")) {
                showingPhoto = true;
            }
            selfieMode = savedInstanceState.getBoolean("StartSelfie");
        }
        // we need the colors
        activeColor = getColor(ColorRes.yellow700);
        inactiveColor = getColor(ColorRes.white);
        CameraSizeChooser sizeSelector = this.sizeSelector;
        if (sizeSelector == null) {
            sizeSelector = new CameraSizeChooser();
            this.sizeSelector = sizeSelector;
        }
        // each set management flag turns a feature off
        final boolean shouldUseRearCamera = (flags & 0x01) == 0;
        final boolean shouldUseFrontCamera = (flags & 0x02) == 0;
        final boolean shouldUseFlash = (flags & 0x04) == 0;
        final boolean shouldUseFlashAuto = (flags & 0x08) == 0;
        final boolean cameraHasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // Flash is offered when the device has a flash and at least one of on or auto is allowed.
        // With 0x04 set, the on option is hidden and auto is preselected; with 0x08 set, auto is
        // hidden and off is preselected; with both set, hasFlash stays false.
        if ((shouldUseFlash || shouldUseFlashAuto) && cameraHasFlash) {
            hasFlash = true;
            if (!shouldUseFlash) {
                applyVisibility(View.GONE, holder.flashOnButton);
            }
            if (shouldUseFlashAuto) {
                updateFlashMode(IdRes.flash_auto);
            } else {
                applyVisibility(View.GONE, holder.flashAutoButton);
                updateFlashMode(IdRes.flash_off);
            }
        }
        final CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        boolean rearFail;
        boolean frontFail;
        if (manager != null) {
            if (shouldUseRearCamera) {
                try {
                    // chooseSizes is called with 0 in the rear branch and 1 in the front branch; a
                    // null or empty result marks that camera as failed.
                    final Size[] sizes = sizeSelector.chooseSizes(0, manager, minResolutionCheck, maxResolutionCheck);
                    if (sizes == null || sizes.length == 0) {
                        rearFail = true;
                    } else {
                        rearSizes = sizes;
                        rearFail = false;
                    }
                } catch (final Throwable ignored) {
                    rearFail = false;
                }
            } else {
                // A disabled rear camera forces selfie mode and hides the camera toggle.
                selfieMode = true;
                applyVisibility(View.INVISIBLE, holder.frontToggle);
                rearFail = false;
            }
            if (shouldUseFrontCamera) {
                try {
                    final Size[] sizes = sizeSelector.chooseSizes(1, manager, minResolutionCheck, maxResolutionCheck);
                    if (sizes == null || sizes.length == 0) {
                        frontFail = true;
                    } else {
                        frontSizes = sizes;
                        frontFail = false;
                    }
                } catch (final Throwable ignored) {
                    frontFail = false;
                }
            } else {
                // A disabled front camera forces the rear camera and hides the toggle.
                selfieMode = false;
                applyVisibility(View.INVISIBLE, holder.frontToggle);
                frontFail = false;
            }
        } else {
            frontFail = false;
            rearFail = false;
        }
        // When only one enabled camera produced sizes, the mode is forced to that camera and the
        // toggle is hidden.
        if (rearFail && !frontFail && shouldUseFrontCamera) {
            selfieMode = true;
            applyVisibility(View.INVISIBLE, holder.frontToggle);
        } else if (!rearFail && frontFail && shouldUseRearCamera) {
            selfieMode = false;
            applyVisibility(View.INVISIBLE, holder.frontToggle);
        }
        // When both cameras failed, a close-only dialog is shown through RegisterConfig, it cannot
        // be dismissed by touching outside, and the camera stays unavailable.
        if (rearFail && frontFail) {
            applyVisibility(View.INVISIBLE, holder.frontToggle);
            final XAlertDialog.Builder builder = new XAlertDialog.Builder(this, StyleIds.XThemeAlertDialog);
            final RegisterConfig closeListener = new RegisterConfig(this);
            final XAlertController.AlertParams params = builder.b;
            params.e = params.a.getText(StringRes.CameraHasSmallResolution);
            params.m = closeListener;
            params.l = true;
            builder.l(StringRes.Close, closeListener);
            builder.p().setCanceledOnTouchOutside(false);
            cameraAvailable = false;
        } else if (!shouldUseRearCamera && !shouldUseFrontCamera) {
            // Both cameras are disabled; during onCreate this finishes the activity through
            // showErrorDialog.
            showErrorDialog(StringRes.NoCameras);
            cameraAvailable = false;
        } else {
            cameraAvailable = true;
        }
        // update the visibility of the flash button view
        applyVisibility(!hasFlash || selfieMode ? View.INVISIBLE : View.VISIBLE, holder.flashButton);
    }

    /**
     * Drops references, disables the rotation listener, stops the executor from accepting new
     * tasks, and hides the focus indicator while cancelling focus and metering on its camera.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        sizeSelector = null;
        activeCamera = null;
        imageCapture = null;
        cameraProviderFuture = null;
        filePath = null;
        final RotationListener rotListener = listener;
        if (rotListener != null) {
            rotListener.disable();
        }
        listener = null;
        // shutdown lets queued analysis or capture callbacks finish but rejects new ones.
        executor.shutdown();
        viewHolder = null;
        final TapToFocusListener helper = focusListener;
        if (helper != null) {
            TapToFocusListener.fadeOut(helper.focusView);
            helper.camera.getCameraControl().cancelFocusAndMetering();
            focusListener = null;
        }
    }

    /**
     * In multi-window or picture-in-picture the camera stays bound while paused; otherwise it is
     * released and resumePending is set so the next focus gain restarts it.
     */
    @Override
    public final void onPause() {
        if (allowMultiWindow && (isInMultiWindowMode() || isInPictureInPictureMode())) {
            super.onPause();
        } else {
            super.onPause();
            resumePending = true;
            releaseCamera();
        }
    }

    /**
     * Starts only when focused and not in multi-window; otherwise the start waits for
     * onWindowFocusChanged, which requires resumePending.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (hasWindowFocus() && !inMultiWindow) {
            startCameraIfPermitted();
        }
    }

    /**
     * Stores whether the photo preview is visible and the current camera choice, which onCreate
     * reads back as showingPhoto and selfieMode.
     */
    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        final ActivityEventCollector holder = viewHolder;
        if (holder != null) {
            final ImageView image = holder.previewImage;
            savedInstanceState.putBoolean("image", image.getVisibility() == View.VISIBLE);
            savedInstanceState.putBoolean("StartSelfie", selfieMode);
        }
    }

    /**
     * In multi-window the camera is released at stop rather than pause, with resumePending set so
     * a later focus gain rebinds it.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (allowMultiWindow && (isInMultiWindowMode() || isInPictureInPictureMode())) {
            resumePending = true;
            super.onPause();
            releaseCamera();
        }
    }

    /**
     * Restarts only after a release; startCameraIfPermitted clears the flag, so later focus
     * changes do nothing until the next release.
     */
    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        if (hasFocus && resumePending) {
            startCameraIfPermitted();
        }
    }

    /**
     * Unbinds everything, picks and applies a capture size, builds the capture and cached preview,
     * binds them with the extension-enabled selector, sets up tap-to-focus and the stream
     * observer, and finally checks the real resolution against minResolution. It does nothing
     * after onDestroy, and a failed bind shows CameraOpenError.
     */
    public final void bindCamera(
            final LifecycleOwner owner,
            final ProcessCameraProvider provider,
            final ExtensionsManager manager,
            final CameraSelector cameraSelector,
            final int bestMode,
            final boolean isFrontCamera) {
        // Unbinding first frees the previously bound camera before the other camera or fresh use
        // cases are bound.
        provider.unbindAll();
        final ActivityEventCollector holder = viewHolder;
        if (holder != null) {
            final CameraSelector extendedCameraSelector = manager.getExtensionEnabledCameraSelector(cameraSelector, bestMode);
            Size[] sizes = isFrontCamera ? frontSizes : rearSizes;
            ImageCapture.Builder builder = isFrontCamera ? frontCaptureBuilder : rearCaptureBuilder;
            if (builder == null) {
                builder = new ImageCapture.Builder();
                if (isFrontCamera) {
                    frontCaptureBuilder = builder;
                } else {
                    rearCaptureBuilder = builder;
                }
                // Maximum-quality capture mode is set only when the builder is first created; the
                // cached builder keeps it.
                builder.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY);
            }
            // the front camera is bound with the flash off
            builder.setFlashMode(isFrontCamera ? FlashModeOff : flashMode);
            // determine the exact image resolution to use
            if (sizes != null) {
                final int length = sizes.length;
                if (length > 0) {
                    // Searches for the candidate whose area, after halving sides until it is no
                    // larger than the target, comes closest to the target. Mid-range aspect ratios
                    // compete for the main best, while squarish (ratio 1.2 or less) and very wide
                    // (1.87 or more) sizes compete for an alternative.
                    final float target = targetResolution;
                    Size bestSize;
                    if (target > 0.0f) {
                        // approximate the target area (in MP) as closely as possible
                        bestSize = sizes[0];
                        final float firstWidth = bestSize.getWidth();
                        final float firstHeight = bestSize.getHeight();
                        float bestShortest = Math.min(firstWidth, firstHeight);
                        float bestLongest = Math.max(firstWidth, firstHeight);
                        // Example: a target of 2 MP gives a threshold of 8 MP, above which an
                        // oversized candidate can disable a branch.
                        final float threshold = target * 4.0f;
                        float bestDiff = target;
                        float compareAreaMP = (firstHeight / 1000f) * (firstWidth / 1000f);
                        float compareRatio = bestLongest / bestShortest;
                        // best candidate among squarish and very wide sizes
                        Size altSize = null;
                        float altDiff = Float.MAX_VALUE;
                        float altRatio = 1.0f;
                        float altAreaMP = 0.0f;
                        float altShortest = 0.0f;
                        float altLongest = 0.0f;
                        final float ratioThreshold = 1.2f;
                        final float tolerance = 1.87f;
                        boolean permissive = true;
                        boolean widescreen = true;
                        // Index 0 already seeded the best, so the loop starts at 1, and the first
                        // size is never considered as the alternative.
                        for (int i = 1; i < length; i++) {
                            final Size currentSize = sizes[i];
                            final int currentHeight = currentSize.getHeight();
                            final int currentWidth = currentSize.getWidth();
                            float areaMP = (currentWidth / 1000f) * (currentHeight / 1000f);
                            float shortest = Math.min(currentWidth, currentHeight);
                            float longest = Math.max(currentWidth, currentHeight);
                            final float ratio = longest / shortest;
                            final boolean squarish = ratio <= ratioThreshold;
                            if (!squarish && !(ratio >= tolerance)) {
                                if (permissive) {
                                    if (areaMP > target) {
                                        // A candidate above four times the target, while the best
                                        // already covers 75% of the target, disables the mid-range
                                        // branch the first time. When the alternative branch is
                                        // already disabled, the search ends.
                                        if (areaMP > threshold && compareAreaMP >= target * 0.75) {
                                            if (widescreen) {
                                                // do not try this test again
                                                permissive = false;
                                                continue;
                                            }
                                            break;
                                        }
                                        // Example with target 2: 3264x2448 (7.99 MP) becomes
                                        // 1632x1224 at 1.998 MP after one step, giving a
                                        // difference of 0.002.
                                        while (areaMP > target) {
                                            // price to pay for the approximation
                                            areaMP /= 4.0f;
                                            shortest /= 2.0f;
                                            longest /= 2.0f;
                                        }
                                        final float areaDiff = target - areaMP;
                                        // Accepts only a closer area with a short side at least
                                        // 10% longer than the current best. The halved sides are
                                        // stored for comparison, while bestSize keeps the unscaled
                                        // size.
                                        if (!(areaDiff < bestDiff) || !(shortest >= 1.1f * bestShortest)) {
                                            continue;
                                        }
                                        bestLongest = longest;
                                        bestShortest = shortest;
                                        compareAreaMP = areaMP;
                                        bestDiff = areaDiff;
                                    } else {
                                        // A size at or under the target must have a larger true
                                        // area than the best and a short side at least 10% longer;
                                        // bestDiff then becomes the target minus its true area.
                                        if (!(areaMP > compareAreaMP) || !(shortest >= 1.1f * bestShortest)) {
                                            continue;
                                        }
                                        bestDiff = target - areaMP;
                                        bestLongest = longest;
                                        bestShortest = shortest;
                                        compareAreaMP = areaMP;
                                    }
                                    bestSize = currentSize;
                                    compareRatio = ratio;
                                }
                            } else if (widescreen) {
                                if (areaMP > target) {
                                    if (areaMP > threshold && altAreaMP >= target * 0.75) {
                                        if (permissive) {
                                            // do not try this test again
                                            widescreen = false;
                                            continue;
                                        }
                                        break;
                                    }
                                    while (areaMP > target) {
                                        // price to pay for the approximation
                                        areaMP /= 4.0f;
                                        shortest /= 2.0f;
                                        longest /= 2.0f;
                                    }
                                    final float areaDiff = target - areaMP;
                                    // Squarish sizes need a long side of at least 85% of the
                                    // alternative's, and wide sizes need a short side at least 10%
                                    // longer.
                                    if (areaDiff < altDiff
                                            && (squarish ? longest >= 0.85f * altLongest : shortest >= 1.1f * altShortest)) {
                                        altLongest = longest;
                                        altShortest = shortest;
                                        altAreaMP = areaMP;
                                        altDiff = areaDiff;
                                        altSize = currentSize;
                                        altRatio = ratio;
                                    }
                                } else if (areaMP > altAreaMP
                                        && (squarish ? longest >= 0.85f * altLongest : shortest >= 1.1f * altShortest)) {
                                    altLongest = longest;
                                    altShortest = shortest;
                                    altAreaMP = areaMP;
                                    altDiff = target - areaMP;
                                    altSize = currentSize;
                                    altRatio = ratio;
                                }
                            }
                        }
                        // Example with target 2: best 1600x1200 (diff 0.08, ratio 1.33) and
                        // alternative 1400x1400 (diff 0.04, ratio 1.0); the ratio is lower, but
                        // 1400 is under 0.9 x 1600 = 1440, so 1600x1200 is kept.
                        if (altSize != null && altDiff < bestDiff
                                && (altRatio < compareRatio ? altLongest >= bestLongest * 0.9f : altShortest >= bestShortest * 1.15f)) {
                            bestSize = altSize;
                        }
                        // Narrowing the list to the chosen size makes it the only JPEG resolution
                        // offered to CameraX.
                        sizes = new Size[]{bestSize};
                    } else {
                        // Without a target, the last candidate becomes the target resolution, and
                        // the full candidate list stays supported.
                        bestSize = sizes[length - 1];
                    }
                    this.captureSize = bestSize;
                    builder.setTargetResolution(bestSize);
                    final List<Pair<Integer, Size[]>> list = new ArrayList<>();
                    list.add(new Pair<>(ImageFormat.JPEG, sizes));
                    builder.setSupportedResolutions(list);
                }
            }
            // then build
            final ImageCapture capture = builder.build();
            imageCapture = capture;
            // preview with the aspect ratio of the capture size
            Preview preview = isFrontCamera ? frontPreview : rearPreview;
            if (preview == null) {
                final Preview.Builder previewBuilder = new Preview.Builder();
                final Size currentCaptureSize = this.captureSize;
                if (currentCaptureSize != null) {
                    final float capW = currentCaptureSize.getWidth();
                    final float capH = currentCaptureSize.getHeight();
                    final int aspectRatio = Math.max(capW, capH) / Math.min(capW, capH) >= 1.5f ? AspectRatio.RATIO_16_9 : AspectRatio.RATIO_4_3;
                    previewBuilder.setTargetAspectRatio(aspectRatio);
                }
                preview = previewBuilder.build();
                if (isFrontCamera) {
                    frontPreview = preview;
                } else {
                    rearPreview = preview;
                }
            }
            // surface provider
            final PreviewView previewView = holder.previewView;
            // A new LifecycleCameraController is attached on every bind before the preview takes
            // the view's surface provider.
            previewView.setController(new LifecycleCameraController(this));
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            // bind
            Camera camera;
            // The front camera binds preview and capture only; a bind failure logs the error,
            // shows CameraOpenError and returns with imageCapture already replaced.
            if (isFrontCamera) {
                try {
                    camera = provider.bindToLifecycle(owner, extendedCameraSelector, preview, capture);
                } catch (final IllegalArgumentException invalidUseCases) {
                    try {
                        camera = provider.bindToLifecycle(owner, extendedCameraSelector, preview, capture);
                    } catch (final Throwable th) {
                        AppState.logError(th);
                        showErrorDialog(StringRes.CameraOpenError);
                        return;
                    }
                } catch (final Throwable th) {
                    AppState.logError(th);
                    showErrorDialog(StringRes.CameraOpenError);
                    return;
                }
            } else {
                final ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
                final BrightnessAnalyzer analyzer = new BrightnessAnalyzer(new ChecksumResult(this));
                // use a worker thread for processing images to prevent blocking the preview
                imageAnalysis.setAnalyzer(executor, analyzer);
                try {
                    // An IllegalArgumentException here, for example when the use-case combination
                    // is not supported, triggers a second bind without the analysis use case.
                    camera = provider.bindToLifecycle(owner, extendedCameraSelector, preview, capture, imageAnalysis);
                } catch (final IllegalArgumentException invalidUseCases) {
                    // retry without the analysis use case
                    try {
                        camera = provider.bindToLifecycle(owner, extendedCameraSelector, preview, capture);
                    } catch (final Throwable th) {
                        AppState.logError(th);
                        showErrorDialog(StringRes.CameraOpenError);
                        return;
                    }
                } catch (final Throwable th) {
                    AppState.logError(th);
                    showErrorDialog(StringRes.CameraOpenError);
                    return;
                }
            }
            // The cast assumes the Camera2 implementation; camera state observers registered for
            // this owner are removed on each bind.
            final Camera2CameraInfoImpl camera2Info = (Camera2CameraInfoImpl) camera.getCameraInfo();
            camera2Info.getCameraState().removeObservers(owner);
            // tap to focus only on non-legacy hardware that supports center autofocus
            final FocusMeteringAction.Builder centering = new FocusMeteringAction.Builder(centerMeteringPoint, FocusMeteringAction.FLAG_AF);
            final FocusMeteringAction centerAF = new FocusMeteringAction(centering);
            // Legacy hardware never gets tap-to-focus, nor does hardware that rejects the center
            // autofocus action.
            final Integer level = (Integer) camera2Info.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            final String camera2Hardware = level.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ? "androidx.camera.camera2.legacy" : "androidx.camera.camera2";
            if (!camera2Hardware.equals("androidx.camera.camera2.legacy") && camera2Info.isFocusMeteringSupported(centerAF)) {
                // An existing listener has its indicator faded and its focus cancelled on the old
                // camera before it is pointed at the new one.
                final TapToFocusListener existing = focusListener;
                if (null == existing) {
                    focusListener = new TapToFocusListener(previewView, camera, this);
                } else {
                    TapToFocusListener.fadeOut(existing.focusView);
                    existing.camera.getCameraControl().cancelFocusAndMetering();
                    existing.camera = camera;
                }
            }
            final LiveData data = previewView.getPreviewStreamState();
            // The stream-state observer is added only once, so repeated binds do not stack
            // DelayedTimerTask observers.
            if (!data.hasObservers()) {
                data.observe(owner, new DelayedTimerTask(holder.cameraLayout));
            }
            // With no resolution info, neither captureSize nor activeCamera is updated.
            final ResolutionInfo resolutionInfo = capture.getResolutionInfo();
            if (resolutionInfo != null) {
                final Size ri = resolutionInfo.getResolution();
                final float heightMP = ri.getHeight() / 1000f;
                // Example: 1280x720 gives 1.28 x 0.72 = 0.92 MP, so with a minResolution of 2 the
                // small-resolution dialog appears and activeCamera is not updated.
                if (ri.getWidth() / 1000f * heightMP >= minResolution) {
                    this.captureSize = ri;
                    activeCamera = camera;
                } else {
                    final XAlertDialog.Builder dialogBuilder = new XAlertDialog.Builder(this, StyleIds.XThemeAlertDialog);
                    final RegisterConfig closeListener = new RegisterConfig(this);
                    final XAlertController.AlertParams params = dialogBuilder.b;
                    params.e = params.a.getText(StringRes.CameraHasSmallResolution);
                    dialogBuilder.i(StringRes.Close, closeListener);
                    params.m = closeListener;
                    params.l = true;
                    final ActivityEventCollector currentHolder = viewHolder;
                    // A flip-camera button, wired to DatabaseHandle(this, 1), is offered only
                    // while the camera toggle is visible, that is, when both cameras are usable.
                    if (currentHolder != null && currentHolder.frontToggle.getVisibility() == View.VISIBLE) {
                        dialogBuilder.l(StringRes.FlipCamera, new DatabaseHandle(this, 1));
                    }
                    // The dialog cannot be dismissed by touching outside, so the user must close
                    // it or flip the camera.
                    dialogBuilder.p().setCanceledOnTouchOutside(false);
                }
            }
        }
    }
}
