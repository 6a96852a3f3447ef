/*
 * Composes a strip of image thumbnails: a fixed-width spacer, one bordered image per ImageInfo,
 * then the same spacer again. Each image reads its bitmap and loading flag from its ImageInfo and
 * shows the vector placeholder from placeholderRes. It gets padding chosen by its position and,
 * when clicked, calls onItemClick with its index. Modifiers, padding values and click wrappers are
 * kept in remembered slots and rebuilt only when their inputs change. lastIndex must equal the
 * list's last index for the end padding to land on the final image.
 */
package app.ad.ui;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.imagepager.ImageInfo;
import app.resources2.Dimens;
import app.theme.ThemeDimensions;
import app.ui4.ImageBorderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;

public final class ImageStrip extends Lambda implements Function2 {
    public final ThemeDimensions $dimens;
    public final List $images;
    public final int $lastIndex;
    public final int $placeholderRes;
    public final Function1 $onItemClick;

    public ImageStrip(ThemeDimensions dimens, List list, int lastIndex, int placeholderRes, Function1 function1) {
        super(2);
        this.$dimens = dimens;
        this.$images = list;
        this.$lastIndex = lastIndex;
        this.$placeholderRes = placeholderRes;
        this.$onItemClick = function1;
    }

    @Override // a9.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the whole body when Compose reports no changed inputs and the composer is
        // skipping.
        if ((((Number) obj2).intValue() & 11) == 2) {
            ComposerImpl composer2 = (ComposerImpl) composer;
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        ComposerImpl composer3 = (ComposerImpl) composer;
        // The spacer modifier has no inputs, so it is built once with 16 as its width on first
        // composition and reused after that.
        composer3.startReplaceableGroup(-643808362);
        Object spacerValue = composer3.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (spacerValue == empty) {
            Modifier.Companion companion = Modifier.Companion;
            Dp.Companion companion2 = Dp.Companion;
            spacerValue = SizeKtJvm.width_3ABfNKs(companion, 16);
            composer3.updateRememberedValue(spacerValue);
        }
        Modifier modifier = (Modifier) spacerValue;
        composer3.endReplaceableGroup();
        float padding = PrimitiveResources_androidKt.dimensionResource(Dimens.ad_image_padding, composer3, 0);
        composer3.startReplaceableGroup(-643808196);
        Object sizeValue = composer3.rememberedValue();
        // Only the resource id is cached; the size itself is resolved from resources on every
        // composition just below.
        if (sizeValue == empty) {
            sizeValue = Dimens.ad_item_image;
            composer3.updateRememberedValue(sizeValue);
        }
        int sizeRes = ((Number) sizeValue).intValue();
        composer3.endReplaceableGroup();
        float imageSize = PrimitiveResources_androidKt.dimensionResource(sizeRes, composer3, 0);
        composer3.startReplaceableGroup(-643808131);
        // Rebuilt only when dimens changes or nothing is cached yet; the height itself comes from
        // imageSize.
        boolean matches = composer3.changed(this.$dimens);
        Object imageValue = composer3.rememberedValue();
        if (matches || imageValue == empty) {
            imageValue = SizeKtJvm.height_3ABfNKs(Modifier.Companion, imageSize);
            composer3.updateRememberedValue(imageValue);
        }
        Modifier modifier2 = (Modifier) imageValue;
        composer3.endReplaceableGroup();
        // The same cached spacer modifier sits before and after the images.
        SpacerKt.Spacer(modifier, composer3, 0);
        composer3.startReplaceableGroup(-643808006);
        int i2 = 0;
        for (Object obj3 : this.$images) {
            // The index is counted by hand; a negative value means it overflowed Int, and the
            // stdlib helper throws in that case.
            int nextIndex = i2 + 1;
            if (i2 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ImageInfo image = (ImageInfo) obj3;
            PaddingValues values;
            // The first image is padded at its end, the last at its start, the rest on both sides
            if (i2 == 0) {
                // Index 0 is tested first, so with a single image, where lastIndex is also 0, it
                // gets the first-image padding. Each branch opens differently keyed groups that
                // are closed in matching pairs, so Compose can tell the three padding shapes
                // apart.
                composer3.startReplaceableGroup(-1993782275);
                composer3.startReplaceableGroup(-1993782275);
                boolean d = composer3.changed(padding);
                Object paddingValue = composer3.rememberedValue();
                if (d || paddingValue == Composer.Companion.getEmpty()) {
                    paddingValue = PaddingKtJvm.PaddingValues_a9UjIt4$default(0.0F, 0.0F, padding, 0.0F, 11, null);
                    composer3.updateRememberedValue(paddingValue);
                }
                values = (PaddingValues) paddingValue;
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
            } else if (i2 == this.$lastIndex) {
                // With three images and lastIndex 2, index 1 takes the both-sides branch below and
                // index 2 lands here.
                composer3.startReplaceableGroup(-1993782177);
                composer3.startReplaceableGroup(-1993782177);
                boolean d2 = composer3.changed(padding);
                Object paddingValue = composer3.rememberedValue();
                if (d2 || paddingValue == Composer.Companion.getEmpty()) {
                    paddingValue = PaddingKtJvm.PaddingValues_a9UjIt4$default(padding, 0.0F, 0.0F, 0.0F, 14, null);
                    composer3.updateRememberedValue(paddingValue);
                }
                values = (PaddingValues) paddingValue;
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
            } else {
                composer3.startReplaceableGroup(-1993782096);
                composer3.startReplaceableGroup(-1993782096);
                boolean d3 = composer3.changed(padding);
                Object paddingValue = composer3.rememberedValue();
                if (d3 || paddingValue == Composer.Companion.getEmpty()) {
                    paddingValue = PaddingKtJvm.PaddingValues_YgX7TsA$default(padding, 0.0F, 2, null);
                    composer3.updateRememberedValue(paddingValue);
                }
                values = (PaddingValues) paddingValue;
                composer3.endReplaceableGroup();
                composer3.endReplaceableGroup();
            }
            Bitmap bitmap = (Bitmap) image.bitmap.getValue();
            // The loading value is unboxed, so it must hold a non-null Boolean.
            boolean loading = (Boolean) image.loading.getValue();
            ImageVector.Companion companion3 = ImageVector.Companion;
            ImageVector placeholder = VectorResources_androidKt.vectorResource(ImageVector.Companion, this.$placeholderRes, composer3, 0);
            composer3.startReplaceableGroup(-1993781775);
            Function1 onItemClick = this.$onItemClick;
            // Keyed on both the callback instance and the index, so each item keeps its own click
            // wrapper until either changes.
            boolean changed = composer3.changedInstance(onItemClick) | composer3.changed(i2);
            Object clickValue = composer3.rememberedValue();
            if (changed || clickValue == Composer.Companion.getEmpty()) {
                // The arguments are the index first, then id 0, then the callback.
                clickValue = new IntCallbackAction(i2, 0, onItemClick);
                composer3.updateRememberedValue(clickValue);
            }
            Function0 onClick = (Function0) clickValue;
            composer3.endReplaceableGroup();
            ImageBorderKt.bordered(modifier2, bitmap, loading, placeholder, values, onClick, composer3, 64, 0);
            i2 = nextIndex;
        }
        composer3.endReplaceableGroup();
        SpacerKt.Spacer(modifier, composer3, 0);
        return kotlin.Unit.INSTANCE;
    }
}
