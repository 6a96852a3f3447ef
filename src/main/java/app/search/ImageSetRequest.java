/*
 * Uploads one ad image to ad_image_set and applies the reply to the ad edit screen. The query
 * carries the id, the image index, an md5 and the byte length, and the bytes go as the body. A
 * reply with a non-empty id replaces the old path in the ad's images with that name, moves the
 * cached bitmaps and drawables to keys for it, and calls saveAd with true. On failure an error is
 * shown, or saveAd is called with false when no bytes were sent. Most failure paths also clear the
 * screen's upload, save and publish flags.
 */
package app.search;

import activities.ad_edit.AdEditActivity;
import ad_edit.ui.AdEditConstants;
import app.flow.AppState;
import app.flow.ImageLruCache;
import app.model.AdItem;
import app.model.ApiError;
import app.model.FeedbackResponse;
import app.resources2.StringResources;
import app.ui.AppUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

public final class ImageSetRequest extends ApiCall {
    public final int index;
    public final String id;
    public final String imageName;
    public final String path;
    public final AdItem options;
    public final boolean force;
    /**
     * True when no bytes were sent; a failed reply without a message then calls saveAd with false
     * instead of showing an error.
     */
    public final boolean contentMissing;

    public ImageSetRequest(TokenAwareClient tokenAwareClient, int index, String id, int part, String md5, byte[] imageBytes, String imageName, String path, AdItem options, boolean force) {
        super(tokenAwareClient, ApiError.class, "ad_image_set", buildImageSetQuery(id, part, md5, imageBytes), imageBytes, 0);
        this.index = index;
        this.id = id;
        this.imageName = imageName;
        this.path = path;
        this.options = options;
        this.force = force;
        this.contentMissing = imageBytes == null;
        this.requestFlags = 1;
    }

    private static String buildImageSetQuery(String id, int part, String md5, byte[] imageBytes) {
        StringBuilder sb = PaymentUtils.queryBuilder;
        sb.setLength(0);
        sb.append("id=");
        sb.append(Uri.encode(id));
        sb.append("&index=");
        sb.append(part);
        sb.append("&md5=");
        sb.append(Uri.encode(md5));
        sb.append("&content_length=");
        // Null bytes leave content_length= empty, e.g. id 7, part 2 and md5 m give
        // id=7&index=2&md5=m&content_length=.
        if (imageBytes != null) {
            sb.append(imageBytes.length);
        }
        return sb.toString();
    }

    @Override
    public final void onResponse(Object rawResponse, RequestState state) {
        ApiError response = (ApiError) rawResponse;
        Listener contract = AppState.getAdEditActivity();
        if (contract == null) return;
        String id = this.id;
        String phone = this.imageName;
        AdItem options = this.options;
        boolean force = this.force;
        AdEditActivity adActivity = (AdEditActivity) contract;
        int currentMode = AdEditConstants.mode;
        // Stale replies are dropped when index no longer equals AdEditConstants.mode; no flags are
        // reset in that case.
        if (index != currentMode) return;
        boolean handledError = false;
        if (response == null) {
            adActivity.showStringRes(StringResources.ConnectionError);
        } else {
            // A non-empty id marks success and names the uploaded image.
            String newImageName = response.id;
            if (newImageName != null) {
                String newName = newImageName.length() > 0 ? newImageName : null;
                if (newName != null) {
                    FeedbackResponse adItem = adActivity.ownerInfo;
                    if (adItem != null) {
                        String[] images = adItem.images;
                        String path = this.path;
                        // The images are updated only when the array is non-empty and contains
                        // path; otherwise only saveAd runs.
                        boolean arrayToProcess = images != null && !(images.length == 0);
                        int pathIndex = -1;
                        if (arrayToProcess) {
                            pathIndex = ArraysKt.indexOf(images, path);
                            arrayToProcess = pathIndex >= 0;
                        } else {
                            arrayToProcess = false;
                        }
                        if (!arrayToProcess) {
                            images = null;
                        }
                        if (images != null) {
                            // Cache entries under the old path are dropped, and the drawable is
                            // kept so it can be re-keyed.
                            adActivity.getCacheMap().remove(path);
                            Map<String, BitmapDrawable> drawableMap = adActivity.getDrawableMap();
                            BitmapDrawable drawable = (BitmapDrawable) drawableMap.remove(path);
                            int slashIndex = StringsKt.lastIndexOf(newName, '/', StringsKt.getLastIndex(newName), false);
                            // A name with no slash is rewritten to //name, which also becomes the
                            // new array value, and the drawable moves to that key; for a name with
                            // a slash the drawable goes into the shared ImageLruCache under the
                            // last segment, e.g. a/b.jpg gives b.jpg.
                            if (slashIndex < 0) {
                                StringBuilder sb = AppUtils.sharedBuilder;
                                sb.setLength(0);
                                newName = sb.append("//").append(newName).toString();
                                if (drawable != null) {
                                    drawableMap.put(newName, drawable);
                                }
                            } else if (drawable != null) {
                                ImageLruCache cache = AppState.imageCache;
                                if (cache == null) {
                                    cache = new ImageLruCache(0);
                                    AppState.imageCache = cache;
                                }
                                String simpleName = newName.substring(slashIndex + 1);
                                cache.put(simpleName, drawable);
                            }
                            HashMap<String, Pair<Bitmap, BitmapDrawable>> pairCache = adActivity.cache;
                            if (pairCache != null) {
                                // images[pathIndex] still holds the old path here; the pair moves
                                // to a key of / plus the name, as possibly rewritten above.
                                String oldName = images[pathIndex];
                                Pair<Bitmap, BitmapDrawable> pair = (Pair<Bitmap, BitmapDrawable>) TypeIntrinsics.asMutableMap(pairCache).remove(oldName);
                                if (pair != null) {
                                    pairCache.put(StringsKt.repeat("/", 1) + newName, pair);
                                }
                            }
                            // Bitmaps move from / plus the old path to // plus the new name, e.g.
                            // old p.jpg and new a/b.jpg move /p.jpg to //a/b.jpg.
                            String oldName = images[pathIndex] != null ? StringsKt.repeat("/", 1) + images[pathIndex] : null;
                            Map<String, Bitmap> bitmapCache = adActivity.linkedMap;
                            Bitmap bitmap = (Bitmap) TypeIntrinsics.asMutableMap(bitmapCache).remove(oldName);
                            if (bitmap != null) {
                                bitmapCache.put(StringsKt.repeat("/", 2) + newName, bitmap);
                            }
                            // The slot is written last, because the steps above read the old value
                            // from it.
                            images[pathIndex] = newName;
                            adActivity.applyAd(adItem, id, images);
                        }
                    }
                    // Success calls saveAd with true whether or not the images were updated, and
                    // returns without clearing the flags.
                    adActivity.saveAd(phone, id, options, force, true);
                    return;
                }
            }
            // A non-empty server message is shown as the error.
            String message = response.message;
            if (message != null) {
                String nonEmptyMessage = message.length() > 0 ? message : null;
                if (nonEmptyMessage != null) {
                    adActivity.showMessage(nonEmptyMessage);
                    handledError = true;
                }
            }
            if (!handledError) {
                // With no message, a request that sent no bytes still saves with false; otherwise
                // the generic try-again text is shown.
                if (contentMissing) {
                    adActivity.saveAd(phone, id, options, force, false);
                    return;
                } else {
                    adActivity.showStringRes(StringResources.ErrorTryAgain);
                }
            }
        }
        // Reached after a connection error, a shown message or the try-again text: the upload,
        // save and publish flags are cleared and the UI flag for id is set to TRUE.
        adActivity.uploading = false;
        adActivity.saving = false;
        adActivity.publishing = false;
        adActivity.getUiState().setFlag(id, java.lang.Boolean.TRUE);
    }
}
