/*
 * A camera capture screen that applies its own theme before the inherited capture setup runs.
 */
package activities;

import android.os.Bundle;

import app.camera3.PhotoCaptureActivity;

import app.resources2.StyleIds;

public final class CameraActivity extends PhotoCaptureActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate builds any views.
        setTheme(StyleIds.XTheme_CarArrived);
        super.onCreate(savedInstanceState);
    }
}
