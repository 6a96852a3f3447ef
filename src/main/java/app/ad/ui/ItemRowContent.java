/*
 * Draws the body of an ad screen as Compose content. It shows a top spacer, an optional image
 * strip, the title, a row with an optional price label, an optional schedule line, optional
 * message and hint texts, a divider, an optional link and a bottom spacer. Every input is captured
 * in the constructor, and invoke picks which parts appear from the header (FocusManager2) and the
 * AdState flags. Modifiers, resource ids and resolved sizes are kept in the composer's remembered
 * slots inside numbered replaceable groups, so each start must stay paired with its end, in the
 * same order, on every composition.
 */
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
import app.theme.ThemeDimensions;
import app.theme.ThemeColors;
import app.ui.GeneralHelpers;
import app.ui4.LazyListHost;
import app.ui4.LinkTextKt;

import java.util.List;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.ColorJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.TextKtJvm;
import app.jvm.DividerKtJvm;
import app.jvm.DpJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextOverflowJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.jvm.BackgroundKtJvm;
import app.jvm.TextStyleJvm;
import app.jvm.UpdaterJvm;

/**
 * A two-argument function over (Composer, changed flags), so an instance can be handed to Compose
 * as composable content; what it draws depends only on the captured fields and theme values read
 * from the composer.
 */
public final class ItemRowContent extends Lambda implements Function2 {
    public final ThemeColors colors;
    public final ThemeDimensions dimensions;
    public final AppTypography typography;
    /**
     * Supplies hasImages, title, price, locked, schedule visibility and text, and the description
     * shown as the link.
     */
    public final FocusManager2 header;
    public final AdState adState;
    public final List items;
    /**
     * Passed unchanged to ImageStrip together with items, maxVisible and onItemClick; this class
     * does not read these four values itself.
     */
    public final int selectedIndex;
    public final int maxVisible;
    public final Function1 onItemClick;
    /**
     * Packed color value used for the title, the schedule line and the link text.
     */
    public final long textColor;

    public ItemRowContent(ThemeDimensions dimensions, FocusManager2 header, AppTypography typography, long textColor, AdState adState, ThemeColors colors, List items, int selectedIndex, int maxVisible, Function1 onItemClick) {
        // Arity 2 matches Function2.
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
        // Skips the whole body when the changed flags masked with 0xb equal 2 and the composer
        // reports it may skip; for example changed 6 gives 6 & 0xb = 2 and allows a skip, while
        // changed 3 gives 3 and forces a full run.
        if ((((Number) changed).intValue() & 0xb) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Modifier.Companion baseModifier = Modifier.Companion;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(2125664660);
            ThemeDimensions dimensions = this.dimensions;
            boolean dimensionsChanged = composerImpl.changed(dimensions);
            Object rememberedHeight = composerImpl.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // The cached header spacing is rebuilt only when the dimensions object changed or the
            // slot is still empty on first composition; otherwise the earlier Dp is reused.
            remember: {
                if (!dimensionsChanged) {
                    composerCompanion.getClass();
                    if (rememberedHeight != Composer.Companion.getEmpty()) {
                        break remember;
                    }
                }
                float headerSpacing = dimensions.headerSpacing;
                rememberedHeight = DpJvm.box_impl(headerSpacing);
                composerImpl.updateRememberedValue(rememberedHeight);
            }
            float spacerHeight = ((Dp) rememberedHeight).getValue();
            composerImpl.endReplaceableGroup();
            SpacerKt.Spacer(SizeKtJvm.height_3ABfNKs(baseModifier, spacerHeight), composerImpl, 0);
            composerImpl.startReplaceableGroup(2125664719);
            FocusManager2 header = this.header;
            // The image strip and the 8dp spacer after it appear only when the header reports
            // images, so their groups exist only in that case.
            if (header.hasImages()) {
                Object rememberedHeightId = GeneralHelpers.startGroupAndRemember(composerImpl, 2125664798, composerCompanion);
                Object empty = Composer.Companion.getEmpty();
                if (rememberedHeightId == empty) {
                    // A resource id never changes, so it is stored once and then read back from
                    // the slot.
                    rememberedHeightId = R.dimen.list_item_height;
                    composerImpl.updateRememberedValue(rememberedHeightId);
                }
                int listItemHeightId = ((Number) rememberedHeightId).intValue();
                composerImpl.endReplaceableGroup();
                // Resolved on each composition because the dimension can differ by configuration;
                // the list modifier below is rebuilt only when this resolved height changes.
                float listItemHeight = PrimitiveResources_androidKt.dimensionResource(listItemHeightId, composerImpl, 0);
                composerImpl.startReplaceableGroup(2125664874);
                boolean heightChanged = composerImpl.changed(listItemHeight);
                Object rememberedListModifier = composerImpl.rememberedValue();
                if (heightChanged || rememberedListModifier == empty) {
                    // Full width, with a minimum height equal to the list item height; minimum
                    // width keeps its default.
                    rememberedListModifier = SizeKt.fillMaxWidth(SizeKtJvm.defaultMinSize_VpY3zN4$default(baseModifier, 0.0F, listItemHeight, 1, null), 1.0F);
                    composerImpl.updateRememberedValue(rememberedListModifier);
                }
                Modifier listModifier = (Modifier) rememberedListModifier;
                Object rememberedArrangement = GeneralHelpers.switchGroupAndRemember(composerImpl, false, 2125665069);
                if (rememberedArrangement == empty) {
                    Arrangement.INSTANCE.getClass();
                    rememberedArrangement = Arrangement.INSTANCE.getCenter();
                    composerImpl.updateRememberedValue(rememberedArrangement);
                }
                Arrangement.HorizontalOrVertical arrangement = (Arrangement.HorizontalOrVertical) rememberedArrangement;
                composerImpl.endReplaceableGroup();
                // The strip content is an ImageStrip built from this object's dimensions, items,
                // selection, visible limit and click handler, placed in a centered arrangement.
                LazyListHost.LazyListBoxContent(listModifier, true, null, null, null, arrangement, null, false, false,
                        ComposableLambdaKt.composableLambda(composerImpl, -394662679, true, new ImageStrip(this.dimensions, items, selectedIndex, this.maxVisible, onItemClick)), composerImpl, 805503024,
                        476);
                SpacerKt.Spacer(SizeKtJvm.height_3ABfNKs(baseModifier, 8), composerImpl, 0);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(2125666314);
            Object rememberedTitleModifier = composerImpl.rememberedValue();
            composerCompanion.getClass();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedTitleModifier == empty) {
                // Created once with no keys: full width, 16dp horizontal padding, vertical padding
                // left at its default. It is reused below as the row's modifier.
                rememberedTitleModifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_VpY3zN4$default(baseModifier, 16, 0.0F, 2, null), 1.0F);
                composerImpl.updateRememberedValue(rememberedTitleModifier);
            }
            Modifier titleModifier = (Modifier) rememberedTitleModifier;
            composerImpl.endReplaceableGroup();
            String title = header.getTitle();
            typography.getClass();
            composerImpl.startReplaceableGroup(1832010137);
            LoadedFontFamily fontFamily = AppFonts.secondaryFamily;
            // The size comes from headerTextSize of the ThemeDimensions read through the
            // AppTheme.localDarkColors composition local, so it follows the theme at this point in
            // the tree.
            long fontSize = TextUnitKt.pack(4294967296L, ((ThemeDimensions) composerImpl.consume(AppTheme.localDarkColors)).headerTextSize);
            FontWeight.Companion.getClass();
            FontWeight fontWeight = FontWeight.Companion.getW500();
            // Weight W500 and the secondary font family; every other style field keeps its
            // default.
            TextStyle titleStyle = TextStyleJvm.new_default(0L, fontSize, fontWeight, fontFamily, 0L, 0L, 16777177);
            composerImpl.endReplaceableGroup();
            TextKtJvm.Text__4IGK_g(title, titleModifier, this.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl,
                    48, 0, 65528);
            long textColor = this.textColor;
            composerImpl.startReplaceableGroup(693286680);
            Arrangement.INSTANCE.getClass();
            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
            Alignment.Companion.getClass();
            // The row lines its children from the start and aligns them to the top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, Alignment.Companion.getTop(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(titleModifier);
            // Creating a layout node needs an Applier; invalidApplier raises otherwise.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // The first composition creates the row node, and later compositions reuse the
            // existing one.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids a redundant node update.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                GeneralHelpers.recordCall(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            composerImpl.startReplaceableGroup(-643806869);
            // The price label is drawn inside the row only when header.locked is true.
            if (header.locked) {
                composerImpl.startReplaceableGroup(-643806799);
                Object rememberedLabelModifier = composerImpl.rememberedValue();
                if (rememberedLabelModifier == empty) {
                    // The default mask 13 (binary 1101) leaves start, end and bottom at their
                    // defaults, so only an 8dp top padding is set.
                    rememberedLabelModifier = PaddingKtJvm.padding_qDBjuR0$default(baseModifier, 0.0F, 8, 0.0F, 0.0F, 13, null);
                    composerImpl.updateRememberedValue(rememberedLabelModifier);
                }
                Modifier labelModifier = (Modifier) rememberedLabelModifier;
                composerImpl.endReplaceableGroup();
                String label = header.getPrice();
                composerImpl.startReplaceableGroup(85454457);
                TextStyle bodyStyle = AppTypography.bodyStyle(composerImpl);
                // Body style recolored with the theme's primary color; the mask 16777214 has only
                // its lowest bit clear, so the color argument is applied and every other field is
                // kept.
                TextStyle labelStyle = TextStyleJvm.copy_p1EtxEg$default(bodyStyle, ColorJvm.unbox_impl(((Color) ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).primary.getValue())), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
                composerImpl.endReplaceableGroup();
                TextKtJvm.Text__4IGK_g(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composerImpl, 48, 0, 65532);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(2125666856);
            // Built on each composition rather than remembered: full width with 8dp top padding,
            // in textColor.
            if (header.isScheduleVisible()) {
                Modifier descriptionModifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(baseModifier, 0.0F, 8, 0.0F, 0.0F, 13, null), 1.0F);
                TextKtJvm.Text__4IGK_g(header.getScheduleText(), descriptionModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        AppTypography.bodyStyle(composerImpl), composerImpl, 48, 0, 65528);
            }
            GeneralHelpers.endGroups(composerImpl, false, false, true, false);
            Object rememberedMessageModifier = GeneralHelpers.switchGroupAndRemember(composerImpl, false, 2125667130);
            if (rememberedMessageModifier == empty) {
                float horizontalPadding = 16;
                // The default mask 8 leaves only bottom padding at its default, so start 16, top 8
                // and end 16 apply. The message and the hint both use this modifier.
                rememberedMessageModifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(baseModifier, horizontalPadding, 8, horizontalPadding, 0.0F, 8, null), 1.0F);
                composerImpl.updateRememberedValue(rememberedMessageModifier);
            }
            Modifier messageModifier = (Modifier) rememberedMessageModifier;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(2125667252);
            AdState adState = this.adState;
            // The message is drawn in the theme's error color, and only when showMessage is set.
            if (adState.showMessage) {
                String message = adState.message;
                composerImpl.startReplaceableGroup(-94426503);
                TextStyle smallStyle = AppTypography.smallStyle(composerImpl);
                TextStyle messageStyle = TextStyleJvm.copy_p1EtxEg$default(smallStyle, ColorJvm.unbox_impl(((Color) ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).error.getValue())), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
                composerImpl.endReplaceableGroup();
                TextKtJvm.Text__4IGK_g(message, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 48, 0, 65532);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(2125667427);
            // The hint is drawn in onSurfaceVariant and can appear together with the message,
            // stacked below it.
            if (adState.showHint) {
                String hint = adState.hint;
                composerImpl.startReplaceableGroup(963012729);
                TextStyle smallStyle = AppTypography.smallStyle(composerImpl);
                TextStyle hintStyle = TextStyleJvm.copy_p1EtxEg$default(smallStyle, ColorJvm.unbox_impl(((Color) ((ThemeColors) composerImpl.consume(AppTheme.getLocalColors())).onSurfaceVariant.getValue())), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
                composerImpl.endReplaceableGroup();
                TextKtJvm.Text__4IGK_g(hint, messageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerImpl, 48, 0, 65532);
            }
            Object rememberedFooterModifier = GeneralHelpers.switchGroupAndRemember(composerImpl, false, 2125667629);
            if (rememberedFooterModifier == empty) {
                float horizontalPadding = 16;
                // Same shape as the message modifier but with a 12dp top. It serves as the base of
                // the divider modifier and also as the link's modifier.
                rememberedFooterModifier = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(baseModifier, horizontalPadding, 12, horizontalPadding, 0.0F, 8, null), 1.0F);
                composerImpl.updateRememberedValue(rememberedFooterModifier);
            }
            Modifier footerModifier = (Modifier) rememberedFooterModifier;
            Object rememberedDividerId = GeneralHelpers.switchGroupAndRemember(composerImpl, false, 2125667793);
            if (rememberedDividerId == empty) {
                rememberedDividerId = R.dimen.list_divider;
                composerImpl.updateRememberedValue(rememberedDividerId);
            }
            int dividerId = ((Number) rememberedDividerId).intValue();
            composerImpl.endReplaceableGroup();
            // Resolved from the divider dimension resource and cached as a Dp that is rebuilt only
            // when the resolved value changes.
            float dividerDimension = PrimitiveResources_androidKt.dimensionResource(dividerId, composerImpl, 0);
            composerImpl.startReplaceableGroup(2125667872);
            boolean dividerChanged = composerImpl.changed(dividerDimension);
            Object rememberedThickness = composerImpl.rememberedValue();
            if (dividerChanged || rememberedThickness == empty) {
                rememberedThickness = DpJvm.box_impl(dividerDimension);
                composerImpl.updateRememberedValue(rememberedThickness);
            }
            float thickness = ((Dp) rememberedThickness).getValue();
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(2125667929);
            ThemeColors colors = this.colors;
            boolean colorsChanged = composerImpl.changed(colors);
            Object rememberedDividerModifier = composerImpl.rememberedValue();
            // Recomputed when the colors object changes, giving the footer area an outline-colored
            // rectangular background.
            if (colorsChanged || rememberedDividerModifier == empty) {
                rememberedDividerModifier = BackgroundKtJvm.background_bw27NRU(footerModifier, ColorJvm.unbox_impl(((Color) colors.outline.getValue())), RectangleShapeKt.getRectangleShape());
                composerImpl.updateRememberedValue(rememberedDividerModifier);
            }
            Modifier dividerModifier = (Modifier) rememberedDividerModifier;
            composerImpl.endReplaceableGroup();
            // Draws the divider with the cached thickness; its color argument is left at 0L.
            DividerKtJvm.HorizontalDivider_9IZ8Weo(dividerModifier, thickness, 0L, composerImpl, 0, 4);
            composerImpl.startReplaceableGroup(2125668022);
            // The link shows the header's description text, and only when showLink is set.
            if (adState.showLink) {
                String linkText = header.getDescription();
                composerImpl.startReplaceableGroup(2125668168);
                Object rememberedOverflow = composerImpl.rememberedValue();
                if (rememberedOverflow == empty) {
                    TextOverflow.Companion.getClass();
                    // Visible overflow is remembered once and lets the link text draw past its
                    // bounds instead of being clipped or ellipsized.
                    int overflowMode = TextOverflowCompanionJvm.getVisible_gIe3tQ8();
                    TextOverflow overflow = TextOverflowJvm.box_impl(overflowMode);
                    composerImpl.updateRememberedValue(overflow);
                    rememberedOverflow = overflow;
                }
                int overflowValue = TextOverflowJvm.unbox_impl(((TextOverflow) rememberedOverflow));
                composerImpl.endReplaceableGroup();
                TextStyle linkStyle = AppTypography.linkStyle(composerImpl);
                LinkTextKt.LinkText(linkText, footerModifier, 0L, false, this.textColor, 0L, null, null, null, 0L, null, null, 0L, overflowValue, false, 0, null,
                        linkStyle, false, null, composerImpl, 48, 3072, 909292);
            }
            composerImpl.endReplaceableGroup();
            // This closing spacer is drawn whether or not any optional part appeared.
            SpacerKt.Spacer(SizeKtJvm.height_3ABfNKs(baseModifier, 8), composerImpl, 0);
        }
        return Unit.INSTANCE;
    }
}
