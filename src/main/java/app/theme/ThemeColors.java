/*
 * Holds a color palette as Compose snapshot state, one mutable state per role, so composables that
 * read a color recompose when it is replaced. Colors arrive as packed long values and are boxed
 * into Color objects for storage; the getters unbox them back to longs. AppTypography reads these
 * roles through AppTheme's colors local, using either the getters or the states directly.
 */
package app.theme;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;
import app.jvm.ColorJvm;

public final class ThemeColors {
    /**
     * The fields are final but their states are mutable: a color changes by setting the state's
     * value, not by replacing the field.
     */
    public final ParcelableSnapshotMutableState background;
    public final ParcelableSnapshotMutableState error;
    public final ParcelableSnapshotMutableState onBackground;
    public final ParcelableSnapshotMutableState onError;
    public final ParcelableSnapshotMutableState onPrimary;
    public final ParcelableSnapshotMutableState onSecondary;
    public final ParcelableSnapshotMutableState onSurface;
    public final ParcelableSnapshotMutableState onSurfaceVariant;
    public final ParcelableSnapshotMutableState outline;
    public final ParcelableSnapshotMutableState primary;
    public final ParcelableSnapshotMutableState secondary;
    public final ParcelableSnapshotMutableState shadow;
    public final ParcelableSnapshotMutableState surface;
    public final ParcelableSnapshotMutableState surfaceVariant;

    /**
     * All fifteen arguments are packed color longs of one type, so the compiler cannot catch a
     * swapped position. Their order is primary, onPrimary, background, surface, secondary,
     * onSecondary, error, onBackground, onSurface, onError, onSurfaceVariant, brand,
     * surfaceVariant, outline, shadow, which is not the field order.
     */
    public ThemeColors(long primaryValue, long onPrimaryValue, long bgValue, long surfaceValue, long secondaryValue, long onSecondaryValue, long errorValue,
            long onBgValue, long onSurfaceValue, long onErrorValue, long onSurfaceVariantValue, long brandValue, long surfaceVariantValue,
            long outlineValue, long shadowValue) {
        // With structural equality, writing a color equal to the current one does not invalidate
        // readers. The cast relies on mutableStateOf returning a ParcelableSnapshotMutableState,
        // which the Android Compose runtime does.
        this.primary = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(primaryValue), SnapshotStateKt.structuralEqualityPolicy());
        this.onPrimary = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(onPrimaryValue), SnapshotStateKt.structuralEqualityPolicy());
        this.background = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(bgValue), SnapshotStateKt.structuralEqualityPolicy());
        this.surface = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(surfaceValue), SnapshotStateKt.structuralEqualityPolicy());
        this.secondary = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(secondaryValue), SnapshotStateKt.structuralEqualityPolicy());
        this.onSecondary = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(onSecondaryValue), SnapshotStateKt.structuralEqualityPolicy());
        this.error = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(errorValue), SnapshotStateKt.structuralEqualityPolicy());

        this.onBackground = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(onBgValue), SnapshotStateKt.structuralEqualityPolicy());
        this.onSurface = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(onSurfaceValue), SnapshotStateKt.structuralEqualityPolicy());
        this.onError = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(onErrorValue), SnapshotStateKt.structuralEqualityPolicy());

        // The brand color state is created but not kept.
        SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(brandValue), SnapshotStateKt.structuralEqualityPolicy());
        this.onSurfaceVariant = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(onSurfaceVariantValue), SnapshotStateKt.structuralEqualityPolicy());
        this.surfaceVariant = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(surfaceVariantValue), SnapshotStateKt.structuralEqualityPolicy());
        this.outline = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(outlineValue), SnapshotStateKt.structuralEqualityPolicy());
        this.shadow = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(ColorJvm.box_impl(shadowValue), SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Reading the value inside composition records a read, so callers are invalidated when the
     * color is replaced. Only four roles have such getters; the rest are read through their state
     * fields.
     */
    public final long getBackground() {
        return ColorJvm.unbox_impl(((Color) this.background.getValue()));
    }

    public final long getSecondary() {
        return ColorJvm.unbox_impl(((Color) this.secondary.getValue()));
    }

    public final long getOnBackground() {
        return ColorJvm.unbox_impl(((Color) this.onBackground.getValue()));
    }

    public final long getOutline() {
        return ColorJvm.unbox_impl(((Color) this.outline.getValue()));
    }
}
