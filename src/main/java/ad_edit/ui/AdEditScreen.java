/*
 * Renders the body of an ad editing form as a Compose composable lambda. It draws an option
 * selector, a wrapping grid of image thumbnails with delete buttons and an optional add-photo
 * button, a title field with a live character counter, an optional schedule button, an optional
 * price field, a description field, and a Save/Publish button row. Every value and callback
 * arrives through the constructor and is read in Content, which invoke calls with the composer and
 * the change mask. Content opens and closes nested replaceable groups and layout nodes in a fixed
 * order, so each start must keep its matching end and every branch must stay balanced. After the
 * layout is emitted, pending focus flags in the state become focus requests that are then cleared
 * through the matching callbacks.
 */
package ad_edit.ui;


import android.graphics.Bitmap;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.KeyboardCapitalization;
import androidx.compose.ui.text.input.KeyboardType;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.ad.ui.IntCallbackAction;
import app.ui.ActionHandler;
import app.ui.ClickHandler;
import app.ui.GeneralHelpers;
import app.imagepager.FocusManager2;
import app.imagepager.ImageInfo;
import app.imagepager.MessageBannerUtils;
import app.resources2.Dimens;
import app.resources2.DrawableIds;
import app.resources2.IntegerResources;
import app.resources2.StringResources;
import app.theme.ThemeDimensions;
import app.theme.AppTypography;
import app.theme.ThemeColors;
import app.ui6.ComposeUtils;
import app.ui4.ButtonStyles;
import app.ui4.ImageAttributes2;
import app.ui4.ImageBorderKt;
import app.ui4.InsetValues;
import app.ui4.ToggleButtonKt;
import app.ui4.TextAttributes2;
import app.ui4.BankAppStepTask;
import app.jvm.ArrangementJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.SizeKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.ColorJvm;
import app.jvm.UpdaterJvm;
import app.jvm.DensityJvm;
import app.jvm.TextKtJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jvm.TextRangeJvm;
import app.jvm.TextFieldValueJvm;
import app.jvm.KeyboardOptionsJvm;
import app.jvm.ImeActionCompanionJvm;
import app.jvm.KeyboardTypeCompanionJvm;
import app.jvm.KeyboardCapitalizationCompanionJvm;
import app.jvm.OffsetKtJvm;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function3;

/**
 * Composable body with arity two, taking the composer and the change mask as Function2 does. It
 * keeps no mutable state of its own. Remembered values live in the composer's slot table and are
 * found again by the group keys used in Content, so those keys and the order of groups must stay
 * the same from one composition to the next or cached modifiers, strings and callbacks get mixed
 * up.
 */
public final class AdEditScreen extends Lambda implements Function2 {
    /**
     * Read for the option list and its selected and scroll indexes, the field labels, the three
     * error flags, the photo and publish permissions, the local-time flag, the price selection and
     * the four pending focus flags checked at the end of Content.
     */
    public final AdEditState state;
    /**
     * Converts the three pixel values held in titleFontSize, priceFontSize and descriptionFontSize
     * into dp for the InsetValues handed to otpField.
     */
    public final Density density;
    /**
     * Passed to the option selector, the delete buttons, the add-photo and schedule buttons, all
     * three text fields and Save; Publish gets it combined with state.canPublish(). The thumbnail
     * click built from onRemoveImage does not receive it.
     */
    public final boolean enabled;
    /**
     * Passed unchanged to otpField as its item click callback.
     */
    public final Function1 onItemClick;
    /**
     * Handed to otpField and asked for focus when state.shouldFocusTitle() is true; the title text
     * field has a different requester attached.
     */
    public final FocusRequester titleFocusRequester;
    /**
     * Source of the images, title, price, description and schedule text shown in the form;
     * hasImages() decides whether the image grid is composed at all.
     */
    public final FocusManager2 adItem;
    /**
     * Used twice: as the spacing between wrapped lines of the image grid and as the horizontal
     * arrangement of the schedule row.
     */
    public final Arrangement.HorizontalOrVertical arrangement;
    /**
     * Invoked from the title field through its key handler and through the keyboard's Next action,
     * and used as the remember key for both, so a new instance rebuilds them.
     */
    public final Function0 onDone;
    /**
     * Wrapped in a ForwardingCallback that the title field receives as its value-change callback.
     */
    public final Function1 onTitleChange;
    public final MutableInteractionSource titleInteractionSource;
    /**
     * When false the price label and price field are not composed at all; the price focus flag is
     * still checked at the end of Content.
     */
    public final boolean showPriceField;
    /**
     * Passed into the StateTextContent lambdas of the title and description fields; the caption
     * and title text styles are fetched through static AppTypography calls instead.
     */
    public final AppTypography typography;
    /**
     * Colour for the title, price and description caption labels; the title counter and its limit
     * text take their colour from highlightColors instead.
     */
    public final long textColor;
    /**
     * Line limit for the title and price caption labels only; the description label and the
     * counter texts get other values.
     */
    public final int maxLines;
    /**
     * Wrapped in an InputEventForwarder that the price field receives as its value-change
     * callback.
     */
    public final Function2 onPriceFocusChanged;
    public final MutableInteractionSource priceInteractionSource;
    /**
     * Passed straight to the description field as its value-change callback.
     */
    public final Function1 onPriceChange;
    public final MutableInteractionSource descriptionInteractionSource;
    /**
     * Called with false right after the title focus request so the state can drop its title flag.
     */
    public final Function1 onTitleFocusChanged;
    /**
     * Attached to the description field's modifier and requested when state.shouldFocusPrice() is
     * true; the price field's key handler and its Next action handler are also built from it.
     */
    public final FocusRequester priceFocusRequester;
    /**
     * Called with false after the shouldFocusPrice request so the state can drop that flag.
     */
    public final Function1 onPriceFocusChangedAction;
    /**
     * Attached to the price field's modifier, which exists only while showPriceField is true, and
     * requested when state.shouldFocusDescription() is true.
     */
    public final FocusRequester descriptionFocusRequester;
    /**
     * Called with false after the shouldFocusDescription request so the state can drop that flag.
     */
    public final Function1 onDescriptionFocusChanged;
    /**
     * Attached to the title text field's modifier and requested when state.shouldFocusSave() is
     * true.
     */
    public final FocusRequester saveFocusRequester;
    /**
     * Called with false after the shouldFocusSave request so the state can drop that flag.
     */
    public final Function1 onSaveFocusChanged;
    /**
     * Holds a pixel count that Content turns into the first dp value of the InsetValues passed to
     * otpField; reading it during composition makes a later change to it recompose this lambda.
     */
    public final MutableIntState titleFontSize;
    /**
     * Pixel count that becomes the second dp value of the InsetValues passed to otpField.
     */
    public final MutableIntState priceFontSize;
    /**
     * Pixel count that becomes the third dp value of the InsetValues passed to otpField.
     */
    public final MutableIntState descriptionFontSize;
    /**
     * Click action of the add-photo button placed after the last thumbnail.
     */
    public final Function0 onAddPhoto;
    /**
     * Only used as the remember key of each thumbnail's image modifier, so that modifier is
     * rebuilt whenever a different instance is passed in.
     */
    public final ThemeDimensions colors;
    /**
     * Drawable id turned into the vector passed to ImageBorderKt.bordered for each thumbnail.
     */
    public final int removeIconRes;
    /**
     * Combined with each thumbnail's index into the click action handed to bordered.
     */
    public final Function1 onRemoveImage;
    /**
     * Combined with each thumbnail's index into the debounced click of that thumbnail's delete
     * button.
     */
    public final Function1 onDeleteImage;
    /**
     * Drawable id of the icon centred inside each delete button.
     */
    public final int deleteIconRes;
    /**
     * Supplies the two counter colours: its error colour once the title is longer than 50
     * characters, onBackground otherwise.
     */
    public final ThemeColors highlightColors;
    /**
     * Captured by the key-event handlers of the title and price fields.
     */
    public final Function2 onEnterPressed;
    /**
     * Click action of the schedule button.
     */
    public final Function0 onAddPrice;
    /**
     * Click action of the Save button.
     */
    public final Function0 onSave;
    /**
     * Click action of the Publish button, which is enabled only while state.canPublish() and
     * enabled both hold.
     */
    public final Function0 onPublish;

    /**
     * Stores every argument as given; super(2) declares the arity the lambda base expects for
     * invoke(composer, changed). Nothing is checked for null here, so a null argument first
     * surfaces where Content uses it.
     */
    public AdEditScreen(AdEditState state, Density density, boolean enabled, Function1 onItemClick, FocusRequester titleFocusRequester, FocusManager2 adItem, Arrangement.HorizontalOrVertical arrangement, Function0 onDone, Function1 onTitleChange, MutableInteractionSource titleInteractionSource, boolean showPriceField, AppTypography typography, long textColor, int maxLines, Function2 onPriceFocusChanged, MutableInteractionSource priceInteractionSource, Function1 onPriceChange, MutableInteractionSource descriptionInteractionSource, Function1 onTitleFocusChanged, FocusRequester priceFocusRequester, Function1 onPriceFocusChangedAction, FocusRequester descriptionFocusRequester, Function1 onDescriptionFocusChanged, FocusRequester saveFocusRequester, Function1 onSaveFocusChanged, MutableIntState titleFontSize, MutableIntState priceFontSize, MutableIntState descriptionFontSize, Function0 onAddPhoto, ThemeDimensions colors, int removeIconRes, Function1 onRemoveImage, Function1 onDeleteImage, int deleteIconRes, ThemeColors highlightColors, Function2 onEnterPressed, Function0 onAddPrice, Function0 onSave, Function0 onPublish) {
        super(2);
        this.state = state;
        this.density = density;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.titleFocusRequester = titleFocusRequester;
        this.adItem = adItem;
        this.arrangement = arrangement;
        this.onDone = onDone;
        this.onTitleChange = onTitleChange;
        this.titleInteractionSource = titleInteractionSource;
        this.showPriceField = showPriceField;
        this.typography = typography;
        this.textColor = textColor;
        this.maxLines = maxLines;
        this.onPriceFocusChanged = onPriceFocusChanged;
        this.priceInteractionSource = priceInteractionSource;
        this.onPriceChange = onPriceChange;
        this.descriptionInteractionSource = descriptionInteractionSource;
        this.onTitleFocusChanged = onTitleFocusChanged;
        this.priceFocusRequester = priceFocusRequester;
        this.onPriceFocusChangedAction = onPriceFocusChangedAction;
        this.descriptionFocusRequester = descriptionFocusRequester;
        this.onDescriptionFocusChanged = onDescriptionFocusChanged;
        this.saveFocusRequester = saveFocusRequester;
        this.onSaveFocusChanged = onSaveFocusChanged;
        this.titleFontSize = titleFontSize;
        this.priceFontSize = priceFontSize;
        this.descriptionFontSize = descriptionFontSize;
        this.onAddPhoto = onAddPhoto;
        this.colors = colors;
        this.removeIconRes = removeIconRes;
        this.onRemoveImage = onRemoveImage;
        this.onDeleteImage = onDeleteImage;
        this.deleteIconRes = deleteIconRes;
        this.highlightColors = highlightColors;
        this.onEnterPressed = onEnterPressed;
        this.onAddPrice = onAddPrice;
        this.onSave = onSave;
        this.onPublish = onPublish;
    }

    /**
     * Entry point used by the composition: unboxes the change mask, renders the form, and returns
     * Unit as the Function2 contract requires.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Emits the whole form in one pass, top to bottom: option selector, image grid, title header
     * and field, schedule row, price, description, button row, then focus requests. Every
     * startReplaceableGroup and startReusableNode has a matching end call; an early return between
     * them would leave the composer's group stack unbalanced.
     */
    public final void Content(Composer composer, int changed) {
        // When the masked change bits read 2 and the composer reports it may skip, the previously
        // emitted content is kept and nothing below runs, including the focus requests at the end.
        if ((changed & 11) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // First of many remember-once slots: the value is built only while the slot is empty and
        // reused on later passes, so the same modifier object is handed down and children see no
        // change.
        composerImpl.startReplaceableGroup(875534);
        Object slot1 = composerImpl.rememberedValue();
        Composer.Companion.getClass();
        if (slot1 == Composer.Companion.getEmpty()) {
            Modifier.Companion companion = Modifier.Companion;
            float padding = 16;
            Dp.Companion dpCompanion = Dp.Companion;
            // Padding of 16 dp start and end and 8 dp top; the mask 8 leaves the bottom at its
            // default, then the width is stretched to the full parent.
            slot1 = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(companion, padding, 8, padding, 0.0F, 8, null), 1.0f);
            composerImpl.updateRememberedValue(slot1);
        }
        Modifier modifier = (Modifier) slot1;
        composerImpl.endReplaceableGroup();
        AdEditState state = this.state;
        // The option list, its selected index and its scroll index all come straight from the
        // state and are passed to otpField unchanged.
        ImmutableList items = state.getItems();
        int selectedIndex = state.categoryIndex;
        int scrollIndex = state.orientation;
        int imeInset = this.titleFontSize.getIntValue();
        Density density = this.density;
        // Pixel to dp conversion divides by the screen density; for example 48 px at density 2.0
        // gives 24 dp.
        float imeHeight = DensityJvm.toDp_u2uoSUM(density, imeInset);
        float statusBarHeight = DensityJvm.toDp_u2uoSUM(density, priceFontSize.getIntValue());
        float navigationBarHeight = DensityJvm.toDp_u2uoSUM(density, descriptionFontSize.getIntValue());
        // The three converted heights are packed in the order they were read: titleFontSize,
        // priceFontSize, descriptionFontSize.
        InsetValues insets = new InsetValues(imeHeight, statusBarHeight, navigationBarHeight);
        // Draws the option selector with the shared padded modifier, the enabled flag, the items,
        // the selected index, the item callback, the title focus requester, the scroll index and
        // the insets.
        ToggleButtonKt.otpField(modifier, enabled, items, selectedIndex, onItemClick, null, null, this.titleFocusRequester, scrollIndex, 0.0F, insets, composerImpl, 12582918, 0, 608);
        composerImpl.startReplaceableGroup(876173);
        FocusManager2 adItem = this.adItem;
        // The image count gates the whole grid: with no images, no thumbnails, no delete buttons
        // and no add-photo button are composed, even when canAddPhoto() is true.
        boolean hasImages = adItem.hasImages();
        Arrangement.HorizontalOrVertical arrangement = this.arrangement;
        if (hasImages) {
            composerImpl.startReplaceableGroup(876244);
            Object slot2 = composerImpl.rememberedValue();
            if (slot2 == Composer.Companion.getEmpty()) {
                Modifier.Companion companion = Modifier.Companion;
                float padding = 16;
                Dp.Companion dpCompanion = Dp.Companion;
                // Start and end 16 dp, bottom 20 dp; the mask 2 leaves the top at its default.
                slot2 = PaddingKtJvm.padding_qDBjuR0$default(companion, padding, 0.0F, padding, 20, 2, null);
                composerImpl.updateRememberedValue(slot2);
            }
            Modifier flowModifier = (Modifier) slot2;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(876402);
            Object slot3 = composerImpl.rememberedValue();
            if (slot3 == Composer.Companion.getEmpty()) {
                Arrangement arrangementCompanion = Arrangement.INSTANCE;
                Dp.Companion dpCompanion = Dp.Companion;
                arrangementCompanion.getClass();
                // An 8 dp gap between neighbouring thumbnails within one line of the grid.
                slot3 = ArrangementJvm.spacedBy_0680j_4(Arrangement.INSTANCE, 8);
                composerImpl.updateRememberedValue(slot3);
            }
            Arrangement.HorizontalOrVertical vertical = (Arrangement.HorizontalOrVertical) slot3;
            composerImpl.endReplaceableGroup();
            boolean clickEnabled = enabled;
            Function0 addPhoto = onAddPhoto;
            composerImpl.startReplaceableGroup(1098475987);
            // Flow row measuring: items spaced by the 8 dp arrangement, wrapped lines spaced by
            // the shared arrangement, and Integer.MAX_VALUE as the per-line item cap, so only the
            // available width decides where a line breaks.
            MeasurePolicy policy = FlowLayoutKt.rowMeasurementHelper(vertical, arrangement, Integer.MAX_VALUE, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            Function3 content1 = LayoutKt.modifierMaterializerOf(flowModifier);
            // Standard layout-node sequence: fail unless an Applier is present, create the node on
            // first insertion or reuse the existing one, then set the measure policy, the
            // composition locals and the composite key hash in that order.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setter1 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so an unchanged node is not rewritten.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash1)) {
                GeneralHelpers.recordCall(keyHash1, composerImpl, keyHash1, setter1);
            }
            // Materializes the flow modifier onto the node before the thumbnails below are emitted
            // as its children.
            GeneralHelpers.invokeLambdaWithKey(0, content1, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            int flowRowSpacing = FlowRowScopeInstance.$stable;
            composerImpl.startReplaceableGroup(1089877385);
            Object slot4 = composerImpl.rememberedValue();
            // Resource ids are remembered as plain ints, while the dimension itself is resolved
            // again from resources on every pass.
            if (slot4 == Composer.Companion.getEmpty()) {
                slot4 = Dimens.half_delete_image_button_height;
                composerImpl.updateRememberedValue(slot4);
            }
            int halfDeleteHeightRes = ((Number) slot4).intValue();
            composerImpl.endReplaceableGroup();
            // Three sizes shape each thumbnail: half the delete button height for the image
            // padding, the full delete button height for the button, and ad_item_image for the
            // image height.
            float halfDeleteHeight = PrimitiveResources_androidKt.dimensionResource(halfDeleteHeightRes, composerImpl, 0);
            composerImpl.startReplaceableGroup(1089877499);
            Object slot5 = composerImpl.rememberedValue();
            if (slot5 == Composer.Companion.getEmpty()) {
                slot5 = Dimens.delete_image_button_height;
                composerImpl.updateRememberedValue(slot5);
            }
            int deleteHeightRes = ((Number) slot5).intValue();
            composerImpl.endReplaceableGroup();
            float deleteHeight = PrimitiveResources_androidKt.dimensionResource(deleteHeightRes, composerImpl, 0);
            composerImpl.startReplaceableGroup(1089877604);
            Object slot6 = composerImpl.rememberedValue();
            if (slot6 == Composer.Companion.getEmpty()) {
                slot6 = Dimens.ad_item_image;
                composerImpl.updateRememberedValue(slot6);
            }
            int adItemRes = ((Number) slot6).intValue();
            composerImpl.endReplaceableGroup();
            float adItemSize = PrimitiveResources_androidKt.dimensionResource(adItemRes, composerImpl, 0);
            composerImpl.startReplaceableGroup(1089877674);
            int index = 0;
            // The index counts images from 0 and is built into both callbacks, so each callback is
            // tied to the image's position in getImages() at composition time; the negative check
            // stops an int overflow of the counter.
            for (Object slot7 : adItem.getImages()) {
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ImageInfo imageInfo = (ImageInfo) slot7;
                // One Box per image, aligned top-start, whose children are the bordered image and
                // the delete button on top of it.
                composerImpl.startReplaceableGroup(733328855);
                Modifier.Companion companion = Modifier.Companion;
                Alignment.Companion.getClass();
                MeasurePolicy policy1 = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                PersistentCompositionLocalMap localMap1 = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 factory2 = ComposeUiNode.Companion.getConstructor();
                Function3 content2 = LayoutKt.modifierMaterializerOf(companion);
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory2);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, policy1, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl, localMap1, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setter2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash2)) {
                    GeneralHelpers.recordCall(keyHash2, composerImpl, keyHash2, setter2);
                }
                GeneralHelpers.invokeLambdaWithKey(0, content2, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                composerImpl.startReplaceableGroup(-972495396);
                boolean colorsChanged = composerImpl.changed(colors);
                Object slot8 = composerImpl.rememberedValue();
                if (colorsChanged || slot8 == Composer.Companion.getEmpty()) {
                    // The image is as tall as adItemSize and sits at the bottom centre of the box.
                    // Its remember key is colors, so a new adItemSize is taken up only when colors
                    // changes or the slot is first filled.
                    slot8 = boxScope.align(SizeKtJvm.height_3ABfNKs(companion, adItemSize), Alignment.Companion.getBottomCenter());
                    composerImpl.updateRememberedValue(slot8);
                }
                Modifier imageModifier = (Modifier) slot8;
                composerImpl.endReplaceableGroup();
                // Bitmap and loading flag are read from the image's value holders on every pass
                // that reaches this point.
                Bitmap bitmap = (Bitmap) imageInfo.bitmapState.getValue();
                boolean isLoading = (Boolean) imageInfo.loadingState.getValue();
                ImageVector.Companion imageVectorCompanion = ImageVector.Companion;
                // Vector from removeIconRes, handed to bordered together with the bitmap and
                // loading flag.
                ImageVector placeholder = VectorResources_androidKt.vectorResource(ImageVector.Companion, removeIconRes, composerImpl, 0);
                composerImpl.startReplaceableGroup(-972495018);
                boolean sizeChanged = composerImpl.changed(halfDeleteHeight);
                Object slot9 = composerImpl.rememberedValue();
                if (sizeChanged || slot9 == Composer.Companion.getEmpty()) {
                    // Example: with halfDeleteHeight of 12 dp, top and end get 12 dp each, while
                    // the mask 9 leaves start and bottom at their 0 dp defaults; the delete button
                    // drawn next is pinned to the same top-end corner.
                    PaddingValuesImpl paddingImpl = (PaddingValuesImpl) PaddingKtJvm.PaddingValues_a9UjIt4$default(0.0F, halfDeleteHeight, halfDeleteHeight, 0.0F, 9, null);
                    composerImpl.updateRememberedValue(paddingImpl);
                    slot9 = paddingImpl;
                }
                PaddingValues paddingValues = (PaddingValues) slot9;
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-972495072);
                Function1 onRemoveImageLocal = onRemoveImage;
                // Rebuilt when the callback instance or the index changes, so after an image is
                // removed the thumbnails that shift up get actions built with their new positions.
                boolean removeChanged = composerImpl.changedInstance(onRemoveImageLocal) | composerImpl.changed(index);
                Object slot10 = composerImpl.rememberedValue();
                if (removeChanged || slot10 == Composer.Companion.getEmpty()) {
                    slot10 = new IntCallbackAction(index, 1, onRemoveImageLocal);
                    composerImpl.updateRememberedValue(slot10);
                }
                Function0 onImageClick = (Function0) slot10;
                composerImpl.endReplaceableGroup();
                // Draws the thumbnail with its bitmap, loading flag, placeholder vector, padding
                // and click action.
                ImageBorderKt.bordered(imageModifier, bitmap, isLoading, placeholder, paddingValues, onImageClick, composerImpl, 64, 0);
                composerImpl.startReplaceableGroup(-972494772);
                // The clip and the click handler are rebuilt when index, clickEnabled,
                // deleteHeight or onDeleteImage changes.
                boolean clickChanged = composerImpl.changed(index) | composerImpl.changed(clickEnabled) | composerImpl.changed(deleteHeight) | composerImpl.changedInstance(onDeleteImage);
                Object slot11 = composerImpl.rememberedValue();
                if (clickChanged || slot11 == Composer.Companion.getEmpty()) {
                    // Delete button area: at least deleteHeight wide and tall, pinned to the box's
                    // top-end corner and clipped to a circle; its click goes through
                    // debouncedClickable with clickEnabled and an action built from the index and
                    // onDeleteImage.
                    Modifier clipModifier = ClipKt.clip(boxScope.align(SizeKtJvm.defaultMinSize_VpY3zN4(companion, deleteHeight, deleteHeight), Alignment.Companion.getTopEnd()), RoundedCornerShapeKt.getCircleShape());
                    Function1 onDeleteImageLocal = onDeleteImage;
                    slot11 = ComposeUtils.debouncedClickable(clipModifier, clickEnabled, new IntCallbackAction(index, 2, onDeleteImageLocal));
                    composerImpl.updateRememberedValue(slot11);
                }
                Modifier clipped = (Modifier) slot11;
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(733328855);
                // Inner Box that holds only the delete icon, centred in the clipped area.
                MeasurePolicy policy2 = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                PersistentCompositionLocalMap localMap2 = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                Function0 factory3 = ComposeUiNode.Companion.getConstructor();
                Function3 content3 = LayoutKt.modifierMaterializerOf(clipped);
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory3);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, policy2, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash3)) {
                    GeneralHelpers.recordCall(keyHash3, composerImpl, keyHash3, setter3);
                }
                GeneralHelpers.invokeLambdaWithKey(0, content3, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                composerImpl.startReplaceableGroup(-1300806806);
                Object slot12 = composerImpl.rememberedValue();
                if (slot12 == Composer.Companion.getEmpty()) {
                    slot12 = boxScope.align(companion, Alignment.Companion.getCenter());
                    composerImpl.updateRememberedValue(slot12);
                }
                Modifier iconModifier = (Modifier) slot12;
                composerImpl.endReplaceableGroup();
                // Delete icon drawn at full alpha with no content description.
                ImageKt.Image(VectorResources_androidKt.vectorResource(ImageVector.Companion, deleteIconRes, composerImpl, 0), null, iconModifier, null, null, 1.0f, null, composerImpl, 432, 120);
                // Closing calls mirror the openings: inner box content group, its node, its
                // groups, then the outer box content, its node and its groups, then the per-image
                // group.
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                composerImpl.endNode();
                composerImpl.endReplaceableGroup();
                composerImpl.endReplaceableGroup();
                // Advances the position used by the next thumbnail's callbacks.
                index = nextIndex;
            }
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(878277);
            // The add-photo button joins the same flow after the last thumbnail and is composed
            // only when the state allows another photo.
            if (state.canAddPhoto()) {
                composerImpl.startReplaceableGroup(1089879235);
                Object slot7 = composerImpl.rememberedValue();
                if (slot7 == Composer.Companion.getEmpty()) {
                    slot7 = Dimens.padding_right2;
                    composerImpl.updateRememberedValue(slot7);
                }
                int paddingRightRes = ((Number) slot7).intValue();
                composerImpl.endReplaceableGroup();
                float paddingRight = PrimitiveResources_androidKt.dimensionResource(paddingRightRes, composerImpl, 0);
                composerImpl.startReplaceableGroup(1089879329);
                Object slot8 = composerImpl.rememberedValue();
                if (slot8 == Composer.Companion.getEmpty()) {
                    slot8 = Dimens.add_price_list_width;
                    composerImpl.updateRememberedValue(slot8);
                }
                int addPriceWidthRes = ((Number) slot8).intValue();
                composerImpl.endReplaceableGroup();
                float priceWidth = PrimitiveResources_androidKt.dimensionResource(addPriceWidthRes, composerImpl, 0);
                // The mask 13 leaves start, end and bottom at their defaults, so the paddingRight
                // value is applied as top padding; widthIn with mask 2 sets only a minimum width
                // of add_price_list_width.
                Modifier priceModifier = SizeKtJvm.widthIn_VpY3zN4$default(PaddingKtJvm.padding_qDBjuR0$default(Modifier.Companion, 0.0F, paddingRight, 0.0F, 0.0F, 13, null), priceWidth, 0.0F, 2, null);
                composerImpl.startReplaceableGroup(1089879621);
                Object slot9 = composerImpl.rememberedValue();
                if (slot9 == Composer.Companion.getEmpty()) {
                    slot9 = StringResources.AddPhoto;
                    composerImpl.updateRememberedValue(slot9);
                }
                int addPhotoRes = ((Number) slot9).intValue();
                composerImpl.endReplaceableGroup();
                String addPhotoLabel = StringResources_androidKt.stringResource(addPhotoRes, composerImpl, 0);
                // Add-photo button with a text label only, passed the enabled flag and onAddPhoto
                // as its click action.
                ButtonStyles.IconTextButton(priceModifier, null, clickEnabled, false, null, null, null, null, null, null, null, null, null, null, new TextAttributes2(addPhotoLabel, 0L, 0L, null, 62), null, null, addPhoto, composerImpl, 0, 0, 114682);
            }
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(878935);
        // The title is remembered with itself as key; changed() compares by equality, so an equal
        // string keeps the cached instance and a different one replaces it.
        Object slot2 = adItem.getTitle();
        composerImpl.startReplaceableGroup(1089879827);
        boolean titleChanged = composerImpl.changed(slot2);
        Object slot3 = composerImpl.rememberedValue();
        if (titleChanged || slot3 == Composer.Companion.getEmpty()) {
            composerImpl.updateRememberedValue(slot2);
        } else {
            slot2 = slot3;
        }
        String sectionTitle = (String) slot2;
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(879019);
        Object slot4 = composerImpl.rememberedValue();
        if (slot4 == Composer.Companion.getEmpty()) {
            Modifier.Companion companion = Modifier.Companion;
            float padding = 16;
            Dp.Companion dpCompanion = Dp.Companion;
            slot4 = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(companion, padding, 8, padding, 0.0F, 8, null), 1.0f);
            composerImpl.updateRememberedValue(slot4);
        }
        Modifier titleRowModifier = (Modifier) slot4;
        composerImpl.endReplaceableGroup();
        Alignment.Companion.getClass();
        // Bottom alignment for the header row, while the caption, counter and limit text also
        // align on their text baseline.
        BiasAlignment.Vertical vertical = (BiasAlignment.Vertical) Alignment.Companion.getBottom();
        long textColorValue = this.textColor;
        int maxLinesValue = this.maxLines;
        composerImpl.startReplaceableGroup(693286680);
        Arrangement.INSTANCE.getClass();
        // Title header row: caption label, a weighted spacer, then the length counter and the
        // limit text at the far end.
        MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
        PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 factory = ComposeUiNode.Companion.getConstructor();
        Function3 content1 = LayoutKt.modifierMaterializerOf(titleRowModifier);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(factory);
        } else {
            composerImpl.useNode();
        }
        UpdaterJvm.set_impl(composerImpl, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setter1 = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash1)) {
            GeneralHelpers.recordCall(keyHash1, composerImpl, keyHash1, setter1);
        }
        GeneralHelpers.invokeLambdaWithKey(0, content1, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        composerImpl.startReplaceableGroup(1089880099);
        Object slot5 = composerImpl.rememberedValue();
        if (slot5 == Composer.Companion.getEmpty()) {
            slot5 = rowScope.alignByBaseline(Modifier.Companion);
            composerImpl.updateRememberedValue(slot5);
        }
        Modifier labelModifier = (Modifier) slot5;
        composerImpl.endReplaceableGroup();
        String labelText = state.getTitleLabel();
        AppTypography typography = this.typography;
        typography.getClass();
        // Caption label from state.getTitleLabel() in textColor, limited to maxLines, using the
        // caption text style.
        TextKtJvm.Text__4IGK_g(labelText, labelModifier, textColorValue, 0L, null, null, null, 0L, null, null, 0L, maxLinesValue, false, 0, 0, null, AppTypography.captionText(composerImpl), composerImpl, 48, 48, 63480);
        composerImpl.startReplaceableGroup(1089880327);
        Object slot6 = composerImpl.rememberedValue();
        if (slot6 == Composer.Companion.getEmpty()) {
            // Weight 1 with fill, so the spacer takes all free width and pushes the counter and
            // limit text to the end of the row.
            slot6 = rowScope.weight(Modifier.Companion, 1.0F, true);
            composerImpl.updateRememberedValue(slot6);
        }
        Modifier spacerModifier = (Modifier) slot6;
        composerImpl.endReplaceableGroup();
        SpacerKt.Spacer(spacerModifier, composerImpl, 0);
        composerImpl.startReplaceableGroup(1089880390);
        boolean lengthChangedSection = composerImpl.changed(sectionTitle);
        Object slot7 = composerImpl.rememberedValue();
        if (lengthChangedSection || slot7 == Composer.Companion.getEmpty()) {
            // Length as String.length() counts it, in UTF-16 units, so a character outside the
            // basic plane adds 2; recomputed only when the title changes.
            slot7 = sectionTitle.length();
            composerImpl.updateRememberedValue(slot7);
        }
        int titleLength = ((Number) slot7).intValue();
        composerImpl.endReplaceableGroup();
        TextStyle titleStyle = AppTypography.titleMedium(composerImpl);
        composerImpl.startReplaceableGroup(1089880521);
        boolean lengthChanged = composerImpl.changed(titleLength);
        ThemeColors highlight = highlightColors;
        // Recomputed when the length or highlightColors changes. Example: a 50-character title
        // keeps onBackground, 51 characters switch to the error colour, and that colour paints
        // both the counter and the limit text.
        boolean colorChanged = lengthChanged | composerImpl.changed(highlight);
        Object slot8 = composerImpl.rememberedValue();
        if (colorChanged || slot8 == Composer.Companion.getEmpty()) {
            // The length counter switches color once the title exceeds 50 characters
            slot8 = ColorJvm.box_impl(titleLength > 50 ? ColorJvm.unbox_impl((Color) highlight.error.getValue()) : highlight.getOnBackground());
            composerImpl.updateRememberedValue(slot8);
        }
        // The colour is stored boxed in the slot and unboxed here into the packed long that the
        // text calls take.
        long counterColor = ColorJvm.unbox_impl(((Color) slot8));
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1089880673);
        Object slot9 = composerImpl.rememberedValue();
        if (slot9 == Composer.Companion.getEmpty()) {
            slot9 = rowScope.alignByBaseline(Modifier.Companion);
            composerImpl.updateRememberedValue(slot9);
        }
        Modifier counterModifier = (Modifier) slot9;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1089880730);
        boolean lengthChanged2 = composerImpl.changed(titleLength);
        Object slot10 = composerImpl.rememberedValue();
        if (lengthChanged2 || slot10 == Composer.Companion.getEmpty()) {
            slot10 = String.valueOf(titleLength);
            composerImpl.updateRememberedValue(slot10);
        }
        String counterText = (String) slot10;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1089880795);
        Object slot11 = composerImpl.rememberedValue();
        if (slot11 == Composer.Companion.getEmpty()) {
            // The style is remembered without a key, so the counter keeps the titleMedium style
            // from the first composition even if the theme returns a different style later.
            composerImpl.updateRememberedValue(titleStyle);
            slot11 = titleStyle;
        }
        TextStyle counterStyle = (TextStyle) slot11;
        composerImpl.endReplaceableGroup();
        // Counter text is the plain length, e.g. 12 for a 12-character title.
        TextKtJvm.Text__4IGK_g(counterText, counterModifier, counterColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, composerImpl, 48, 1572864, 65528);
        composerImpl.startReplaceableGroup(1089880890);
        Object slot12 = composerImpl.rememberedValue();
        if (slot12 == Composer.Companion.getEmpty()) {
            slot12 = StringResources._of50;
            composerImpl.updateRememberedValue(slot12);
        }
        int ofFiftyRes = ((Number) slot12).intValue();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1089880952);
        Object slot13 = composerImpl.rememberedValue();
        if (slot13 == Composer.Companion.getEmpty()) {
            slot13 = rowScope.alignByBaseline(Modifier.Companion);
            composerImpl.updateRememberedValue(slot13);
        }
        Modifier ofFiftyModifier = (Modifier) slot13;
        composerImpl.endReplaceableGroup();
        // Limit text from the _of50 resource, drawn in the counter's colour and with its own
        // cached copy of the first titleMedium style.
        String ofFiftyText = StringResources_androidKt.stringResource(ofFiftyRes, composerImpl, 0);
        composerImpl.startReplaceableGroup(1089881053);
        Object slot14 = composerImpl.rememberedValue();
        if (slot14 == Composer.Companion.getEmpty()) {
            composerImpl.updateRememberedValue(titleStyle);
            slot14 = titleStyle;
        }
        TextStyle ofFiftyStyle = (TextStyle) slot14;
        composerImpl.endReplaceableGroup();
        TextKtJvm.Text__4IGK_g(ofFiftyText, ofFiftyModifier, counterColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ofFiftyStyle, composerImpl, 48, 1572864, 65528);
        composerImpl.endReplaceableGroup();
        // Closes the title header row node and its groups before the title field is emitted below
        // it.
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(880311);
        Function0 onDoneLocal = this.onDone;
        // Keyed on onDone only. onEnterPressed and saveFocusRequester are captured whenever it is
        // rebuchangedInstancelt.
        boolean onDoneChanged = composerImpl.changedInstance(onDoneLocal);
        Object slot15 = composerImpl.rememberedValue();
        FocusRequester saveFocus = this.saveFocusRequester;
        Function2 onEnterPressedLocal = onEnterPressed;
        if (onDoneChanged || slot15 == Composer.Companion.getEmpty()) {
            Modifier.Companion companion = Modifier.Companion;
            Dp.Companion dpCompanion = Dp.Companion;
            // Title field modifier: 16 dp horizontal padding, shifted up 4 dp, full width, key
            // events routed to ClickHandler(4, onEnterPressed, onDone), and saveFocusRequester
            // attached, so the save focus request at the end lands on this field.
            slot15 = FocusRequesterModifierKt.focusRequester(KeyInputModifierKt.onKeyEvent(SizeKt.fillMaxWidth(OffsetKtJvm.offset_VpY3zN4(PaddingKtJvm.padding_VpY3zN4$default(companion, 16, 0.0F, 2, null), 0.0f, -4), 1.0f), new ClickHandler(4, onEnterPressedLocal, onDoneLocal)), saveFocus);
            composerImpl.updateRememberedValue(slot15);
        }
        Modifier titleModifier = (Modifier) slot15;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(880703);
        Object slot16 = composerImpl.rememberedValue();
        if (slot16 == Composer.Companion.getEmpty()) {
            Object keyboardOptionsDefault = KeyboardOptions.Companion.getDefault();
            KeyboardCapitalization.Companion.getClass();
            // Sentence capitalisation, a text keyboard and the Next IME action; built once and
            // reused on every later pass.
            int capitalization = KeyboardCapitalizationCompanionJvm.getSentences_IUNYP9k();
            KeyboardType.Companion.getClass();
            int keyboardType = KeyboardTypeCompanionJvm.getText_PjHm6EE();
            ImeAction.Companion.getClass();
            int imeAction = ImeActionCompanionJvm.getNext_eUduSuo();
            slot16 = KeyboardOptionsJvm.new_default(capitalization, true, keyboardType, imeAction, 16);
            composerImpl.updateRememberedValue(slot16);
        }
        KeyboardOptions titleOptions = (KeyboardOptions) slot16;
        composerImpl.endReplaceableGroup();
        // Keyed on onDone, so the IME action, like the key handler above, is rebuilt when onDone
        // changes and picks up the newer one.
        composerImpl.startReplaceableGroup(880960);
        boolean onDoneActionChanged = composerImpl.changedInstance(onDoneLocal);
        Object slot17 = composerImpl.rememberedValue();
        if (onDoneActionChanged || slot17 == Composer.Companion.getEmpty()) {
            Object keyboardActionsDefault = KeyboardActions.Companion.getDefault();
            KeyboardActionHandler doneAction = new KeyboardActionHandler(onDoneLocal, 0);
            // The handler fills the third KeyboardActions slot, which is onNext, matching the Next
            // IME action set in the options above.
            slot17 = new KeyboardActions(null, null, doneAction, null, null, null);
            composerImpl.updateRememberedValue(slot17);
        }
        KeyboardActions titleActions = (KeyboardActions) slot17;
        composerImpl.endReplaceableGroup();
        // Error flag for the title field, read fresh on each pass.
        boolean titleIsError = state.isTitleError();
        composerImpl.startReplaceableGroup(880642);
        Function1 onTitleChangeLocal = this.onTitleChange;
        boolean onTitleChangeChanged = composerImpl.changedInstance(onTitleChangeLocal);
        Object slot18 = composerImpl.rememberedValue();
        if (onTitleChangeChanged || slot18 == Composer.Companion.getEmpty()) {
            // Rebuilt only when onTitleChange is a new instance, so the field keeps the same
            // callback object across recompositions.
            slot18 = new ForwardingCallback(0, onTitleChangeLocal);
            composerImpl.updateRememberedValue(slot18);
        }
        Function1 titleChangeAction = (Function1) slot18;
        composerImpl.endReplaceableGroup();
        // Title text field: sectionTitle as value, the forwarding change callback, the enabled
        // flag, a StateTextContent lambda built from state and typography with 0, the title error
        // flag, the options, the Next action and titleInteractionSource.
        BankAppStepTask.textFieldWithString(titleModifier, sectionTitle, titleChangeAction, enabled, false, null, null, ComposableLambdaKt.composableLambda(composerImpl, 252711681, true, new StateTextContent(state, typography, 0)), null, null, null, titleIsError, null, titleOptions, titleActions, true, 0, this.titleInteractionSource, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, composerImpl, 12582912, 12807168, 0, 134027120);
        composerImpl.startReplaceableGroup(881339);
        // The schedule row is composed only while the ad item reports a visible schedule.
        if (adItem.isScheduleVisible()) {
            composerImpl.startReplaceableGroup(881436);
            Object slot19 = composerImpl.rememberedValue();
            if (slot19 == Composer.Companion.getEmpty()) {
                slot19 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                composerImpl.updateRememberedValue(slot19);
            }
            Modifier addPhotoModifier = (Modifier) slot19;
            composerImpl.endReplaceableGroup();
            boolean clickEnabled2 = enabled;
            Function0 addPriceAction = onAddPrice;
            composerImpl.startReplaceableGroup(693286680);
            // Row laid out with the shared arrangement and top alignment, holding just the
            // schedule button.
            MeasurePolicy policy1 = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            PersistentCompositionLocalMap localMap1 = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function0 factory2 = ComposeUiNode.Companion.getConstructor();
            Function3 content2 = LayoutKt.modifierMaterializerOf(addPhotoModifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory2);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, policy1, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, localMap1, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setter2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash2)) {
                GeneralHelpers.recordCall(keyHash2, composerImpl, keyHash2, setter2);
            }
            GeneralHelpers.invokeLambdaWithKey(0, content2, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            composerImpl.startReplaceableGroup(1089882458);
            Object slot20 = composerImpl.rememberedValue();
            if (slot20 == Composer.Companion.getEmpty()) {
                slot20 = Dimens.add_price_list_width;
                composerImpl.updateRememberedValue(slot20);
            }
            int addPriceListRes = ((Number) slot20).intValue();
            composerImpl.endReplaceableGroup();
            float addPriceListWidth = PrimitiveResources_androidKt.dimensionResource(addPriceListRes, composerImpl, 0);
            // Minimum width of add_price_list_width with no maximum set; the padding mask 13
            // leaves only the top, giving 4 dp above the content.
            Modifier addPriceModifier = SizeKtJvm.widthIn_VpY3zN4$default(Modifier.Companion, addPriceListWidth, 0.0F, 2, null);
            Dp.Companion dpCompanion = Dp.Companion;
            PaddingValuesImpl paddingImpl = (PaddingValuesImpl) PaddingKtJvm.PaddingValues_a9UjIt4$default(0.0F, 4, 0.0F, 0.0F, 13, null);
            int alarm = DrawableIds.alarm;
            // Alarm icon shown on the schedule button.
            ImageAttributes2 imageAttributes = new ImageAttributes2(alarm, 22);
            String sectionText = adItem.getScheduleText();
            TextAttributes2 sectionAttributes = new TextAttributes2(sectionText, 0L, 0L, null, 62);
            composerImpl.startReplaceableGroup(1089882995);
            TextAttributes2 localTimeAttributes;
            // A second text line from the local_time resource is added only when the state flags
            // local time; otherwise null is passed in its place.
            if (state.isLocalTime()) {
                composerImpl.startReplaceableGroup(1089883078);
                Object slot21 = composerImpl.rememberedValue();
                if (slot21 == Composer.Companion.getEmpty()) {
                    slot21 = StringResources.local_time;
                    composerImpl.updateRememberedValue(slot21);
                }
                int localTimeRes = ((Number) slot21).intValue();
                composerImpl.endReplaceableGroup();
                String localTimeText = StringResources_androidKt.stringResource(localTimeRes, composerImpl, 0);
                localTimeAttributes = new TextAttributes2(localTimeText, 0L, 0L, null, 62);
            } else {
                localTimeAttributes = null;
            }
            composerImpl.endReplaceableGroup();
            // Schedule button with the alarm icon, the schedule text and the optional local-time
            // line; onAddPrice is its click action and enabled its enabled flag.
            ButtonStyles.IconTextButton(addPriceModifier, null, clickEnabled2, false, null, null, null, null, null, null, null, paddingImpl, null, imageAttributes, sectionAttributes, localTimeAttributes, null, addPriceAction, composerImpl, 0, 48, 71674);
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(882444);
        FocusRequester descriptionFocus = this.descriptionFocusRequester;
        boolean showPrice = this.showPriceField;
        FocusRequester priceFocus = this.priceFocusRequester;
        // Price label and field exist only when showPriceField is set; their remembered slots live
        // inside this group, so turning the flag off drops them and turning it on builds them
        // afresh.
        if (showPrice) {
            composerImpl.startReplaceableGroup(882512);
            Object slot19 = composerImpl.rememberedValue();
            if (slot19 == Composer.Companion.getEmpty()) {
                slot19 = StringResources.PriceColon;
                composerImpl.updateRememberedValue(slot19);
            }
            int priceColonRes = ((Number) slot19).intValue();
            composerImpl.endReplaceableGroup();
            Object slot20 = StringResources_androidKt.stringResource(priceColonRes, composerImpl, 0);
            composerImpl.startReplaceableGroup(882580);
            Object slot21 = composerImpl.rememberedValue();
            if (slot21 == Composer.Companion.getEmpty()) {
                Modifier.Companion companion = Modifier.Companion;
                float padding = 16;
                Dp.Companion dpCompanion = Dp.Companion;
                slot21 = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(companion, padding, padding, padding, 0.0F, 8, null), 1.0f);
                composerImpl.updateRememberedValue(slot21);
            }
            Modifier priceLabelModifier = (Modifier) slot21;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(882726);
            Object slot22 = composerImpl.rememberedValue();
            if (slot22 == Composer.Companion.getEmpty()) {
                // The label string is stored on the first pass and reused afterwards; later
                // resolutions of the resource are discarded.
                composerImpl.updateRememberedValue(slot20);
            } else {
                slot20 = slot22;
            }
            String priceLabel = (String) slot20;
            composerImpl.endReplaceableGroup();
            TextStyle priceLabelStyle = AppTypography.captionText(composerImpl);
            TextKtJvm.Text__4IGK_g(priceLabel, priceLabelModifier, this.textColor, 0L, null, null, null, 0L, null, null, 0L, this.maxLines, false, 0, 0, null, priceLabelStyle, composerImpl, 54, 48, 63480);
            composerImpl.startReplaceableGroup(882899);
            // The price text is remembered with itself as key, compared by equality like the
            // title.
            Object slot23 = adItem.getPrice();
            composerImpl.startReplaceableGroup(1089883788);
            boolean priceChanged = composerImpl.changed(slot23);
            Object slot24 = composerImpl.rememberedValue();
            if (priceChanged || slot24 == Composer.Companion.getEmpty()) {
                composerImpl.updateRememberedValue(slot23);
            } else {
                slot23 = slot24;
            }
            String priceText = (String) slot23;
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(882978);
            long selectionRange = state.getPriceSelection();
            composerImpl.startReplaceableGroup(1089883872);
            // The selection is a packed long range; it is boxed for the slot and unboxed again,
            // and the boxed copy is replaced only when the long changes.
            boolean selectionChanged = composerImpl.changed(selectionRange);
            Object slot25 = composerImpl.rememberedValue();
            if (selectionChanged || slot25 == Composer.Companion.getEmpty()) {
                slot25 = TextRangeJvm.box_impl(selectionRange);
                composerImpl.updateRememberedValue(slot25);
            }
            long selectionEnd = TextRangeJvm.unbox_impl(((TextRange) slot25));
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(883062);
            // The TextFieldValue is rebuilt when the price text or the selection changes; example:
            // price text 1200 with a collapsed range at 4 puts the cursor after the last digit.
            boolean valueChanged = composerImpl.changed(priceText) | composerImpl.changed(selectionEnd);
            Object slot26 = composerImpl.rememberedValue();
            if (valueChanged || slot26 == Composer.Companion.getEmpty()) {
                slot26 = TextFieldValueJvm.new_(priceText, selectionEnd, null);
                composerImpl.updateRememberedValue(slot26);
            }
            TextFieldValue priceValue = (TextFieldValue) slot26;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(883251);
            Object slot27 = composerImpl.rememberedValue();
            if (slot27 == Composer.Companion.getEmpty()) {
                Modifier.Companion companion = Modifier.Companion;
                Dp.Companion dpCompanion = Dp.Companion;
                // Built once with no keys, so it keeps the first onEnterPressed and
                // priceFocusRequester it sees; key events go to ClickHandler(5, ...), and
                // descriptionFocusRequester is attached, so the description focus request at the
                // end lands on this field.
                slot27 = FocusRequesterModifierKt.focusRequester(KeyInputModifierKt.onKeyEvent(SizeKt.fillMaxWidth(OffsetKtJvm.offset_VpY3zN4(PaddingKtJvm.padding_VpY3zN4$default(companion, 16, 0.0F, 2, null), 0.0f, -4), 1.0f), new ClickHandler(5, onEnterPressedLocal, priceFocus)), descriptionFocus);
                composerImpl.updateRememberedValue(slot27);
            }
            Modifier priceFieldModifier = (Modifier) slot27;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(883764);
            Object slot28 = composerImpl.rememberedValue();
            if (slot28 == Composer.Companion.getEmpty()) {
                Object keyboardOptionsDefault = KeyboardOptions.Companion.getDefault();
                KeyboardType.Companion.getClass();
                int keyboardType = KeyboardTypeCompanionJvm.getNumber_PjHm6EE();
                ImeAction.Companion.getClass();
                int imeAction = ImeActionCompanionJvm.getNext_eUduSuo();
                // Number keyboard with the Next IME action, built once.
                slot28 = KeyboardOptionsJvm.new_default(0, false, keyboardType, imeAction, 19);
                composerImpl.updateRememberedValue(slot28);
            }
            KeyboardOptions priceOptions = (KeyboardOptions) slot28;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(883938);
            Object slot29 = composerImpl.rememberedValue();
            if (slot29 == Composer.Companion.getEmpty()) {
                Object keyboardActionsDefault = KeyboardActions.Companion.getDefault();
                // The Next action is handled by an ActionHandler built from priceFocusRequester,
                // which is attached to the description field.
                ActionHandler priceActionHandler = new ActionHandler(priceFocus, 4);
                slot29 = new KeyboardActions(null, null, priceActionHandler, null, null, null);
                composerImpl.updateRememberedValue(slot29);
            }
            KeyboardActions priceActions = (KeyboardActions) slot29;
            composerImpl.endReplaceableGroup();
            // The price field's error flag comes from isPriceError().
            boolean priceEnabled = state.isPriceError();
            composerImpl.startReplaceableGroup(883606);
            Function2 onPriceFocusChangedLocal = this.onPriceFocusChanged;
            boolean onPriceFocusChangedChanged = composerImpl.changedInstance(onPriceFocusChangedLocal);
            Object slot30 = composerImpl.rememberedValue();
            if (onPriceFocusChangedChanged || slot30 == Composer.Companion.getEmpty()) {
                // Forwarder built from onPriceFocusChanged and rebuilt when that callback is a new
                // instance; the field gets it as its value-change callback.
                slot30 = new InputEventForwarder(onPriceFocusChangedLocal, 0);
                composerImpl.updateRememberedValue(slot30);
            }
            Function1 onPriceFocusChangedFn = (Function1) slot30;
            composerImpl.endReplaceableGroup();
            // The price field takes the TextFieldValue form, so the selection from the state is
            // applied along with the text; its label slot holds the shared
            // ComposableHolder.composable.
            BankAppStepTask.textFieldWithValue(priceFieldModifier, priceValue, onPriceFocusChangedFn, enabled, false, null, null, ComposableHolder.composable, null, null, null, priceEnabled, null, priceOptions, priceActions, true, 0, priceInteractionSource, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, composerImpl, 12582918, 12807168, 0, 134027120);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(884279);
        Object slot19 = composerImpl.rememberedValue();
        if (slot19 == Composer.Companion.getEmpty()) {
            slot19 = StringResources.DescriptionCln;
            composerImpl.updateRememberedValue(slot19);
        }
        int descriptionRes = ((Number) slot19).intValue();
        composerImpl.endReplaceableGroup();
        // The description label is resolved every pass, but only the first resolved string is kept
        // in the slot below.
        Object slot20 = StringResources_androidKt.stringResource(descriptionRes, composerImpl, 0);
        composerImpl.startReplaceableGroup(884349);
        Object slot21 = composerImpl.rememberedValue();
        if (slot21 == Composer.Companion.getEmpty()) {
            Modifier.Companion companion = Modifier.Companion;
            float padding = 16;
            Dp.Companion dpCompanion = Dp.Companion;
            slot21 = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0$default(companion, padding, 20, padding, 0.0F, 8, null), 1.0f);
            composerImpl.updateRememberedValue(slot21);
        }
        Modifier descriptionLabelModifier = (Modifier) slot21;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(884490);
        Object slot22 = composerImpl.rememberedValue();
        if (slot22 == Composer.Companion.getEmpty()) {
            composerImpl.updateRememberedValue(slot20);
        } else {
            slot20 = slot22;
        }
        String descriptionLabel = (String) slot20;
        composerImpl.endReplaceableGroup();
        TextStyle descriptionLabelStyle = AppTypography.captionText(composerImpl);
        // Description caption label in textColor with the caption style; unlike the title and
        // price labels it is not given maxLines.
        TextKtJvm.Text__4IGK_g(descriptionLabel, descriptionLabelModifier, this.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionLabelStyle, composerImpl, 54, 0, 65528);
        composerImpl.startReplaceableGroup(884645);
        Object slot23 = composerImpl.rememberedValue();
        if (slot23 == Composer.Companion.getEmpty()) {
            slot23 = IntegerResources.ad_edit_lines;
            composerImpl.updateRememberedValue(slot23);
        }
        int descriptionLinesRes = ((Number) slot23).intValue();
        composerImpl.endReplaceableGroup();
        // Line count from the ad_edit_lines integer resource; it is resolved every pass but only
        // the first value is kept in the slot below.
        int descriptionLines = PrimitiveResources_androidKt.integerResource(descriptionLinesRes, composerImpl, 0);
        composerImpl.startReplaceableGroup(884721);
        Object slot24 = composerImpl.rememberedValue();
        if (slot24 == Composer.Companion.getEmpty()) {
            Modifier.Companion companion = Modifier.Companion;
            Dp.Companion dpCompanion = Dp.Companion;
            // Same 16 dp padding, 4 dp upward shift and full width as the other fields, with
            // priceFocusRequester attached, so the price focus request at the end lands on this
            // field.
            slot24 = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(OffsetKtJvm.offset_VpY3zN4(PaddingKtJvm.padding_VpY3zN4$default(companion, 16, 0.0F, 2, null), 0.0f, -4), 1.0f), priceFocus);
            composerImpl.updateRememberedValue(slot24);
        }
        Modifier descriptionModifier = (Modifier) slot24;
        composerImpl.endReplaceableGroup();
        String descriptionText = adItem.getDescription();
        composerImpl.startReplaceableGroup(885165);
        Object slot25 = composerImpl.rememberedValue();
        if (slot25 == Composer.Companion.getEmpty()) {
            KeyboardType.Companion.getClass();
            int keyboardType = KeyboardTypeCompanionJvm.getText_PjHm6EE();
            ImeAction.Companion.getClass();
            int imeAction = ImeActionCompanionJvm.getDefault_eUduSuo();
            KeyboardCapitalization.Companion.getClass();
            int capitalizationDescription = KeyboardCapitalizationCompanionJvm.getSentences_IUNYP9k();
            // Sentence capitalisation, a text keyboard and the default IME action; no keyboard
            // actions are passed to this field.
            slot25 = KeyboardOptionsJvm.new_default(capitalizationDescription, true, keyboardType, imeAction, 16);
            composerImpl.updateRememberedValue(slot25);
        }
        KeyboardOptions descriptionOptions = (KeyboardOptions) slot25;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(885418);
        Object slot26 = composerImpl.rememberedValue();
        if (slot26 == Composer.Companion.getEmpty()) {
            slot26 = descriptionLines;
            composerImpl.updateRememberedValue(slot26);
        }
        int descriptionMaxLines = ((Number) slot26).intValue();
        composerImpl.endReplaceableGroup();
        boolean isDescriptionValid = state.isDescriptionError();
        // Description field: value from the ad item, onPriceChange as its change callback, a
        // StateTextContent lambda built with 1, the description error flag, the cached line count
        // and descriptionInteractionSource.
        BankAppStepTask.textFieldWithString(descriptionModifier, descriptionText, onPriceChange, enabled, false, null, null, ComposableLambdaKt.composableLambda(composerImpl, -1342052950, true, new StateTextContent(state, typography, 1)), null, null, null, isDescriptionValid, null, descriptionOptions, null, false, descriptionMaxLines, descriptionInteractionSource, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, composerImpl, 12582918, 14158848, 0, 134010736);
        composerImpl.startReplaceableGroup(885648);
        Object slot27 = composerImpl.rememberedValue();
        if (slot27 == Composer.Companion.getEmpty()) {
            slot27 = Dimens.ad_actions_padding;
            composerImpl.updateRememberedValue(slot27);
        }
        int actionsPaddingRes = ((Number) slot27).intValue();
        composerImpl.endReplaceableGroup();
        // Padding for the button row, resolved from resources on each pass.
        float actionsPadding = PrimitiveResources_androidKt.dimensionResource(actionsPaddingRes, composerImpl, 0);
        composerImpl.startReplaceableGroup(885720);
        boolean actionsChanged = composerImpl.changed(actionsPadding);
        Object slot28 = composerImpl.rememberedValue();
        if (actionsChanged || slot28 == Composer.Companion.getEmpty()) {
            Modifier.Companion companion = Modifier.Companion;
            Dp.Companion dpCompanion = Dp.Companion;
            // Start and end actionsPadding, 1 dp top and 8 dp bottom, full width; rebuilt only
            // when the resolved padding value changes.
            slot28 = SizeKt.fillMaxWidth(PaddingKtJvm.padding_qDBjuR0(companion, actionsPadding, 1, actionsPadding, 8), 1.0f);
            composerImpl.updateRememberedValue(slot28);
        }
        Modifier actionsModifier = (Modifier) slot28;
        composerImpl.endReplaceableGroup();
        Function0 onSaveLocal = onSave;
        boolean clickEnabled3 = enabled;
        Function0 onPublishLocal = onPublish;
        composerImpl.startReplaceableGroup(693286680);
        // Button row with start arrangement and top alignment; both buttons get weight 1, so they
        // split the width equally.
        MeasurePolicy policy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
        PersistentCompositionLocalMap localMap2 = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        Function0 factory4 = ComposeUiNode.Companion.getConstructor();
        Function3 content4 = LayoutKt.modifierMaterializerOf(actionsModifier);
        if (!(composerImpl.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(factory4);
        } else {
            composerImpl.useNode();
        }
        UpdaterJvm.set_impl(composerImpl, policy2, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash3)) {
            GeneralHelpers.recordCall(keyHash3, composerImpl, keyHash3, setter3);
        }
        GeneralHelpers.invokeLambdaWithKey(0, content4, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
        composerImpl.startReplaceableGroup(1089886814);
        Object slot29 = composerImpl.rememberedValue();
        if (slot29 == Composer.Companion.getEmpty()) {
            slot29 = StringResources.Save;
            composerImpl.updateRememberedValue(slot29);
        }
        int saveRes = ((Number) slot29).intValue();
        composerImpl.endReplaceableGroup();
        Object slot30 = StringResources_androidKt.stringResource(saveRes, composerImpl, 0);
        composerImpl.startReplaceableGroup(1089886880);
        Object slot31 = composerImpl.rememberedValue();
        if (slot31 == Composer.Companion.getEmpty()) {
            slot31 = rowScope.weight(Modifier.Companion, 1.0F, true);
            composerImpl.updateRememberedValue(slot31);
        }
        Modifier saveModifier = (Modifier) slot31;
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1089886962);
        Object slot32 = composerImpl.rememberedValue();
        if (slot32 == Composer.Companion.getEmpty()) {
            slot32 = slot30;
            composerImpl.updateRememberedValue(slot32);
        } else {
            slot30 = slot32;
        }
        String saveText = (String) slot30;
        composerImpl.endReplaceableGroup();
        // Save button: weighted modifier, onSave, the enabled flag and the cached Save label.
        MessageBannerUtils.MessageBanner(saveModifier, onSaveLocal, clickEnabled3, saveText, false, composerImpl, 3078, 16);
        composerImpl.startReplaceableGroup(1089887062);
        Object slot33 = composerImpl.rememberedValue();
        if (slot33 == Composer.Companion.getEmpty()) {
            slot33 = StringResources.Publish;
            composerImpl.updateRememberedValue(slot33);
        }
        int publishRes = ((Number) slot33).intValue();
        composerImpl.endReplaceableGroup();
        Object slot34 = StringResources_androidKt.stringResource(publishRes, composerImpl, 0);
        // Publish's weight modifier is built on every pass rather than remembered; it gives the
        // same weight 1 as Save.
        Modifier publishModifier = rowScope.weight(Modifier.Companion, 1.0F, true);
        composerImpl.startReplaceableGroup(1089887203);
        Object slot35 = composerImpl.rememberedValue();
        if (slot35 == Composer.Companion.getEmpty()) {
            slot35 = slot34;
            composerImpl.updateRememberedValue(slot35);
        } else {
            slot34 = slot35;
        }
        String publishText = (String) slot34;
        composerImpl.endReplaceableGroup();
        // Publish is enabled only when the state allows publishing and enabled is true; canPublish
        // false keeps it disabled even with enabled true.
        MessageBannerUtils.MessageBanner(publishModifier, onPublishLocal, state.canPublish() && clickEnabled3, publishText, true, composerImpl, 27648, 0);
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        // Move focus where the state asks for it, then clear the request
        if (state.shouldFocusTitle()) {
            // The title flag focuses the requester that was handed to otpField.
            titleFocusRequester.requestFocus();
            onTitleFocusChanged.invoke(Boolean.FALSE);
        }
        // These checks run on every pass that is not skipped, in the order title, price,
        // description, save; each callback receives false so the state can drop its flag, and
        // until it does each recomposition repeats the request.
        if (state.shouldFocusPrice()) {
            priceFocus.requestFocus();
            onPriceFocusChangedAction.invoke(Boolean.FALSE);
        }
        if (state.shouldFocusDescription()) {
            descriptionFocus.requestFocus();
            onDescriptionFocusChanged.invoke(Boolean.FALSE);
        }
        if (state.shouldFocusSave()) {
            saveFocus.requestFocus();
            onSaveFocusChanged.invoke(Boolean.FALSE);
        }
    }
}
