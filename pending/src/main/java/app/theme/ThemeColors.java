package app.theme;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;
import app.jvm.ColorJvm;

/**
 * Each color sits in its own snapshot state, so a composable reading one getter recomposes only
 * when that color is replaced. The fields are final, but their values can still change.
 */
public final class ThemeColors {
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
     * All fifteen arguments are positional longs. brandValue is twelfth, between
     * onSurfaceVariantValue and surfaceVariantValue, so a shifted call order swaps colors without
     * any error.
     */
    public ThemeColors(long primaryValue, long onPrimaryValue, long bgValue, long surfaceValue, long secondaryValue, long onSecondaryValue, long errorValue,
            long onBgValue, long onSurfaceValue, long onErrorValue, long onSurfaceVariantValue, long brandValue, long surfaceVariantValue,
            long outlineValue, long shadowValue) {
        this.primary = SnapshotStateKt.f(new Color(primaryValue));
        this.onPrimary = SnapshotStateKt.f(new Color(onPrimaryValue));
        this.background = SnapshotStateKt.f(new Color(bgValue));
        this.surface = SnapshotStateKt.f(new Color(surfaceValue));
        this.secondary = SnapshotStateKt.f(new Color(secondaryValue));
        this.onSecondary = SnapshotStateKt.f(new Color(onSecondaryValue));
        this.error = SnapshotStateKt.f(new Color(errorValue));

        this.onBackground = SnapshotStateKt.f(new Color(onBgValue));
        this.onSurface = SnapshotStateKt.f(new Color(onSurfaceValue));
        this.onError = SnapshotStateKt.f(new Color(onErrorValue));

        // The brand color state is created but not kept.
        SnapshotStateKt.f(new Color(brandValue));
        this.onSurfaceVariant = SnapshotStateKt.f(new Color(onSurfaceVariantValue));
        this.surfaceVariant = SnapshotStateKt.f(new Color(surfaceVariantValue));
        this.outline = SnapshotStateKt.f(new Color(outlineValue));
        this.shadow = SnapshotStateKt.f(new Color(shadowValue));
    }

    /**
     * Reading during composition subscribes the caller to this state.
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
