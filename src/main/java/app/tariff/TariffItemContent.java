/*
 * Builds the Compose UI for one tariff list item from the values captured by TariffItemContent,
 * which runs as the two-argument composable body (composer, changed flags). A full-width column
 * holds a title and price row, an optional description, an optional large image, an optional surge
 * row, and a list of features. The price text is cached in the composer as an AnnotatedString and
 * rebuilt only when its inputs change. Every optional part is wrapped in its own replaceable
 * group, so the composer's slot layout stays the same whether or not that part is drawn. The only
 * interaction is onClick on the surge row, and it is enabled only when a surge message is present.
 */
package app.tariff;

import app.ui.AppUtils;

import app.ui.GeneralHelpers;

import app.resources2.Dimens;

import app.resources2.DrawableIds;

import app.resources2.StringResources;

import app.theme.ComposableSizes;

import app.theme.ColorScheme2;

import app.theme.AppTypography2;

import app.flow.AppState;

import app.ui2.Listener;

import app.ui4.StyledTextKt;

import android.graphics.Bitmap;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ripple.RippleKt;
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
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.ColorFilterCompanionJvm;
import app.jvm.UpdaterJvm;
import kotlin.collections.CollectionsKt;
import app.jvm.DividerKtJvm;
import app.jvm.SpanStyleJvm;
import app.jvm.DpJvm;
import app.jvm.RippleKtJvm;
import app.jvm.RoundedCornerShapeKtJvm;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jvm.ClickableKtJvm;
import app.jvm.ImageKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.TextKtJvm;

/**
 * Composable body object: each field is fixed at construction, and invoke reads them on every
 * recomposition, so a new instance is needed for any of them to change.
 */
public final class TariffItemContent extends Lambda implements Function2 {
    /**
     * Passed as the maximum of widthIn on the outer column, so it caps the item's width, not its
     * height.
     */
    public final float height;
    public final ComposableSizes theme;
    /**
     * Used as the outer column's vertical padding, and again as the top gap above the description
     * and the large image.
     */
    public final float spacing;
    public final TariffUiState item;
    /**
     * Top padding of the first surge divider and of the features column.
     */
    public final float topPadding;
    /**
     * Thickness of both surge dividers; the first uses dividerColor and the second uses
     * palette.outlineVariant.
     */
    public final float dividerThickness;
    public final long dividerColor;
    /**
     * Wired only to the surge row's clickable, which is disabled when the surge message is null or
     * empty.
     */
    public final Function0 onClick;
    /**
     * Only outlineVariant is read, as the colour of the divider below the surge row.
     */
    public final ColorScheme2 palette;
    /**
     * Colour of the title, the price text's default colour, the description and each feature's
     * text.
     */
    public final long textColor;
    public final TextStyle titleStyle;
    /**
     * Style of the description and the feature texts; its font size is also applied to the
     * struck-through old price.
     */
    public final TextStyle bodyStyle;
    /**
     * Colour of the struck-through old price and of the surge title text.
     */
    public final long accentColor;
    /**
     * Only bodyLarge is read, as the surge title's base style.
     */
    public final AppTypography2 textStyles;

    /**
     * Arity 2 passed to Lambda matches invoke(composer, changed).
     */
    public TariffItemContent(final float height, final ComposableSizes theme,final float spacing, final TariffUiState item, final float topPadding, final float dividerThickness, final long dividerColor, final Function0 onClick, final ColorScheme2 palette, final long textColor, final TextStyle titleStyle, final TextStyle bodyStyle, final long accentColor, final AppTypography2 textStyles){
        super(2);
        this.height= height;
        this.theme= theme;
        this.spacing= spacing;
        this.item= item;
        this.topPadding= topPadding;
        this.dividerThickness= dividerThickness;
        this.dividerColor= dividerColor;
        this.onClick= onClick;
        this.palette= palette;
        this.textColor= textColor;
        this.titleStyle= titleStyle;
        this.bodyStyle= bodyStyle;
        this.accentColor= accentColor;
        this.textStyles= textStyles;
    }

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        Composer composer = (Composer)composerObject;
        // Masking the changed flags with 11 and getting 2 means no input changed. If the composer
        // also allows skipping, the whole body is skipped and the previous UI is kept. Any other
        // value falls through to a full recomposition.
        if ((((Number)changedObject).intValue() & 11) == 2 && ((ComposerImpl)composer).getSkipping()) {
            ((ComposerImpl)composer).skipToGroupEnd();
        }
        else {
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            baseModifier.then(fillWidth);
            // The mask value 1 leaves the minimum width at its default, so the column fills the
            // available width but is capped at this.height.
            Modifier modifier0= SizeKtJvm.widthIn_VpY3zN4$default(fillWidth, 0.0f, this.height, 1, null);
            // Horizontal padding comes from the theme; top and bottom padding both use spacing.
            Modifier columnModifier = PaddingKtJvm.padding_VpY3zN4(modifier0, this.theme.horizontalPadding, this.spacing);
            float topPadding= this.topPadding;
            float dividerThickness= this.dividerThickness;
            long dividerColor= this.dividerColor;
            Function0 onClick= this.onClick;
            long titleColor= this.textColor;
            TextStyle titleStyle= this.titleStyle;
            TextStyle descStyle= this.bodyStyle;
            long oldPriceColor= this.accentColor;
            float spacing= this.spacing;
            ComposerImpl composerImpl = (ComposerImpl)composer;
            // Each layout below follows the same order: open a group, build the measure policy,
            // open a node group, create the node on first insert or reuse it, set the policy,
            // locals and key hash, then emit the content. The closing calls must mirror these
            // openings exactly, or the slot table breaks.
            composerImpl.startReplaceableGroup(-483455358);
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            BiasAlignment.Horizontal start = (BiasAlignment.Horizontal) Alignment.Companion.getStart();
            // Top arrangement and start alignment: children stack downward and align to the
            // leading edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap columnLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            Applier applier = composerImpl.getApplier();
            // This is false only when there is no applier; in that case invalidApplier throws, and
            // the throw null after it is never reached.
            boolean hasApplier = applier instanceof Applier;
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // While inserting (first composition), a new layout node is created from the factory;
            // otherwise the node already stored at this position is reused.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            }
            else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterJvm.set_impl(composerImpl, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(composerImpl, columnLocals, setLocals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written to the node only when inserting or when the stored
            // hash differs, which avoids a redundant update on each recomposition.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnHash)) {
                GeneralHelpers.recordCall(columnHash, composerImpl, columnHash, setHash);
            }
            // Runs the modifier materializer for the column's modifier, then opens the content
            // group in which the column's children are emitted.
            GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);

            // Title and price row
            composerImpl.startReplaceableGroup(693286680);
            // The title and price share this row; both are aligned by baseline so that texts of
            // different sizes line up.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int rowHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            // The row uses the bare Modifier.Companion, with no size or padding of its own.
            Function3 rowContent = LayoutKt.modifierMaterializerOf(baseModifier);
            if (!hasApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            }
            else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, rowPolicy, setMeasurePolicy);
            UpdaterJvm.set_impl(composerImpl, rowLocals, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowHash)) {
                GeneralHelpers.recordCall(rowHash, composerImpl, rowHash, setHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            // Supplies the RowScope modifiers weight and alignByBaseline to the title and price.
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            TariffUiState item = this.item;
            String title = item.titleText;
            // A null or empty title is normalised to null, so no title Text is emitted and the
            // price takes the row alone.
            if (title == null || title.length() <= 0) {
                title = null;
            }
            composerImpl.startReplaceableGroup(-571801968);
            if (title != null) {
                // Weight 1f with fill true makes the title take all width the price leaves, which
                // pushes the price to the row's end.
                TextKtJvm.Text__4IGK_g(title, rowScope.alignByBaseline(rowScope.weight(SizeKt.wrapContentHeight(baseModifier, Alignment.Companion.getCenterVertically(), false), 1.0f, true)), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65528);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-206160026);
            // When priceShow is false, neither the price group nor its remembered value is
            // created.
            boolean priceShow = item.priceShow;
            Composer.Companion composerCompanion = Composer.Companion;
            if (priceShow) {
                // The price text is built when the stored value is Composer.Companion.b or when
                // any of its inputs changed. Any other value is cast to AnnotatedString and drawn
                // as is, so only an AnnotatedString may ever be stored at this slot. The text is
                // built from item, AppState.currency and AppState.currencyDigits.
                composerImpl.startReplaceableGroup(-571801654);
                // The single | is used instead of || so that every changed call runs on every
                // pass. Each call records its input in the composer, and skipping one would leave
                // the recorded values out of step.
                boolean priceChanged = composerImpl.changed(item.showAmount) | composerImpl.changed(item.showOldAmount) | composerImpl.changed(item.amountColor) | composerImpl.changed(AppState.currency) | composerImpl.changed(AppState.currencyDigits);
                Object value = composerImpl.rememberedValue();
                if (priceChanged || value == Composer.Companion.getEmpty()) {
                    // Current price, optionally followed by the old price struck through
                    StringBuilder sb = AppUtils.sharedBuilder;
                    String unit = AppState.currency;
                    int decimals = AppState.currencyDigits;
                    long amount = item.showAmount;
                    int priceLen;
                    int priceColor;
                    // A zero amount is still formatted. Only a negative showAmount means there is
                    // no current price; in that case the builder is emptied, and priceLen and
                    // priceColor are zeroed so no colour span is added.
                    if (amount >= 0L) {
                        Listener.appendAmount(sb, amount, unit, decimals);
                        priceLen = sb.length();
                        priceColor = item.amountColor;
                    }
                    else {
                        // Clearing here keeps text from an earlier use of the shared builder out
                        // of the result when there is no current price.
                        sb.setLength(0);
                        priceLen = 0;
                        priceColor = 0;
                    }
                    long oldPrice = item.showOldAmount;
                    // An old price is shown only when it is strictly positive; zero or negative
                    // values take the branches below.
                    if (oldPrice > 0L) {
                        StringBuilder old = AppUtils.builder;
                        Listener.appendAmount(old, oldPrice, unit, decimals);
                        // The space is added only when a current price precedes the old price, so
                        // an old price shown alone starts at offset 0. For example, if sb holds 5
                        // characters, the space lands at 5 and the old price spans from 6 to 6
                        // plus its length.
                        if (sb.length() > 0) {
                            sb.append(' ');
                        }
                        int oldStart = sb.length();
                        sb.append(old);
                        int oldEnd = sb.length();
                        // The spans below cover two ranges: the current price [0, priceLen) and
                        // the old price [oldStart, oldEnd). The space between them gets no span.
                        AnnotatedString.Builder builder = new AnnotatedString.Builder(sb.toString());
                        if (priceColor != 0) {
                            long priceColorValue = ColorKt.Color(priceColor);
                            builder.addStyle(SpanStyleJvm.new_default(priceColorValue, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), 0, priceLen);
                        }
                        // Mask 65533 keeps only the font size, so the old price uses the
                        // description style's size while the rest of the text keeps titleStyle.
                        builder.addStyle(SpanStyleJvm.new_default(0L, SpanStyleJvm.getFontSize_XSAIIZE(descStyle.getSpanStyle$ui_text_release()), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533), oldStart, oldEnd);
                        builder.addStyle(SpanStyleJvm.new_default(oldPriceColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), oldStart, oldEnd);
                        TextDecoration.Companion.getClass();
                        TextDecoration textDecoration2 = TextDecoration.Companion.getLineThrough();
                        // The size, colour and line-through for the old price are added as three
                        // separate spans over the same range; AnnotatedString merges them when
                        // drawn.
                        builder.addStyle(SpanStyleJvm.new_default(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, textDecoration2, null, 61439), oldStart, oldEnd);

                        value = builder.toAnnotatedString();
                    }
                    else if (priceColor != 0) {
                        AnnotatedString.Builder text = new AnnotatedString.Builder(sb.toString());
                        long priceColorValue = ColorKt.Color(priceColor);
                        text.addStyle(SpanStyleJvm.new_default(priceColorValue, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), 0, priceLen);

                        value = text.toAnnotatedString();
                    }
                    else {
                        // Neither an old price nor a price colour: the text is wrapped plainly,
                        // with no span or paragraph styles.
                        value = new AnnotatedString(sb.toString(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
                    }
                    // The freshly built AnnotatedString is stored so that later passes with
                    // unchanged inputs reuse it without formatting again.
                    composerImpl.updateRememberedValue(value);
                }
                AnnotatedString annotatedString3 = (AnnotatedString)value;
                composerImpl.endReplaceableGroup();
                // The price wraps its own width and has start padding from Dimens.padding_right2.
                // maxLines is 1, so a long price cannot wrap under the title.
                TextKtJvm.Text_IbK3jfQ(annotatedString3, rowScope.alignByBaseline(PaddingKtJvm.padding_qDBjuR0$default(SizeKt.wrapContentHeight(SizeKt.wrapContentWidth(baseModifier, Alignment.Companion.getCenterHorizontally(), false), Alignment.Companion.getCenterVertically(), false), PrimitiveResources_androidKt.dimensionResource(Dimens.padding_right2, composerImpl, 0), 0.0f, 0.0f, 0.0f, 14, null)), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, titleStyle, composerImpl, 6, 3072, 122872);
            }
            // Called once the price group and the row's children are done, before the group opened
            // for the row closes.
            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
            String description = item.descriptionText;
            // An empty description is treated like a null one, and nothing is emitted for it.
            if (description == null || description.length() <= 0) {
                description = null;
            }
            composerImpl.startReplaceableGroup(-206157789);
            if (description != null) {
                // Top padding of spacing (mask 13 defaults the other three sides) separates the
                // description from the row above.
                TextKtJvm.Text__4IGK_g(description, SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(baseModifier, 0.0f, spacing, 0.0f, 0.0f, 13, null), 1.0f), Alignment.Companion.getCenterVertically(), false), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descStyle, composerImpl, 0, 0, 65528);
            }
            composerImpl.endReplaceableGroup();
            Pair largeImage = item.largeImage;
            Bitmap imageBitmap;
            // Only the second element of largeImage is used, cast to Bitmap; a null pair or a null
            // bitmap shows no image.
            if (largeImage != null) {
                imageBitmap = (Bitmap)largeImage.getSecond();
            }
            else {
                imageBitmap = null;
            }
            composerImpl.startReplaceableGroup(-206157494);
            if (imageBitmap != null) {
                AndroidImageBitmap bitmap = new AndroidImageBitmap(imageBitmap);
                // Full width, fixed height from Dimens.tariff_image_height, and ContentScale.Fit,
                // so the bitmap is scaled to fit inside that box without being cropped.
                Modifier imageModifier = SizeKtJvm.height_3ABfNKs(SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(baseModifier, 0.0f, spacing, 0.0f, 0.0f, 13, null), 1.0f), PrimitiveResources_androidKt.dimensionResource(Dimens.tariff_image_height, composerImpl, 0));
                ContentScale imageScale = ContentScale.Companion.getFit();
                ImageKtJvm.Image_5h_nEew(bitmap, null, imageModifier, Alignment.Companion.getTopStart(), imageScale, 1.0f, null, 0, composerImpl, 27704, 224);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-206157117);
            // The surge block draws a divider, a rounded clickable row with an icon and title,
            // then a second divider.
            if (item.isSurgeShow) {
                float radius = PrimitiveResources_androidKt.dimensionResource(Dimens.list_selector_round_radius, composerImpl, 0);
                String surgeMessage = item.surgeMessage;
                // The surge row is only clickable when there is a message to show
                boolean shouldClick = !(surgeMessage == null || surgeMessage.length() == 0);
                // Mask 8 defaults only the bottom padding: the divider is inset by the corner
                // radius on both sides and sits topPadding below the previous content.
                DividerKtJvm.HorizontalDivider_9IZ8Weo(PaddingKtJvm.padding_qDBjuR0$default(baseModifier, radius, topPadding, radius, 0.0f, 8, null), dividerThickness, dividerColor, composerImpl, 0, 0);
                // Clipping to the same radius keeps the ripple inside the rounded corners.
                Modifier focusedBorder = ClipKt.clip(SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(baseModifier, 1.0f), Alignment.Companion.getCenterVertically(), false), RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(radius));
                composerImpl.startReplaceableGroup(-206156421);
                Object value = composerImpl.rememberedValue();
                // The interaction source is created once and kept across recompositions; it is
                // shared by the clickable and its ripple.
                if (value == Composer.Companion.getEmpty()) {
                    value = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(value);
                }
                MutableInteractionSource source = (MutableInteractionSource)value;
                composerImpl.endReplaceableGroup();
                // Both clickable and focusable receive shouldClick, so without a message the row
                // neither responds to taps nor takes focus, yet it is still drawn.
                Modifier modifier = FocusableKt.focusable(ClickableKtJvm.clickable_O2vRcR0$default(focusedBorder, source, RippleKtJvm.rememberRipple_9IZ8Weo(false, 0.0f, 0L, composerImpl, 0, 7), shouldClick, null, null, onClick, 24, null), shouldClick, null);
                Arrangement.HorizontalOrVertical surgeArrangement = Arrangement.INSTANCE.getCenter();
                BiasAlignment.Vertical surgeAlignment = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
                composerImpl.startReplaceableGroup(693286680);
                MeasurePolicy surgePolicy = RowKt.rowMeasurePolicy(surgeArrangement, surgeAlignment, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int surgeHash = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap map2 = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                Function3 surgeContent = LayoutKt.modifierMaterializerOf(modifier);
                if (!hasApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                }
                else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, surgePolicy, setMeasurePolicy);
                UpdaterJvm.set_impl(composerImpl, map2, setLocals);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), surgeHash)) {
                    GeneralHelpers.recordCall(surgeHash, composerImpl, surgeHash, setHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, surgeContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                // Mask 11 leaves only the end padding, so there is an 8 dp gap between the icon
                // and the text.
                Modifier iconPadding = PaddingKtJvm.padding_qDBjuR0$default(baseModifier, 0.0f, 0.0f, 8, 0.0f, 11, null);
                float iconSize = 48;
                Modifier iconModifier = SizeKtJvm.size_VpY3zN4(iconPadding, iconSize, iconSize);
                ImageVector surgeIcon = VectorResources_androidKt.vectorResource(ImageVector.Companion, DrawableIds.surge, composerImpl, 0);
                BiasAlignment iconAlignment = (BiasAlignment) Alignment.Companion.getCenter();
                // The vector icon is tinted with item.surgeColor, converted from an int colour.
                ImageKt.Image(surgeIcon, null, iconModifier, iconAlignment, ContentScale.Companion.getFillWidth(), 1.0f, ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, ColorKt.Color(item.surgeColor), 0, 2, null), composerImpl, 28080, 32);
                Modifier modifier2 = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(baseModifier, 1.0f), Alignment.Companion.getCenterVertically(), false);
                float verticalPadding = 4;
                // Mask 5 sets only the top and bottom padding, 4 dp each.
                Modifier surgeTextModifier = PaddingKtJvm.padding_qDBjuR0$default(modifier2, 0.0f, verticalPadding, 0.0f, verticalPadding, 5, null);
                TextStyle style22 = this.textStyles.bodyLarge;
                long fontSize = TextUnitKt.getSp(18);
                String surgeTitle = item.surgeTitle;
                if (surgeTitle == null || surgeTitle.length() <= 0) {
                    surgeTitle = null;
                }
                composerImpl.startReplaceableGroup(-571797168);
                // When the surge title is null or empty, the SurgeDefaultStr string resource is
                // shown instead.
                String surgeText = surgeTitle == null ? StringResources_androidKt.stringResource(StringResources.SurgeDefaultStr, composerImpl, 0) : surgeTitle;
                composerImpl.endReplaceableGroup();
                StyledTextKt.StyledText(surgeText, surgeTextModifier, oldPriceColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style22, composerImpl, 3120, 0, 32752);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                // Mask 10 defaults top and bottom, leaving the radius inset on both sides to match
                // the first divider.
                DividerKtJvm.HorizontalDivider_9IZ8Weo(PaddingKtJvm.padding_qDBjuR0$default(baseModifier, radius, 0.0f, radius, 0.0f, 10, null), dividerThickness, this.palette.outlineVariant, composerImpl, 0, 0);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-1183635184);
            // A null features array skips the whole features column, including its node.
            TariffFeature[] features = item.features;
            if (features != null) {
                float noSpacing = 0;
                // The features column is full width with topPadding above it. It reuses the outer
                // column's top arrangement and start alignment.
                Modifier modifier5 = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(baseModifier, 0.0f, topPadding, 0.0f, 0.0f, 13, null), 1.0f), Alignment.Companion.getCenterVertically(), false);
                composerImpl.startReplaceableGroup(-483455358);
                MeasurePolicy featuresPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int featuresHash = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap featuresLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                Function3 featuresContent = LayoutKt.modifierMaterializerOf(modifier5);
                if (!(applier instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                }
                else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, featuresPolicy, setMeasurePolicy);
                UpdaterJvm.set_impl(composerImpl, featuresLocals, setLocals);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), featuresHash)) {
                    GeneralHelpers.recordCall(featuresHash, composerImpl, featuresHash, setHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, featuresContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                composerImpl.startReplaceableGroup(-206154849);
                // shown counts the features actually drawn, not array positions, so null or empty
                // entries do not affect the spacing.
                int count = features.length;
                int shown = 0;
                float featureSpacing = noSpacing;
                for (int index = 0; index < count; index++) {
                    TariffFeature feature = features[index];
                    composerImpl.startReplaceableGroup(501459583);
                    // A null entry still opens and closes its group, which keeps one group per
                    // array slot.
                    if (feature != null) {
                        Bitmap image = feature.image;
                        String text = feature.text;
                        // A feature is drawn when it has an image or a non-empty text. With both
                        // missing it is skipped and shown does not grow.
                        if (image != null || text != null && text.length() != 0) {
                            // Every shown feature after the first gets a top margin
                            composerImpl.startReplaceableGroup(-267233169);
                            // The margin is resolved once, at the second drawn feature. For
                            // example, in [null, A, B], A is drawn with 0 top padding and B gets
                            // tariff_feature_margin_vertical; every later row keeps that value.
                            if (shown > 0 && DpJvm.equals_impl0(featureSpacing, noSpacing)) {
                                featureSpacing = PrimitiveResources_androidKt.dimensionResource(Dimens.tariff_feature_margin_vertical, composerImpl, 0);
                            }
                            composerImpl.endReplaceableGroup();
                            Modifier.Companion rowModifier = Modifier.Companion;
                            // featureSpacing is applied as top padding only; the other sides keep
                            // their defaults.
                            Modifier modifier4 = PaddingKtJvm.padding_qDBjuR0$default(rowModifier, 0.0f, featureSpacing, 0.0f, 0.0f, 13, null);
                            Arrangement.INSTANCE.getClass();
                            Arrangement.HorizontalOrVertical featureArrangement = Arrangement.INSTANCE.getCenter();
                            Alignment.Companion.getClass();
                            BiasAlignment.Vertical featureAlignment = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
                            composerImpl.startReplaceableGroup(693286680);
                            MeasurePolicy featurePolicy = RowKt.rowMeasurePolicy(featureArrangement, featureAlignment, composerImpl, 0);
                            composerImpl.startReplaceableGroup(-1323940314);
                            int featureHash = composerImpl.getCompoundKeyHash();
                            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                            // Each feature row fetches its own node factory and setter functions
                            // rather than reusing the ones captured for the outer column.
                            Function0 featureNodeFactory = ComposeUiNode.Companion.getConstructor();
                            Function3 featureContent = LayoutKt.modifierMaterializerOf(modifier4);
                            if (!(applier instanceof Applier)) {
                                ComposablesKt.invalidApplier();
                                throw null;
                            }
                            composerImpl.startReusableNode();
                            if (composerImpl.getInserting()) {
                                composerImpl.createNode(featureNodeFactory);
                            }
                            else {
                                composerImpl.useNode();
                            }
                            UpdaterJvm.set_impl(composerImpl, featurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 featureSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), featureHash)) {
                                GeneralHelpers.recordCall(featureHash, composerImpl, featureHash, featureSetHash);
                            }
                            GeneralHelpers.invokeLambdaWithKey(0, featureContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                            composerImpl.startReplaceableGroup(931749254);
                            // The image is boxed to 48 by 48 with an 8 dp gap at the end and
                            // scaled with Fit.
                            if (image != null) {
                                Modifier featureIconPadding = PaddingKtJvm.padding_qDBjuR0$default(rowModifier, 0.0f, 0.0f, 8, 0.0f, 11, null);
                                float featureIconSize = 48;
                                Modifier featureIconModifier = SizeKtJvm.height_3ABfNKs(SizeKtJvm.width_3ABfNKs(featureIconPadding, featureIconSize), featureIconSize);
                                AndroidImageBitmap featureBitmap = new AndroidImageBitmap(image);
                                BiasAlignment featureIconAlignment = (BiasAlignment) Alignment.Companion.getCenter();
                                ImageKtJvm.Image_5h_nEew(featureBitmap, null, featureIconModifier, featureIconAlignment, ContentScale.Companion.getFit(), 1.0f, null, 0, composerImpl, 28088, 224);
                            }
                            composerImpl.endReplaceableGroup();
                            composerImpl.startReplaceableGroup(-267232380);
                            // A feature that has only an image emits no Text, and the image stays
                            // centred by the row's centre arrangement.
                            if (text != null && text.length() != 0) {
                                TextKtJvm.Text__4IGK_g(text, SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(rowModifier, 1.0f), Alignment.Companion.getCenterVertically(), false), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descStyle, composerImpl, 48, 0, 65528);
                            }
                            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
                            composerImpl.endReplaceableGroup();
                            // Incremented only after a row is fully emitted, so the next drawn
                            // feature sees the correct count.
                            shown++;
                        }
                    }
                    composerImpl.endReplaceableGroup();
                }
                // Called after the last feature row, before the group opened for the features
                // column ends.
                GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
                composerImpl.endReplaceableGroup();
            }
            // Closes out the outer column's content after all optional parts, before its outermost
            // group ends.
            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        }
        // The composable returns Unit whether the body was skipped or emitted.
        return Unit.INSTANCE;
    }
}
