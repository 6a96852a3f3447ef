/*
 * Starts bitmap jobs in GlobalScope on the main dispatcher. saveBitmap launches a CacheRemoveJob
 * with the message, url, label and bitmap. showBitmap first wraps the bitmap in a BitmapDrawable
 * built from the saver's context resources, then launches SaveBitmapCoroutine with it. Both
 * methods are static and take the saver explicitly; the constructor keeps the context and
 * ImageRequest but not the tracker.
 */
package app.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class BitmapSaver {
    public kotlinx.coroutines.Job scope;
    public final Context context;
    public final ImageRequest store;

    public BitmapSaver(Tracker tracker, Context context, ImageRequest store) {
        this.context = context;
        this.store = store;
    }

    public static final void saveBitmap(BitmapSaver saver, String url, String label, String message, Bitmap bitmap) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CacheRemoveJob(message, saver, url, label, bitmap, null));
    }

    public static final void showBitmap(BitmapSaver saver, String url, String label, Bitmap bitmap) {
        Context context = saver.context;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SaveBitmapCoroutine(label, saver, url, bitmapDrawable, null));
    }
}
