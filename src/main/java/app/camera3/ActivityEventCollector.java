/*
 * Holds the photo capture screen's views, looked up once by id under a container. Every field
 * stays null until bindViews runs, so it has to be called after the layout is inflated and before
 * any field is read. The flash options' icons and labels are not looked up by id. They are taken
 * from each option's children by type.
 */
package app.camera3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import app.camera2.IdRes;

/**
 * The views of the photo capture screen (layout camerax), found once under its frame.
 */
public final class ActivityEventCollector {
    /** The camera mode's controls: shutter, camera toggle, flash. */
    public ViewGroup cameraLayout;
    /** The photo mode's controls: keep or discard the photo taken. */
    public ViewGroup photoLayout;
    public PreviewView previewView;
    public ImageView previewImage;
    public View shutterButton;
    public View captureButton;
    public View saveButton;
    public View exitButton;
    public View frontToggle;
    public ImageView flashButton;
    public View flashOptions;
    public View flashAutoButton;
    public View flashOnButton;
    public View flashOffButton;
    public ImageView autoIcon;
    public TextView autoLabel;
    public ImageView onIcon;
    public TextView onLabel;
    public ImageView offIcon;
    public TextView offLabel;

    /**
     * The three flash options must be present and be view groups: child() reads the children of
     * each, and a missing option or a plain view there stops the binding with an exception.
     */
    public void bindViews(final ViewGroup container) {
        cameraLayout = container.findViewById(IdRes.camera);
        photoLayout = container.findViewById(IdRes.saveFile);
        previewView = container.findViewById(IdRes.previewView);
        previewImage = container.findViewById(IdRes.previewPhoto);
        shutterButton = container.findViewById(IdRes.photo);
        captureButton = container.findViewById(IdRes.camera_clear);
        saveButton = container.findViewById(IdRes.camera_save);
        exitButton = container.findViewById(IdRes.exit);
        frontToggle = container.findViewById(IdRes.front);
        flashButton = container.findViewById(IdRes.flash);
        flashOptions = container.findViewById(IdRes.list_flash);
        flashAutoButton = container.findViewById(IdRes.flash_auto);
        flashOnButton = container.findViewById(IdRes.flash_on);
        flashOffButton = container.findViewById(IdRes.flash_off);
        // Each flash option holds its icon and its label.
        autoIcon = child(flashAutoButton, ImageView.class);
        autoLabel = child(flashAutoButton, TextView.class);
        onIcon = child(flashOnButton, ImageView.class);
        onLabel = child(flashOnButton, TextView.class);
        offIcon = child(flashOffButton, ImageView.class);
        offLabel = child(flashOffButton, TextView.class);
    }

    /**
     * Returns the first direct child that is an instance of type, or null if there is none; nested
     * views are not searched. isInstance also matches subclasses, so a Button child counts as a
     * TextView and an ImageButton as an ImageView.
     */
    private static <T extends View> T child(final View option, final Class<T> type) {
        final ViewGroup group = (ViewGroup) option;
        for (int i = 0; i < group.getChildCount(); i++) {
            final View view = group.getChildAt(i);
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }
}
