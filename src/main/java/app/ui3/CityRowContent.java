/*
 * Fills the inside of a city row, as a composable taking a RowScope, a Composer and change flags.
 * With no city it shows a pin icon beside the nd_UseMyLocation string. Otherwise it stacks, inside
 * a Column, the nd_NearestToYou header, the city name and, when allowed, a region line. Every text
 * color is the theme color at full alpha when highlighted and at half alpha otherwise. Each color
 * is remembered until highlighted or the color scheme changes. CityRowHost supplies its isSelected
 * as highlighted, its showHeader as isSelected and its flags as selectedCode.
 */
package app.ui3;

import app.jvm.SpanStyleJvm;
import android.content.res.Resources;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;

import app.credential.ObjectUtils;
import app.model.City;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.ui.GeneralHelpers;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.jvm.PaddingKtJvm;
import app.jvm.ColorJvm;
import app.jvm.UpdaterJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextKtJvm;
import app.jvm.ColorFilterCompanionJvm;
import app.jvm.SkippableUpdaterJvm;

public final class CityRowContent extends Lambda implements Function3 {
    public final boolean highlighted;
    public final ColorScheme2 colors;
    public final UiCity city;
    /**
     * Used only when city is null, as the end padding between the pin icon and its text.
     */
    public final float iconEndPadding;
    public final AppTypography2 typography;
    public final boolean isSelected;
    public final int selectedCode;
    /**
     * Maps a country id to a display name. It is called with the city's countryId only when the
     * region line is shown, and an empty result drops the country from that line.
     */
    public final Function1 countryNameFormatter;

    public CityRowContent(boolean z, ColorScheme2 colorScheme2, UiCity uiCity, float f, AppTypography2 appTypography2, boolean z2, int i, Function1 function1) {
        super(3);
        this.highlighted = z;
        this.colors = colorScheme2;
        this.city = uiCity;
        this.iconEndPadding = f;
        this.typography = appTypography2;
        this.isSelected = z2;
        this.selectedCode = i;
        this.countryNameFormatter = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long answer;
        long answer3;
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        // As in the other bodies here, the work is skipped only when the flags report no change
        // and the composer is skipping.
        if ((((Number) obj3).intValue() & 81) != 16 || !((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).startReplaceableGroup(1232244031);
            boolean h = ((ComposerImpl) composer).changed(this.highlighted);
            ColorScheme2 colorScheme2 = this.colors;
            boolean g2 = h | ((ComposerImpl) composer).changed(colorScheme2);
            Object R = ((ComposerImpl) composer).rememberedValue();
            if (g2 || R == Composer.Companion.getEmpty()) {
                // copy with 0.5f halves alpha only; red, green and blue keep the primary's values.
                // The result colors both the location text and the city name.
                R = GeneralHelpers.createColor(this.highlighted ? colorScheme2.primary : ColorJvm.copy_wmQWz5c$default(colorScheme2.primary, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), (ComposerImpl) composer);
            }
            answer = ColorJvm.unbox_impl(((Color) R));
            ((ComposerImpl) composer).endReplaceableGroup();
            ((ComposerImpl) composer).startReplaceableGroup(1232244141);
            boolean h2 = ((ComposerImpl) composer).changed(this.highlighted) | ((ComposerImpl) composer).changed(colorScheme2);
            Object R2 = ((ComposerImpl) composer).rememberedValue();
            if (h2 || R2 == Composer.Companion.getEmpty()) {
                // This secondary color is used only for the region line.
                R2 = GeneralHelpers.createColor(this.highlighted ? colorScheme2.onSurfaceVariant : ColorJvm.copy_wmQWz5c$default(colorScheme2.onSurfaceVariant, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), (ComposerImpl) composer);
            }
            answer3 = ColorJvm.unbox_impl(((Color) R2));
            ((ComposerImpl) composer).endReplaceableGroup();
            // Resources are read from the composition and serve the vector icon and every string
            // lookup below.
            Resources current = ComposeResources.currentResources((ComposerImpl) composer);
            AppTypography2 appTypography2 = this.typography;
            UiCity uiCity = this.city;
            // A null city selects the location-prompt layout; any other UiCity selects the header,
            // name and region column.
            if (uiCity == null) {
                ((ComposerImpl) composer).startReplaceableGroup(1232244300);
                // Only the end side is padded, by iconEndPadding; start, top and bottom stay 0.
                Modifier l = PaddingKtJvm.padding_qDBjuR0$default(Modifier.Companion, 0.0f, 0.0f, this.iconEndPadding, 0.0f, 11, null);
                ImageVector imageVector = ComposeUtils.rememberVectorResource(current, DrawableIds.nd_location_pin, (ComposerImpl) composer, 8);
                ((ComposerImpl) composer).startReplaceableGroup(1232244524);
                boolean g3 = ((ComposerImpl) composer).changed(colorScheme2);
                Object R3 = ((ComposerImpl) composer).rememberedValue();
                // The tint depends only on the color scheme, not on highlighted, so the icon keeps
                // full onSurfaceVariant in both states.
                if (g3 || R3 == Composer.Companion.getEmpty()) {
                    ColorFilter b2 = ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, colorScheme2.onSurfaceVariant, 0, 2, null);
                    ((ComposerImpl) composer).updateRememberedValue(b2);
                    R3 = b2;
                }
                ColorFilter colorFilter = (ColorFilter) R3;
                ((ComposerImpl) composer).endReplaceableGroup();
                // A null content description leaves the icon without an accessibility label, and
                // alpha 1.0 draws it fully opaque.
                ImageKt.Image(imageVector, null, l, null, null, 1.0f, colorFilter, (ComposerImpl) composer, 48, 56);
                TextStyle textStyle = appTypography2.bodySmall;
                // bodySmall's font size is read from its span style and passed in a separate
                // argument besides the style itself.
                TextKtJvm.Text__4IGK_g(ComposeUtils.rememberString(current, StringResources.nd_UseMyLocation, (ComposerImpl) composer), null, answer, 0, null, null, null, 0, null, null, SpanStyleJvm.getFontSize_XSAIIZE(textStyle.getSpanStyle$ui_text_release()), 0, false, 0, 0, null, textStyle, (ComposerImpl) composer, 0, 0, 64506);
                ((ComposerImpl) composer).endReplaceableGroup();
            } else {
                ((ComposerImpl) composer).startReplaceableGroup(1232244813);
                Dp.Companion dpCompanion = Dp.Companion;
                Modifier j = PaddingKtJvm.padding_VpY3zN4$default(Modifier.Companion, 0.0f, 2, 1, null);
                ((ComposerImpl) composer).startReplaceableGroup(-483455358);
                // The Column here is laid out inline, with top arrangement and start alignment,
                // inside the usual group, node and updater steps.
                Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
                MeasurePolicy a2 = ColumnKt.columnMeasurePolicy(vertical, Alignment.Companion.getStart(), (ComposerImpl) composer, 0);
                ((ComposerImpl) composer).startReplaceableGroup(-1323940314);
                int i = ((ComposerImpl) composer).getCompoundKeyHash();
                PersistentCompositionLocalMap p = (PersistentCompositionLocalMap) ((ComposerImpl) composer).getCurrentCompositionLocalMap();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                ComposableLambdaImpl content = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(j);
                // If the composer's applier is not an Applier, invalidApplier is called and a
                // throw follows, so the row is never built.
                if (!(((ComposerImpl) composer).getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                ((ComposerImpl) composer).startReusableNode();
                // A new layout node is created only while inserting; on recomposition the existing
                // node is reused.
                if (((ComposerImpl) composer).getInserting()) {
                    ((ComposerImpl) composer).createNode(nodeFactory);
                } else {
                    ((ComposerImpl) composer).useNode();
                }
                UpdaterJvm.set_impl((ComposerImpl) composer, a2, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl((ComposerImpl) composer, p, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The compound key hash is written on insert or when it differs from the
                // remembered value, which skips a redundant write on each recomposition.
                if (((ComposerImpl) composer).getInserting() || !ObjectUtils.equals(((ComposerImpl) composer).rememberedValue(), Integer.valueOf(i))) {
                    GeneralHelpers.recordCall(i, (ComposerImpl) composer, i, setKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, content, SkippableUpdaterJvm.box_impl((ComposerImpl) composer), (ComposerImpl) composer, 2058660585);
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                ((ComposerImpl) composer).startReplaceableGroup(1245821764);
                // The header color follows the same rule with onBackground: full alpha when
                // highlighted, half alpha otherwise.
                boolean h3 = ((ComposerImpl) composer).changed(this.highlighted) | ((ComposerImpl) composer).changed(colorScheme2);
                Object R4 = ((ComposerImpl) composer).rememberedValue();
                if (h3 || R4 == Composer.Companion.getEmpty()) {
                    R4 = GeneralHelpers.createColor(this.highlighted ? colorScheme2.onBackground : ColorJvm.copy_wmQWz5c$default(colorScheme2.onBackground, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), (ComposerImpl) composer);
                }
                long headerColor = ColorJvm.unbox_impl(((Color) R4));
                ((ComposerImpl) composer).endReplaceableGroup();
                TextKtJvm.Text__4IGK_g(ComposeUtils.rememberString(current, StringResources.nd_NearestToYou, (ComposerImpl) composer), null, headerColor, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, appTypography2.labelSmall, (ComposerImpl) composer, 0, 0, 65530);
                // A non-null UiCity here must carry a non-null City, whose countryId and region
                // are read directly.
                City r1 = uiCity.city;
                int i2 = r1.countryId;
                boolean selected = this.isSelected;
                int i4 = this.selectedCode;
                // The region line is hidden only for a city of the selected country
                boolean z = selected || i4 == 0 || i2 != i4;
                // Worked case: isSelected false, selectedCode 7 and countryId 7 make z false, so
                // the name uses bodySmall and no region line follows. With selectedCode 0, or
                // countryId 9, z is true and the name uses bodyMedium. The name is one unwrapped
                // line, ellipsized on overflow.
                TextKtJvm.Text__4IGK_g(uiCity.name, null, answer, 0, null, null, null, 0, null, null, 0, TextOverflowCompanionJvm.getEllipsis_gIe3tQ8(), false, 1, 0, null, z ? appTypography2.bodyMedium : appTypography2.bodySmall, (ComposerImpl) composer, 0, 3120, 55290);
                ((ComposerImpl) composer).startReplaceableGroup(1232245547);
                if (z) {
                    String str = r1.region;
                    // A missing region becomes an empty string, so the format call below never
                    // receives null.
                    if (str == null) {
                        str = "";
                    }
                    String str2 = (String) this.countryNameFormatter.invoke(Integer.valueOf(i2));
                    ((ComposerImpl) composer).startReplaceableGroup(1245822546);
                    // The country-and-region format is used when the country name is non-empty and
                    // selectedCode is not a positive match for countryId; otherwise only the
                    // region is shown. With selectedCode 7, countryId 7 and isSelected true, z is
                    // true but the region appears alone. With selectedCode 0 and a non-empty name,
                    // both are formatted together.
                    String stringResourceWithArgs = (i4 <= 0 || i4 != i2) && str2.length() != 0
                            ? ComposeUtils.rememberFormattedString(current, StringResources.nd_CountryRegionFmt, new Object[]{str2, str}, (ComposerImpl) composer) : str;
                    ((ComposerImpl) composer).endReplaceableGroup();
                    // The region line uses the secondary color and bodySmall, on one unwrapped
                    // line ellipsized on overflow.
                    TextKtJvm.Text__4IGK_g(stringResourceWithArgs, null, answer3, 0, null, null, null, 0, null, null, 0, TextOverflowCompanionJvm.getEllipsis_gIe3tQ8(), false, 1, 0, null, appTypography2.bodySmall, (ComposerImpl) composer, 0, 3120, 55290);
                }
                GeneralHelpers.saveFourBools((ComposerImpl) composer, false, false, true, false);
                ((ComposerImpl) composer).endReplaceableGroup();
                ((ComposerImpl) composer).endReplaceableGroup();
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
