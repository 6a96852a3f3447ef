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

    /*
     * The same values under the names that the ad screen (AdScreen: tm.*) and the ad editor
     * (AdEditScreen2: form.*) read and hand to AdScaffoldHost.AdScaffold: the ad id that keys the
     * full-size image requests; the busy flag that shows the top bar's progress; the pager's app
     * bar flag, which also keeps the system bars shown; the pager being open; its page and page
     * count; its pages (the full-size images); the top bar's menu (the ad is the user's own; the
     * editor always sets it); the price field being shown.
     */
    public final String id;
    public final String link;
    public final boolean loading;
    public final boolean changed;
    public final boolean refreshing;
    public final boolean saving;
    public final boolean active;
    public final boolean publishing;
    public final int status;
    public final int currentImage;
    public final int count;
    public final int totalImages;
    public final List<FullSizeImageInfo> content;
    public final boolean showId;
    public final boolean showLink;
    public final boolean locked;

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
        this.id = title;
        this.link = title;
        this.loading = isBusy;
        this.changed = isBusy;
        this.refreshing = isLoaded;
        this.saving = isLoaded;
        this.active = showRefresh;
        this.publishing = showRefresh;
        this.status = selectedIndex;
        this.currentImage = selectedIndex;
        this.count = fullSizeImages.size();
        this.totalImages = this.count;
        this.content = fullSizeImages;
        this.showId = isPending;
        this.showLink = isPending;
        this.locked = showEmpty;
    }

    // The ad editor's form (AdEditScreen) reads the same values through these.

    /** The category takes photos: the photo row is shown. */
    public final boolean hasImages() {
        return isRefreshing;
    }

    public final List<ImageInfo> getImages() {
        return images;
    }

    /** The ad's title. */
    public final String getTitle() {
        return shareText;
    }

    public final String getPrice() {
        return titleText;
    }

    /** The ad's text. */
    public final String getDescription() {
        return subtitle;
    }

    /** The publication date row is shown. */
    public final boolean isScheduleVisible() {
        return canShare;
    }

    public final String getScheduleText() {
        return shareUrl;
    }
}
