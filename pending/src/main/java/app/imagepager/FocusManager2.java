package app.imagepager;

import java.util.List;

/**
 * One value of ImageViewModel's state, shared by the image pager, the ad screen and the ad editor.
 * It is never changed in place: ImageViewModel.copyState builds a new value and stores it whole.
 */
public final class FocusManager2 {
    public final String title;
    /** The full-size pager is open over the screen. */
    public final boolean showRefresh;
    /** The page the full-size pager shows. */
    public final int selectedIndex;
    public final List<ImageInfo> images;
    public final List<FullSizeImageInfo> fullSizeImages;
    public final boolean isBusy;
    public final boolean isLoaded;
    public final boolean isRefreshing;
    public final boolean showEmpty;
    public final String titleText;
    public final String subtitle;
    public final boolean canShare;
    public final String shareUrl;
    public final String shareText;
    public final boolean isPending;

    public FocusManager2(String title, boolean showRefresh, int selectedIndex, List<ImageInfo> images, List<FullSizeImageInfo> fullSizeImages, boolean isBusy, boolean isLoaded, boolean isRefreshing, boolean showEmpty, String titleText, String subtitle, boolean canShare, String shareUrl, String shareText, boolean isPending) {
        this.title = title;
        this.showRefresh = showRefresh;
        this.selectedIndex = selectedIndex;
        this.images = images;
        this.fullSizeImages = fullSizeImages;
        this.isBusy = isBusy;
        this.isLoaded = isLoaded;
        this.isRefreshing = isRefreshing;
        this.showEmpty = showEmpty;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.canShare = canShare;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.isPending = isPending;
    }
}
