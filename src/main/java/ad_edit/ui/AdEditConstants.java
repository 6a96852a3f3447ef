/*
 * Process-wide static state for the ad edit screen: the labels of the add-image choice dialog,
 * lazily created shared objects, and flags that other classes read and change.
 */
package ad_edit.ui;

import android.content.pm.ActivityInfo;

import app.resources2.StringResources;

import java.io.File;
import java.util.ArrayList;
import kotlin.LazyKt;

public abstract class AdEditConstants {
    /**
     * Three string resource ids in dialog order: new photo, from album, cancel.
     */
    public final static int[] choiceIds = {StringResources.NewPhotoShort, StringResources.FromAlbum, StringResources.Cancel};

    /**
     * LazyThreadSafetyMode.NONE means the first access is not synchronized; the value is produced
     * by LockInitializer.instance.
     */
    public final static kotlin.Lazy lock = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, LockInitializer.instance);

    public static int mode = 1;
    /**
     * WheelSyncListener clears this while it changes its wheels and sets it again afterwards, so
     * the scroll callbacks raised by those changes return early.
     */
    public static boolean scrolling = true;

    public static File tempFile;

    /** The camera apps found on the device, the default one first; filled by AdEditActivity. */
    public static final kotlin.Lazy<ArrayList<ActivityInfo>> galleryApps = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, ArrayList::new);
}
