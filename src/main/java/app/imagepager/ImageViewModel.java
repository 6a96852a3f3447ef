/*
 * Holds the image pager's UI state as one FocusManager2 value in snapshot state. Every change goes
 * through copyState, which builds a new FocusManager2 from the non-null arguments plus the current
 * values for the rest and stores it; updateState$default picks which arguments get through by a
 * bit mask. loadImages turns a FeedbackResponse's image paths into thumbnail ImageInfo and
 * FullSizeImageInfo lists, launching downloads where the shared cache cannot serve an image as it
 * is. showImage selects one full-size image and requests orientation 2, while lockOrientation
 * clears that flag and restores the default orientation.
 */
package app.imagepager;

import app.ui.BaseOrderActivity;
import app.ui.SettingsSaveCoroutine;
import app.ui.AppUtils;
import app.model.FeedbackResponse;
import app.flow.AppState;
import app.flow.ImageLruCache;
import app.search.ListenerBridge;
import app.search.ScreenCallbacks;
import app.ui2.Cacheable;
import activities.BaseActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.jvm.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class ImageViewModel extends ViewModel {
    /**
     * Must be set to a BaseOrderActivity before loadImages launches a download, showImage finds a
     * match, or lockOrientation runs. Each of these casts it and throws
     * UninitializedPropertyAccessException naming mBaseBinding while it is null.
     */
    public ListenerBridge baseBinding;
    public ScreenCallbacks screenCallbacks;
    /**
     * Set to true at the end of every loadImages call, after the new lists are published.
     */
    public boolean loaded;
    public final ParcelableSnapshotMutableState uiState;

    public ImageViewModel() {
        EmptyList emptyList = EmptyList.INSTANCE;
        // Initial state, in the argument order that copyState also uses: no title, selected index
        // 0, both image lists empty and blank strings.
        this.uiState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(new FocusManager2(null, false, 0, emptyList, emptyList, false, true, false, false, "", "", false, "", "", false), SnapshotStateKt.structuralEqualityPolicy());
    }

    public static void refreshIfNeeded(ImageViewModel imageViewModel) {
        // The isLoaded value is flipped only while showRefresh is set. Mask 28671 leaves only the
        // 4096 bit clear, so that argument alone reaches copyState.
        if (imageViewModel.getUiState().showRefresh) {
            updateState$default(imageViewModel, null, null, null, null, null, !imageViewModel.getUiState().isLoaded, 28671);
        }
    }

    // A set mask bit passes null, which keeps the matching state field unchanged.
    public static void updateState$default(ImageViewModel imageViewModel, ArrayList arrayList, ArrayList arrayList2, Boolean bool, Boolean bool2, Integer num, Boolean bool3, int i) {
        // The bits map as follows: 128 images, 256 full-size images, 512 isRefreshing, 1024
        // showRefresh, 2048 selectedIndex and 4096 isLoaded. The first seven and last two
        // copyState arguments are always null. For example, 27647 clears only 1024 and 4096, so
        // just those two values pass through.
        imageViewModel.copyState(null, null, null, null, null, null, null, (i & 128) != 0 ? null : arrayList, (i & 256) != 0 ? null : arrayList2, (i & 512) != 0 ? null : bool, (i & 1024) != 0 ? null : bool2, (i & 2048) != 0 ? null : num, (i & 4096) != 0 ? null : bool3, null, null);
    }

    public final FocusManager2 getUiState() {
        return (FocusManager2) this.uiState.getValue();
    }

    public final void lockOrientation() {
        // Clears showRefresh and sets isLoaded. It then asks for the activity's default
        // orientation, but makes no request when that default is 2.
        updateState$default(this, null, null, null, Boolean.FALSE, null, Boolean.TRUE, 27647);
        ListenerBridge listenerBridge = this.baseBinding;
        if (listenerBridge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBaseBinding");
            throw null;
        }
        Activity activity = (BaseOrderActivity) listenerBridge;
        int i = BaseActivity.defaultOrientation;
        if (i != 2) {
            activity.setRequestedOrientation(i);
        }
    }

    public final void loadImages(FeedbackResponse feedbackResponse, String dpiSuffix, String customer) {
        // Starts from the current isRefreshing value and becomes true once the response has at
        // least one path, even if every path is rejected. A null or empty array keeps the flag as
        // it was.
        boolean loadingState = getUiState().isRefreshing;
        ArrayList images = new ArrayList<>();
        ArrayList fullSizeImages = new ArrayList<>();
        String[] imagePaths = feedbackResponse.images;
        if (imagePaths != null && imagePaths.length != 0) {
            ImageLruCache imageLruCache = AppState.imageCache;
            StringBuilder sb = AppUtils.sharedBuilder;
            for (String img : imagePaths) {
                if (img != null) {
                    int length = img.length();
                    int slashIndex;
                    boolean hasFilename;
                    // A path is accepted only if it contains a '/' that is not its last character.
                    // "img/a.png" passes with slashIndex 3 and filename "a.png", while "a.png",
                    // "img/" and the empty string are dropped.
                    if (length > 0) {
                        slashIndex = img.lastIndexOf('/');
                        hasFilename = slashIndex >= 0 && slashIndex < length - 1;
                    } else {
                        slashIndex = 0;
                        hasFilename = false;
                    }
                    if (!hasFilename) {
                        img = null;
                    }
                    if (img != null) {
                        sb.setLength(0);
                        String filename = img.substring(slashIndex + 1);
                        Intrinsics.checkNotNullExpressionValue(filename, "substring(...)");
                        sb.append(filename);
                        sb.append(dpiSuffix);
                        // With a dpiSuffix of "_s", "img/a.png" yields the cache key "a.png_s" and
                        // the download URL "img/a.png_s".
                        String filenameDpi = sb.toString();
                        sb.setLength(0);
                        sb.append(img);
                        sb.append(dpiSuffix);
                        String urlWithDpi = sb.toString();
                        BitmapDrawable drawable = imageLruCache != null ? (BitmapDrawable) imageLruCache.get(filenameDpi) : null;
                        boolean isLoading;
                        download: {
                            // A cached drawable is used as is unless it is a Cacheable reporting isReady().
                            if (drawable != null) {
                                // isLoading ends false for a cached drawable that is not
                                // Cacheable, and true for a Cacheable one that is not ready, with
                                // no download started. It is also true whenever a download is
                                // launched, including when there is no cache or no entry.
                                isLoading = drawable instanceof Cacheable;
                                if (!isLoading || !((Cacheable) drawable).isReady()) {
                                    break download;
                                }
                            }
                            ListenerBridge listenerBridge = this.baseBinding;
                            if (listenerBridge == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBaseBinding");
                                throw null;
                            }
                            BaseOrderActivity baseOrderActivity = (BaseOrderActivity) listenerBridge;
                            LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(baseOrderActivity);
                            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                            // The download runs on the main dispatcher in the activity's lifecycle
                            // scope and receives the customer, the suffixed URL and the cache key.
                            BuildersKt.launch$default(lifecycleScope, Dispatchers.getMain(), null, new SettingsSaveCoroutine(baseOrderActivity, customer, urlWithDpi, filenameDpi, false, null), 2, null);
                            isLoading = true;
                        }
                        // The thumbnail keeps whatever bitmap the cache held, or null when nothing
                        // was cached, even while a download is starting.
                        Bitmap bitmap = drawable != null ? drawable.getBitmap() : null;
                        images.add(new ImageInfo(filenameDpi, urlWithDpi, bitmap, isLoading));
                        // The full-size record keeps the path and filename without the suffix,
                        // which is what showImage compares against.
                        fullSizeImages.add(new FullSizeImageInfo(img, filename));
                    }
                }
            }
            loadingState = true;
        }
        // Both lists are replaced wholesale, so paths dropped above disappear. Mask 31871 leaves
        // the 128, 256 and 512 bits clear, passing the two lists and the refreshing flag.
        updateState$default(this, images, fullSizeImages, Boolean.valueOf(loadingState), null, null, null, 31871);
        this.loaded = true;
    }

    /**
     * index must be a valid position in feedbackResponse.images. A null response, a null array or
     * a rejected path leaves everything unchanged.
     */
    public final void showImage(FeedbackResponse feedbackResponse, int index) {
        if (feedbackResponse != null) {
            String[] imagePaths = feedbackResponse.images;
            if (imagePaths != null) {
                String str = imagePaths[index];
                Pair urlAndSlash;
                if (str != null) {
                    int length = str.length();
                    boolean hasFilename = false;
                    int slashIndex;
                    if (length > 0) {
                        slashIndex = str.lastIndexOf('/');
                        if (slashIndex >= 0 && slashIndex < length - 1) {
                            hasFilename = true;
                        }
                    } else {
                        slashIndex = 0;
                    }
                    if (!hasFilename) {
                        str = null;
                    }
                    urlAndSlash = str != null ? new Pair(str, slashIndex) : null;
                } else {
                    urlAndSlash = null;
                }
                if (urlAndSlash != null) {
                    String url = (String) urlAndSlash.getFirst();
                    // Every full-size record that still has no bitmap is flagged as loading, not
                    // only the one being selected.
                    for (FullSizeImageInfo fullSizeImageInfo : (List<FullSizeImageInfo>) getUiState().fullSizeImages) {
                        if ((Bitmap) fullSizeImageInfo.bitmapState.getValue() == null) {
                            SnapshotMutableStateImpl snapshotMutableStateImpl = fullSizeImageInfo.loadingState;
                            if (!(Boolean) snapshotMutableStateImpl.getValue()) {
                                snapshotMutableStateImpl.setValue(Boolean.TRUE);
                            }
                        }
                    }
                    List fullSizeImages = getUiState().fullSizeImages;
                    Iterator iterator = fullSizeImages.iterator();
                    Object next;
                    while (true) {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                        // The first record whose url equals the raw path is taken. If none
                        // matches, the method ends without changing state or orientation.
                        if (Intrinsics.areEqual(((FullSizeImageInfo) next).url, url)) {
                            break;
                        }
                    }
                    FullSizeImageInfo match = (FullSizeImageInfo) next;
                    if (match != null) {
                        int position = fullSizeImages.indexOf(match);
                        // Sets showRefresh and sets selectedIndex to the match's position. It then
                        // requests orientation 2 unless the default is already 2.
                        updateState$default(this, null, null, null, Boolean.TRUE, position, null, 29695);
                        ListenerBridge listenerBridge = this.baseBinding;
                        if (listenerBridge == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBaseBinding");
                            throw null;
                        }
                        Activity activity = (BaseOrderActivity) listenerBridge;
                        if (BaseActivity.defaultOrientation != 2) {
                            activity.setRequestedOrientation(2);
                        }
                    }
                }
            }
        }
    }

    /**
     * A null argument keeps the current field value. The local names do not match the fields they
     * read; for example, isBusy holds bool5 or uiState.isLoaded. Follow the reads, not the names,
     * when changing the argument order.
     */
    public final void copyState(String str, Boolean bool, Boolean bool2, String str2, String str3, String str4, String str5, List<ImageInfo> list, List<FullSizeImageInfo> list2, Boolean bool3, Boolean bool4, Integer num, Boolean bool5, Boolean bool6, Boolean bool7) {
        FocusManager2 uiState = getUiState();
        String title = str == null ? uiState.title : str;
        boolean canShare = bool != null ? bool.booleanValue() : uiState.canShare;
        boolean showEmpty = bool2 != null ? bool2.booleanValue() : uiState.showEmpty;
        String shareText = str2 == null ? uiState.shareText : str2;
        String shareUrl = str3 == null ? uiState.shareUrl : str3;
        String titleText = str4 == null ? uiState.titleText : str4;
        String subtitle = str5 == null ? uiState.subtitle : str5;
        List<ImageInfo> images = list == null ? uiState.images : list;
        List<FullSizeImageInfo> fullSizeImages = list2 == null ? uiState.fullSizeImages : list2;
        boolean initialIsLoading = bool3 != null ? bool3.booleanValue() : uiState.isRefreshing;
        boolean z = bool4 != null ? bool4.booleanValue() : uiState.showRefresh;
        int i = num != null ? num.intValue() : uiState.selectedIndex;
        boolean isBusy = bool5 != null ? bool5.booleanValue() : uiState.isLoaded;
        boolean ready = bool6 != null ? bool6.booleanValue() : uiState.isBusy;
        boolean ready2 = bool7 != null ? bool7.booleanValue() : uiState.isPending;
        uiState.getClass();
        FocusManager2 focusManager2 = new FocusManager2(title, z, i, images, fullSizeImages, ready, isBusy, initialIsLoading, showEmpty, titleText, subtitle, canShare, shareUrl, shareText, ready2);
        // Every field arrives in one new object through a single setValue, so readers see either
        // the old state or the new one as a whole.
        this.uiState.setValue(focusManager2);
    }
}
