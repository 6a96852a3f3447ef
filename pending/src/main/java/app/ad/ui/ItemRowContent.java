package app.ad.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.LoadedFontFamily;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.R;
import app.imagepager.FocusManager2;
import app.theme.AppFonts;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.theme.Dimensions;
import app.theme.ThemeColors;
import app.ui.GeneralHelpers;
import app.ui4.LazyListHost;
import app.ui4.LinkTextKt;

import java.util.List;

/**
 * Draws the body of an ad row: an optional item list, the title row with label and description,
 * the message and hint, a divider, the optional link, and spacing.
 */
public final class ItemRowContent extends b9.case_ implements a9.new_ {
    public final ThemeColors colors;
    public final Dimensions dimensions;
    public final AppTypography typography;
    public final FocusManager2 header;
    public final AdState adState;
    public final List items;
    public final int selectedIndex;
    public final int maxVisible;
    public final a9.for_ onItemClick;
    public final long textColor;

    public ItemRowContent(Dimensions dimensions, FocusManager2 header, AppTypography typography, long textColor, AdState adState, ThemeColors colors, List items, int selectedIndex, int maxVisible, a9.for_ onItemClick) {
        super(2);
        this.dimensions = dimensions;
        this.header = header;
        this.typography = typography;
        this.textColor = textColor;
        this.adState = adState;
        this.colors = colors;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.maxVisible = maxVisible;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ComposerImpl skippingComposer;
        // Bits 0b1011 of changed equal to 2 means no argument changed. If the composer can also
        // skip, the whole body is skipped and the last output is kept.
        if ((((Number) changed).intValue() & 0xb) == 2 && (skippingComposer = (ComposerImpl) composer).H()) {
            skippingComposer.W();
        } else {
            Modifier.Companion baseModifier = Modifier.a_4;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Every d0 group start must be closed by a matching u(false), or a later group end, in
            // the same order. The numeric keys must stay unique and stable, or the slot table goes
            // out of step between compositions.
            composerImpl.d0(2125664660);
            Dimensions dimensions = this.dimensions;
            boolean dimensionsChanged = composerImpl.g(dimensions);
            Object rememberedHeight = composerImpl.R();
            Composer.Companion composerCompanion = Composer.a_4;
            // The spacer height is recomputed only when dimensions changes or the slot is still
            // empty. Otherwise the stored Dp is reused.
            remember: {
                if (!dimensionsChanged) {
                    composerCompanion.getClass();
                    if (rememberedHeight != Composer.Companion.b) {
                        break remember;
                    }
                }
                float headerSpacing = dimensions.headerSpacing;
                rememberedHeight = new Dp(headerSpacing);
                composerImpl.p0(rememberedHeight);
            }
            float spacerHeight = ((Dp) rememberedHeight).a;
            composerImpl.u(false);
            SpacerKt.a(SizeKt.e(baseModifier, spacerHeight), composerImpl);
            composerImpl.d0(2125664719);
            FocusManager2 header = this.header;
            // The list is wrapped in its own group, so showing or hiding it does not shift the
            // slots of what follows.
            if (header.showList) {
                Object rememberedHeightId = GeneralHelpers.startGroupAndRemember(composerImpl, 2125664798, composerCompanion);
                Object empty = Composer.Companion.b;
                if (rememberedHeightId == empty) {
                    rememberedHeightId = R.dimen.list_item_height;
                    composerImpl.p0(rememberedHeightId);
                }
                int listItemHeightId = ((Number) rememberedHeightId).intValue();
                composerImpl.u(false);
                float listItemHeight = PrimitiveResources_androidKt.a(listItemHeightId, composerImpl);
                composerImpl.d0(2125664874);
                boolean heightChanged = composerImpl.d(listItemHeight);
                Object rememberedListModifier = composerImpl.R();
                // The list modifier is rebuilt when the resolved list_item_height changes, for
                // example after a configuration change.
                if (heightChanged || rememberedListModifier == empty) {
                    rememberedListModifier = SizeKt.c(SizeKt.b(baseModifier, 0.0F, listItemHeight, 1), 1.0F);
                    composerImpl.p0(rememberedListModifier);
                }
                Modifier listModifier = (Modifier) rememberedListModifier;
                Object rememberedArrangement = GeneralHelpers.switchGroupAndRemember(composerImpl, false, 2125665069);
                if (rememberedArrangement == empty) {
                    Arrangement.a_4.getClass();
                    rememberedArrangement = Arrangement.f;
                    composerImpl.p0(rememberedArrangement);
                }
                Arrangement.HorizontalOrVertical arrangement = (Arrangement.HorizontalOrVertical) rememberedArrangement;
                composerImpl.u(false);
                // ItemListContent receives the same selectedIndex, maxVisible and click handler
                // given to this row.
                LazyListHost.LazyListBoxContent(listModifier, true, null, null, null, arrangement, null, false, false,
                        ComposableLambdaKt.b(composerImpl, -394662679, new ItemListContent(this.dimensions, items, selectedIndex, this.maxVisible, onItemClick)), composerImpl, 805503024,
                        476);
                // This 8 dp gap appears only under the list.
                SpacerKt.a(SizeKt.e(baseModifier, 8), composerImpl);
            }
            composerImpl.u(false);
            composerImpl.d0(2125666314);
            Object rememberedTitleModifier = composerImpl.R();
            composerCompanion.getClass();
            Object empty = Composer.Companion.b;
            if (rememberedTitleModifier == empty) {
                rememberedTitleModifier = SizeKt.c(PaddingKt.j(baseModifier, 16, 0.0F, 2), 1.0F);
                composerImpl.p0(rememberedTitleModifier);
            }
            Modifier titleModifier = (Modifier) rememberedTitleModifier;
            composerImpl.u(false);
            String title = header.title;
            typography.getClass();
            composerImpl.d0(1832010137);
            LoadedFontFamily fontFamily = AppFonts.tertiaryFamily;
            // The size comes from the LocalDimensions composition local, not from this.dimensions.
            // The two can differ.
            long fontSize = TextUnitKt.e(4294967296L, ((Dimensions) composerImpl.m(AppTheme.LocalDimensions)).headerTextSize);
            FontWeight.b.getClass();
            FontWeight fontWeight = FontWeight.g;
            TextStyle titleStyle = new TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, 0L, 16777177);
            composerImpl.u(false);
            TextKt.b(title, titleModifier, this.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl,
                    48, 0, 65528);
            long textColor = this.textColor;
            composerImpl.d0(693286680);
            Arrangement.a_4.getClass();
            Arrangement.Horizontal horizontalArrangement = Arrangement.b;
            Alignment.a_4.getClass();
            // The row reuses titleModifier, so it gets the same 16 dp horizontal padding and full
            // width as the title.
            MeasurePolicy rowPolicy = RowKt.a(horizontalArrangement, Alignment.Companion.k, composerImpl);
            composerImpl.d0(-1323940314);
            int compositeKeyHash = composerImpl.Q;
            PersistentCompositionLocalMap localMap = composerImpl.p();
            ComposeUiNode.G.getClass();
            a9.do_ nodeFactory = ComposeUiNode.Companion.b;
            ComposableLambdaImpl rowContent = LayoutKt.a(titleModifier);
            // Fails immediately if the composer's applier is not an Applier. throw null is never
            // reached.
            if (!(composerImpl.b instanceof Applier)) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            // A new node is created only while inserting. On recomposition the existing node is
            // reused.
            if (composerImpl.P) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.s0();
            }
            Updater.a(composerImpl, rowPolicy, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, localMap, ComposeUiNode.Companion.d);
            a9.new_ setCompositeKeyHash = ComposeUiNode.Companion.f;
            // The composite key hash is written on insert or when it differs from the stored one.
            if (composerImpl.P || !f8.aux.o(composerImpl.R(), compositeKeyHash)) {
                GeneralHelpers.recordCall(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, rowContent, new SkippableUpdater<>(composerImpl), composerImpl, 2058660585);
            RowScopeInstance rowScope = RowScopeInstance.a;
            composerImpl.d0(-643806869);
            // The label is drawn in the theme's accent color over the body style.
            if (header.showLabel) {
                composerImpl.d0(-643806799);
                Object rememberedLabelModifier = composerImpl.R();
                if (rememberedLabelModifier == empty) {
                    rememberedLabelModifier = PaddingKt.l(baseModifier, 0.0F, 8, 0.0F, 0.0F, 13);
                    composerImpl.p0(rememberedLabelModifier);
                }
                Modifier labelModifier = (Modifier) rememberedLabelModifier;
                composerImpl.u(false);
                String label = header.label;
                composerImpl.d0(85454457);
                TextStyle bodyStyle = AppTypography.bodyStyle(composerImpl);
                TextStyle labelStyle = TextStyle.a(16777214, ((Color) ((ThemeColors) composerImpl.m(AppTheme.localColors())).accent.getValue()).a,
                        0L, 0L, 0L, null, bodyStyle, null, null, null, null);
                composerImpl.u(false);
                TextKt.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composerImpl, 48, 0, 65532);
            }
            composerImpl.u(false);
            composerImpl.d0(2125666856);
            if (header.showDescription) {
                // This modifier is not remembered and is rebuilt on every composition.
                Modifier descriptionModifier = SizeKt.c(PaddingKt.l(baseModifier, 0.0F, 8, 0.0F, 0.0F, 13), 1.0F);
                TextKt.b(header.description, descriptionModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        AppTypography.bodyStyle(composerImpl), composerImpl, 48, 0, 65528);
            }
            // This closes the row and its groups. The message, hint and divider below sit outside
            // the row.
            GeneralHelpers.endGroups(composerImpl, false, false, true, false);
            Object rememberedMessageModifier = GeneralHelpers.switchGroupAndRemember(composerImpl, false, 2125667130);
            if (rememberedMessageModifier == empty) {
                float horizontalPadding = 16;
                rememberedMessageModifier = SizeKt.c(PaddingKt.l(baseModifier, horizontalPadding, 8, horizontalPadding, 0.0F, 8), 1.0F);
                composerImpl.p0(rememberedMessageModifier);
            }
            Modifier messageModifier = (Modifier) rememberedMessageModifier;
            composerImpl.u(false);
            composerImpl.d0(2125667252);
            AdState adState = this.adState;
            // The message uses the theme's warning color over the small style.
            if (adState.showMessage) {
                String message = adState.message;
                composerImpl.d0(-94426503);
                TextStyle smallStyle = AppTypography.smallStyle(composerImpl);
                TextStyle messageStyle = TextStyle.a(16777214, ((Color) ((ThemeColors) composerImpl.m(AppTheme.localColors())).warning.getValue()).a,
                        0L, 0L, 0L, null, smallStyle, null, null, null, null);
                composerImpl.u(false);
                TextKt.b(message, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle,
                        composerImpl, 48, 0, 65532);
            }
            composerImpl.u(false);
            composerImpl.d0(2125667427);
            if (adState.showHint) {
                String hint = adState.hint;
                composerImpl.d0(963012729);
                TextStyle smallStyle = AppTypography.smallStyle(composerImpl);
                TextStyle hintStyle = TextStyle.a(16777214, ((ThemeColors) composerImpl.m(AppTheme.localColors())).hintColor(), 0L, 0L, 0L, null,
                        smallStyle, null, null, null, null);
                composerImpl.u(false);
                // The hint shares messageModifier with the message, so both get the same padding.
                TextKt.b(hint, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle,
                        composerImpl, 48, 0, 65532);
            }
            Object rememberedFooterModifier = GeneralHelpers.switchGroupAndRemember(composerImpl, false, 2125667629);
            if (rememberedFooterModifier == empty) {
                float horizontalPadding = 16;
                // Horizontal padding is 16 dp and top padding is 12 dp. The divider and the link
                // both build on this modifier.
                rememberedFooterModifier = SizeKt.c(PaddingKt.l(baseModifier, horizontalPadding, 12, horizontalPadding, 0.0F, 8), 1.0F);
                composerImpl.p0(rememberedFooterModifier);
            }
            Modifier footerModifier = (Modifier) rememberedFooterModifier;
            Object rememberedDividerId = GeneralHelpers.switchGroupAndRemember(composerImpl, false, 2125667793);
            if (rememberedDividerId == empty) {
                rememberedDividerId = R.dimen.list_divider;
                composerImpl.p0(rememberedDividerId);
            }
            int dividerId = ((Number) rememberedDividerId).intValue();
            composerImpl.u(false);
            float dividerDimension = PrimitiveResources_androidKt.a(dividerId, composerImpl);
            composerImpl.d0(2125667872);
            boolean dividerChanged = composerImpl.d(dividerDimension);
            Object rememberedThickness = composerImpl.R();
            if (dividerChanged || rememberedThickness == empty) {
                rememberedThickness = new Dp(dividerDimension);
                composerImpl.p0(rememberedThickness);
            }
            float thickness = ((Dp) rememberedThickness).a;
            composerImpl.u(false);
            composerImpl.d0(2125667929);
            ThemeColors colors = this.colors;
            boolean colorsChanged = composerImpl.g(colors);
            Object rememberedDividerModifier = composerImpl.R();
            // This is keyed on the colors object only. A divider color that changes inside the
            // same ThemeColors instance is not picked up here.
            if (colorsChanged || rememberedDividerModifier == empty) {
                rememberedDividerModifier = BackgroundKt.b(footerModifier, ((Color) colors.divider.getValue()).a, RectangleShapeKt.a);
                composerImpl.p0(rememberedDividerModifier);
            }
            Modifier dividerModifier = (Modifier) rememberedDividerModifier;
            composerImpl.u(false);
            DividerKt.a(dividerModifier, thickness, 0L, composerImpl, 0, 4);
            composerImpl.d0(2125668022);
            // Visibility comes from AdState, but the text comes from the header.
            if (adState.showLink) {
                String linkText = header.linkText;
                composerImpl.d0(2125668168);
                Object rememberedOverflow = composerImpl.R();
                // The overflow mode never changes, so it is created once and read back afterwards.
                if (rememberedOverflow == empty) {
                    TextOverflow.b.getClass();
                    int overflowMode = TextOverflow.e;
                    TextOverflow overflow = new TextOverflow(overflowMode);
                    composerImpl.p0(overflow);
                    rememberedOverflow = overflow;
                }
                int overflowValue = ((TextOverflow) rememberedOverflow).a;
                composerImpl.u(false);
                TextStyle linkStyle = AppTypography.linkStyle(composerImpl);
                LinkTextKt.LinkText(linkText, footerModifier, 0L, false, this.textColor, 0L, null, null, null, 0L, null, null, 0L, overflowValue, false, 0, null,
                        linkStyle, false, null, composerImpl, 48, 3072, 909292);
            }
            composerImpl.u(false);
            // This 8 dp trailing gap is always drawn.
            SpacerKt.a(SizeKt.e(baseModifier, 8), composerImpl);
        }
        return p8.Byte.a;
    }
}
