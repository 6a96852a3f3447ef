/*
 * Composable lambda for the dialog's column body. invoke receives the column scope, the composer
 * and the change bits.
 */
package app.ui3;

import android.content.res.Resources;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Column content of the not-working-here dialog: draws MascotImageKt.mascotImage with the
 * captured sizes and resources. Same skip rule as the other item bodies.
 */
public final class MascotImage extends Lambda implements Function3 {
    public final ComposableSizes sizes;
    public final Resources resources;

    public MascotImage(ComposableSizes sizes, Resources resources) {
        super(3);
        this.sizes = sizes;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // When the masked change bits equal 16 and the composer allows skipping, skipToGroupEnd
        // keeps the last output. Otherwise mascotImage runs.
        if ((((Number) changed).intValue() & 81) != 16 || !currentComposer.getSkipping()) {
            // Passing 0 as its change bits leaves mascotImage to compare its inputs itself.
            MascotImageKt.mascotImage((ColumnScope) scope, this.resources, this.sizes, currentComposer, 0);
        } else {
            currentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
