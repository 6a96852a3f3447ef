/*
 * Value holder for one tariff feature: an image URL, its bitmap and a text, with equality and
 * hashing over all three fields, any of which may be null.
 */
package app.tariff;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class TariffFeature {
    public String imageUrl;
    public Bitmap image;
    public String text;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TariffFeature)) {
            return false;
        }
        TariffFeature tariffFeature = (TariffFeature) obj;
        if (Intrinsics.areEqual(this.imageUrl, tariffFeature.imageUrl) && Intrinsics.areEqual(this.text, tariffFeature.text)) {
            return Intrinsics.areEqual(this.image, tariffFeature.image);
        }
        return false;
    }

    public final int hashCode() {
        String imageUrl = this.imageUrl;
        int imageHash = 0;
        // The hash is (urlHash * 31 + textHash) * 31 + imageHash with null fields counted as 0, so
        // a feature whose fields are all null hashes to 0.
        int urlHash = (imageUrl == null ? 0 : imageUrl.hashCode()) * 31;
        String text = this.text;
        int textHash = (urlHash + (text == null ? 0 : text.hashCode())) * 31;
        Bitmap image = this.image;
        if (image != null) {
            imageHash = image.hashCode();
        }
        return textHash + imageHash;
    }

    public final String toString() {
        String imageUrl = this.imageUrl;
        String text = this.text;
        Bitmap image = this.image;
        // The labels carry an m prefix that the field names do not have.
        return "TariffFeature(mImageUrl=" + imageUrl + ", mText=" + text + ", mImage=" + image + ")";
    }
}
