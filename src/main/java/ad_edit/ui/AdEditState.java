package ad_edit.ui;

import kotlinx.collections.immutable.ImmutableList;

/**
 * The ad editor's own field state (AdEditFormModel.state). It is never changed in place:
 * AdEditFormModel.copy merges new values over the current one and stores a new value. The focus
 * flags are named after the requesters AdEditScreen moves: shouldFocusTitle focuses the category
 * row, shouldFocusSave the title field, shouldFocusDescription the price field and shouldFocusPrice
 * the comment field.
 */
public final class AdEditState {
    /** The title field's placeholder: the category's example. */
    public final String primaryText;
    /** The title field's label: the category's prefix. */
    public final String titleLabel;
    public final boolean isNew;
    /** The form is shown; false while a request runs without a cancel. */
    public final boolean showsContent;
    public final boolean editable;
    public final boolean showsUploadProgress;
    /** The progress can be cancelled. */
    public final boolean uploadProgress;
    /** The progress message. */
    public final String uploadDetail;
    public final boolean canAddPhoto;
    /** The picked date carries a time of day. */
    public final boolean isLocalTime;
    /** The picked date, 0 for none. */
    public final long dateMillis;
    public final boolean canPublish;
    /** The picked category, an index into items. */
    public final int categoryIndex;
    /** The comment field's placeholder. */
    public final String secondaryText;
    public final boolean shouldFocusTitle;
    public final boolean shouldFocusSave;
    public final boolean shouldFocusDescription;
    public final boolean shouldFocusPrice;
    /** The user agreed that the ad's photos go with a category that takes none. */
    public final boolean photosConfirmed;
    /** The category names, entry 0 of AdEditFormModel.categories left out. */
    public final ImmutableList items;
    /** A packed TextRange: the selection in the price field. */
    public final long priceSelection;
    public final boolean isTitleError;
    public final boolean isPriceError;
    public final boolean isDescriptionError;
    /** The screen's orientation (Configuration.orientation). */
    public final int orientation;

    public AdEditState(String primaryText, String titleLabel, boolean isNew, boolean showsContent, boolean editable, boolean showsUploadProgress, boolean uploadProgress, String uploadDetail, boolean canAddPhoto, boolean isLocalTime, long dateMillis, boolean canPublish, int categoryIndex, String secondaryText, boolean shouldFocusTitle, boolean shouldFocusSave, boolean shouldFocusDescription, boolean shouldFocusPrice, boolean photosConfirmed, ImmutableList items, long priceSelection, boolean isTitleError, boolean isPriceError, boolean isDescriptionError, int orientation) {
        this.primaryText = primaryText;
        this.titleLabel = titleLabel;
        this.isNew = isNew;
        this.showsContent = showsContent;
        this.editable = editable;
        this.showsUploadProgress = showsUploadProgress;
        this.uploadProgress = uploadProgress;
        this.uploadDetail = uploadDetail;
        this.canAddPhoto = canAddPhoto;
        this.isLocalTime = isLocalTime;
        this.dateMillis = dateMillis;
        this.canPublish = canPublish;
        this.categoryIndex = categoryIndex;
        this.secondaryText = secondaryText;
        this.shouldFocusTitle = shouldFocusTitle;
        this.shouldFocusSave = shouldFocusSave;
        this.shouldFocusDescription = shouldFocusDescription;
        this.shouldFocusPrice = shouldFocusPrice;
        this.photosConfirmed = photosConfirmed;
        this.items = items;
        this.priceSelection = priceSelection;
        this.isTitleError = isTitleError;
        this.isPriceError = isPriceError;
        this.isDescriptionError = isDescriptionError;
        this.orientation = orientation;
    }

    public final ImmutableList getItems() {
        return items;
    }

    public final String getTitleLabel() {
        return titleLabel;
    }

    public final long getPriceSelection() {
        return priceSelection;
    }

    public final boolean canAddPhoto() {
        return canAddPhoto;
    }

    public final boolean canPublish() {
        return canPublish;
    }

    public final boolean isLocalTime() {
        return isLocalTime;
    }

    public final boolean isTitleError() {
        return isTitleError;
    }

    public final boolean isPriceError() {
        return isPriceError;
    }

    public final boolean isDescriptionError() {
        return isDescriptionError;
    }

    public final boolean shouldFocusTitle() {
        return shouldFocusTitle;
    }

    public final boolean shouldFocusSave() {
        return shouldFocusSave;
    }

    public final boolean shouldFocusDescription() {
        return shouldFocusDescription;
    }

    public final boolean shouldFocusPrice() {
        return shouldFocusPrice;
    }
}
