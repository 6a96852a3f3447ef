/*
 * Immutable pair of an image int and a packed tint color, with structural equals, hashCode and
 * toString. One constructor takes both values; the other sets the tint to Color.Unspecified.
 */
package app.ui4;

import androidx.compose.ui.graphics.Color;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;

public final class LoadRequest {
    public final int image;
    public final long tint;

    public LoadRequest(int image, long tint) {
        this.image = image;
        this.tint = tint;
    }

    public LoadRequest(int i) {
        Color.Companion.getClass();
        this.image = i;
        this.tint = ColorCompanionJvm.getUnspecified_0d7_KjU();
    }

    public final long getTint() {
        return this.tint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadRequest)) {
            return false;
        }
        LoadRequest loadRequest = (LoadRequest) obj;
        // Both the image and the tint must match, with the tint compared as a packed color value.
        return this.image == loadRequest.image && ColorJvm.equals_impl0(this.tint, loadRequest.tint);
    }

    public final int hashCode() {
        int imageHash = Integer.hashCode(this.image) * 31;
        Color.Companion companion = Color.Companion;
        // The hash is the image's hash times 31 plus the tint's Long.hashCode; for example, image
        // 5 with tint 1 gives 155 + 1 = 156.
        return Long.hashCode(this.tint) + imageHash;
    }

    public final String toString() {
        String tintText = ColorJvm.toString_impl(this.tint);
        // Produces text such as "Load(image=5, tint=…)", with the tint formatted by ColorJvm.
        StringBuilder sb = new StringBuilder("Load(image=");
        sb.append(this.image);
        sb.append(", tint=");
        sb.append(tintText);
        sb.append(")");
        return sb.toString();
    }
}
