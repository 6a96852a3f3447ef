package app.tariff;

import android.graphics.Bitmap;

import app.credential.ObjectUtils;

public final class TariffFeature {
    public String mImageUrl;
    public Bitmap mImage;
    public String mText;

    /**
     * Two features are equal only when URL, text and image all match, with nulls matching nulls.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TariffFeature)) {
            return false;
        }
        TariffFeature tariffFeature = (TariffFeature) obj;
        if (ObjectUtils.areEqual(this.mImageUrl, tariffFeature.mImageUrl) && ObjectUtils.areEqual(this.mText, tariffFeature.mText)) {
            return ObjectUtils.areEqual(this.mImage, tariffFeature.mImage);
        }
        return false;
    }

    /**
     * Uses the same three fields as equals. For example, hashes 1, 2 and 3 give (1*31+2)*31+3 =
     * 1026.
     */
    public final int hashCode() {
        String imageUrl = this.mImageUrl;
        int imageHash = 0;
        int urlHash = (imageUrl == null ? 0 : imageUrl.hashCode()) * 31;
        String text = this.mText;
        int textHash = (urlHash + (text == null ? 0 : text.hashCode())) * 31;
        Bitmap image = this.mImage;
        if (image != null) {
            imageHash = image.hashCode();
        }
        return textHash + imageHash;
    }

    public final String toString() {
        String imageUrl = this.mImageUrl;
        String text = this.mText;
        Bitmap image = this.mImage;
        return "TariffFeature(mImageUrl=" + imageUrl + ", mText=" + text + ", mImage=" + image + ")";
    }
}
