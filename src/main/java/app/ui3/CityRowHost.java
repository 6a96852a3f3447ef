/*
 * Builds one city row as a composable body taking a Composer and change flags. The row is an
 * ItemActionComposables.IconButton whose content is a CityRowContent for the given city. Its
 * height comes from dimens.itemHeight and clicks go to onClick.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.model.City;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityRowHost extends Lambda implements Function2 {
    public final ComposableSizes dimens;
    public final UiCity city;
    public final int selectedCode;
    public final Function0 onClick;
    public final ColorScheme2 colors;
    public final boolean isSelected;
    public final float iconEndPadding;
    public final AppTypography2 typography;
    public final boolean showHeader;
    public final int flags;
    public final Function1 countryNameFormatter;

    public CityRowHost(ComposableSizes composableSizes, UiCity uiCity, int i, Function0 function0, ColorScheme2 colorScheme2, boolean z, float f, AppTypography2 appTypography2, boolean z2, int i2, Function1 function1) {
        super(2);
        this.dimens = composableSizes;
        this.city = uiCity;
        this.selectedCode = i;
        this.onClick = function0;
        this.colors = colorScheme2;
        this.isSelected = z;
        this.iconEndPadding = f;
        this.typography = appTypography2;
        this.showHeader = z2;
        this.flags = i2;
        this.countryNameFormatter = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            ComposableSizes composableSizes = this.dimens;
            float f = composableSizes.itemHeight;
            UiCity r0 = this.city;
            boolean z = false;
            // The boolean passed to IconButton is true only for a non-null UiCity whose City is
            // non-null and has an id equal to selectedCode. A null city, as in the location-prompt
            // row, always gives false.
            if (r0 != null) {
                City c = r0.city;
                if (c != null && c.id == this.selectedCode) {
                    z = true;
                }
            }
            // Arguments are handed on in shifted roles: isSelected becomes the content's
            // highlighted, showHeader its isSelected and flags its selectedCode.
            // countryNameFormatter and iconEndPadding pass straight through.
            CityRowContent cityRowContent = new CityRowContent(this.isSelected, this.colors, r0, this.iconEndPadding, this.typography, this.showHeader, this.flags, this.countryNameFormatter);
            ColorScheme2 colorScheme2 = this.colors;
            // The content is wrapped with composableLambda under a fixed key, so the same lambda
            // slot is reused across recompositions and the content updates in place.
            ItemActionComposables.IconButton(composableSizes, this.onClick, colorScheme2, f, z, false, ComposableLambdaKt.composableLambda(composer, 1950833943, true, cityRowContent), composer, 1572864, 32);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
