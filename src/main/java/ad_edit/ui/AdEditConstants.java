package ad_edit.ui;

import app.resources2.StringResources;

import java.io.File;
import kotlin.LazyKt;

public abstract class AdEditConstants {
    public final static int[] choiceIds = {StringResources.NewPhotoShort, StringResources.FromAlbum, StringResources.Cancel};

    public final static kotlin.Lazy lock = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, LockInitializer.instance);

    /**
     * These are process-wide mutable statics shared by every screen instance. WheelSyncListener
     * clears scrolling while it moves wheels itself and only acts when it is true.
     */
    public static int mode = 1;
    public static boolean scrolling = true;

    public static File tempFile;
}
