/*
 * Base for screens that show images from an ImageViewModel supplied by getState and that can
 * delete an ad. Full-size images are requested by url: startDeleteAttachment records the url in
 * pendingDeletes and launches one coroutine per url. onBitmapLoaded later accepts a result only
 * while its url is still pending and the account id matches ownerInfo, and writes the bitmap into
 * the matching FullSizeImageInfo. Thumbnails arrive through onImageLoaded from ListenerBridge.
 * While deleting is set, scheduleRefresh shows a progress message instead of refreshing, and
 * onDeleteResult clears the flag and closes the dialog.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import app.imagepager.FullSizeImageInfo;
import app.imagepager.ImageInfo;
import app.imagepager.ImageViewModel;
import app.imagepager.FocusManager2;
import app.model.MediaAttachmentDeleteResponse;
import app.model.Result;
import app.model.FeedbackResponse;
import app.resources2.StringResources;
import app.search.ListenerBridge;
import app.text.Defaults;
import app.ui2.PlaceholderDrawable;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public abstract class BaseOrderActivity extends ThemedBaseActivity implements ListenerBridge {
    public static final int $stable = 0;
    /**
     * Urls with a full-size request in flight. The list is created lazily, and an entry is removed
     * when its result is accepted, so the same url can be requested again afterwards.
     */
    public ArrayList pendingDeletes;
    /**
     * Its id is what incoming account ids are compared with. Results for another id show no
     * message, finish nothing and set no bitmap.
     */
    public FeedbackResponse ownerInfo;
    public HashMap cache;
    /**
     * When true, scheduleRefresh shows the deleting message. onDeleteResult resets it to false.
     */
    public boolean deleting;
    public final LinkedHashMap linkedMap;

    public BaseOrderActivity() {
        Reflection.getOrCreateKotlinClass(ImageViewModel.class);
        linkedMap = new LinkedHashMap<>();
    }

    /** The display's size in pixels, which popups are placed against (PopupPositioner). */
    public final Point getDisplaySize() {
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Makes way for a new dialog: the one on screen is closed. */
    public final void prepareForDialog() {
        dismissCurrentDialog();
    }

    /**
     * While a delete is under way the base refresh does not run, and the AdDeleting progress
     * message is shown in its place.
     */
    @Override
    public final void scheduleRefresh() {
        if (deleting) {
            showProgressMessage(StringResources.AdDeleting, true);
        } else {
            super.scheduleRefresh();
        }
    }

    public abstract ImageViewModel getState();

    /**
     * Example: with ownerInfo.id equal to accountId, a response with success 0, status equal to
     * Defaults.unsetValue, deleting true and the screen not paused, AdNotDeleteMsg is shown. With
     * success 1 the screen sets result -1 and finishes, whatever the status is.
     */
    public final void onDeleteResult(int status, String accountId, MediaAttachmentDeleteResponse response) {
        // The flag is captured before it is cleared, so the messages below appear only for a
        // result that arrived while a delete was in progress; a later result finds it false.
        boolean deleting = this.deleting;
        if (deleting) {
            this.deleting = false;
        }
        // The dialog is closed on every result, including results for another account id.
        dismissCurrentDialog();
        if (response == null) {
            if (status == Defaults.unsetValue) {
                Result result = this.ownerInfo;
                // Intrinsics.areEqual is null-safe, so a missing ownerInfo matches only a null
                // accountId.
                if (Intrinsics.areEqual(result != null ? result.id : null, accountId) && deleting) {
                    showStringRes(StringResources.ConnectionError);
                }
            }
        } else {
            Result result2 = this.ownerInfo;
            if (Intrinsics.areEqual(result2 != null ? result2.id : null, accountId)) {
                if (response.success > 0) {
                    // -1 is Activity.RESULT_OK, set before the screen finishes so that the caller
                    // receives it.
                    setResult(-1);
                    finish();
                    return;
                }
                if (status == Defaults.unsetValue && deleting && !paused) {
                    showStringRes(StringResources.AdNotDeleteMsg);
                }
            }
        }
    }

    public final void startDeleteAttachment(String accountId, String filenameDpi, String url) {
        ArrayList list = pendingDeletes;
        if (list == null) {
            list = new ArrayList<>();
            pendingDeletes = list;
        }
        // A url that is already pending is not requested again; for example, two taps on the same
        // image launch one coroutine.
        if (!list.contains(url)) {
            list.add(url);
            // The coroutine runs on the main dispatcher in the activity's lifecycleScope, so it is
            // cancelled when the activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new BitmapLoadCoroutine(this, url, accountId, filenameDpi, null));
        }
    }

    /**
     * The ad screens' pager asks for a full-size image (ad id, name, url; through KeyedCallback and
     * ActivityCallbackAdapter): the name under which they call startDeleteAttachment.
     */
    public final void onValuesSelected(String accountId, String filenameDpi, String url) {
        startDeleteAttachment(accountId, filenameDpi, url);
    }

    /**
     * A bitmap is accepted only if the activity is not destroyed, ownerInfo has the same id, and
     * url is still in pendingDeletes. Removing the url here marks the request finished.
     */
    public final void onBitmapLoaded(Bitmap bitmap, String accountId, String filenameDpi, String url) {
        boolean z = destroyed;
        if (!z) {
            Result result = this.ownerInfo;
            if (result == null) {
                return;
            }
            if (Intrinsics.areEqual(result.id, accountId)) {
                Object obj;
                ArrayList list = this.pendingDeletes;
                if (list != null && list.remove(url)) {
                    // Linear search for the first full-size entry whose url equals filenameDpi.
                    // obj ends as null when nothing matches, and then nothing is updated.
                    Iterator it = ((List) getState().getUiState().fullSizeImages).iterator();
                    do {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                    } while (!Intrinsics.areEqual(((FullSizeImageInfo) obj).url, filenameDpi));
                    FullSizeImageInfo fullSizeImageInfo = (FullSizeImageInfo) obj;
                    if (fullSizeImageInfo != null) {
                        // The loading state is cleared even when the bitmap is null, so a failed
                        // load does not stay loading.
                        fullSizeImageInfo.loadingState.setValue(Boolean.FALSE);
                        fullSizeImageInfo.bitmapState.setValue(bitmap);
                    }
                }
            }
        }
    }

    /**
     * Puts every full-size and thumbnail entry back to no bitmap and loading, and clears
     * state.loaded. Subclasses may override this because it is not final.
     */
    public void updatePinIcon() {
        ImageViewModel state = getState();
        FocusManager2 uiState = state.getUiState();
        for (FullSizeImageInfo fullSizeImageInfo : (List<FullSizeImageInfo>) uiState.fullSizeImages) {
            fullSizeImageInfo.bitmapState.setValue(null);
            fullSizeImageInfo.loadingState.setValue(Boolean.TRUE);
        }
        for (ImageInfo imageInfo : (List<ImageInfo>) uiState.images) {
            imageInfo.bitmapState.setValue(null);
            imageInfo.isLoadingState.setValue(Boolean.TRUE);
        }
        state.loaded = false;
    }

    /**
     * A full-size image of the pager arrived, or failed with a null bitmap (the download queue's
     * CacheRemoveJob and DeleteItemJob, BitmapLoadCoroutine): the name under which they report
     * onBitmapLoaded, with the same arguments.
     */
    public final void onImageLoaded(Bitmap bitmap, String accountId, String filenameDpi, String url) {
        onBitmapLoaded(bitmap, accountId, filenameDpi, url);
    }

    /**
     * Placeholder drawables are ignored, so the entry stays loading. Otherwise the first ImageInfo
     * with a matching filenameDpi gets the drawable's bitmap; url plays no part in the match.
     */
    @Override
    public final void onImageLoaded(String url, String filenameDpi, BitmapDrawable drawable) {
        final ImageViewModel state = getState();
        if (!(drawable instanceof PlaceholderDrawable)) {
            Object obj;
            Iterator it = ((List) state.getUiState().images).iterator();
            do {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
            } while (!Intrinsics.areEqual(((ImageInfo) obj).filenameDpi, filenameDpi));
            final ImageInfo imageInfo = (ImageInfo) obj;
            if (imageInfo != null) {
                imageInfo.isLoadingState.setValue(Boolean.FALSE);
                Bitmap bitmap = drawable.getBitmap();
                imageInfo.bitmapState.setValue(bitmap);
            }
        }
    }
}
