/*
 * Resolves a color state list or a drawable from a styled attribute, preferring a load by resource
 * id through the compat loaders and falling back to the typed array's own value. Both methods
 * follow one shape: check that the index has a value, read its resource id, and return the compat
 * result only when the id is nonzero and the load gives a non-null result.
 */
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public final class XMaterialResources {
    public static final XMaterialResources INSTANCE = new XMaterialResources();

    private XMaterialResources() {
    }

    public final ColorStateList getColorStateList(
            Context context,
            TypedArray typedArray,
            int i) {
        ColorStateList colorStateList;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            // An id of 0 means the attribute holds no resource reference, so the method skips the
            // compat load and goes straight to the fallback.
            if (resourceId != 0 && (colorStateList = ContextCompat.getColorStateList(context, resourceId)) != null) {
                return colorStateList;
            }
        }
        // Also reached when the index has no value at all; the typed array then decides what comes
        // back.
        return typedArray.getColorStateList(i);
    }

    public final Drawable getDrawable(
            Context context,
            TypedArray typedArray,
            int i) {
        Drawable drawable;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0 && (drawable = AppCompatResources.getDrawable(context, resourceId)) != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(i);
    }
}
