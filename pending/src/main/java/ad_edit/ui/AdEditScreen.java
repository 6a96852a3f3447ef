package ad_edit.ui;

import a9.do_;
import a9.for_;
import a9.new_;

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

import b9.case_;
import app.ad.ui.IntCallbackAction;
import app.ui.ActionHandler;
import app.ui.ClickHandler;
import app.ui.GeneralHelpers;
import app.imagepager.FocusManager2;
import app.imagepager.ImageInfo;
import imagepager.MessageBannerKt;
import m9.if_;
import app.resources2.Dimens;
import app.resources2.DrawableIds;
import app.resources2.IntegerResources;
import app.resources2.StringResources;
import theme.AppColors;
import app.theme.AppTypography;
import app.theme.ThemeColors;
import app.ui6.ComposeUtils;
import app.ui4.ButtonStyles;
import app.ui4.ImageAttributes2;
import app.ui4.ImageBorderKt;
import app.ui4.InsetValues;
import app.ui4.OtpFieldKt;
import app.ui4.TextAttributes2;
import app.ui4.TextFieldWrapperKt;

/**
 * The ad edit form. In order it lays out the OtpField row, the image flow with its add-photo
 * entry, the title with its length counter, the optional schedule row, the optional price field,
 * the description, and the save and publish row, and finally applies any pending focus requests.
 */
public final class AdEditScreen extends case_ implements new_ {
    public final AdEditState state;
    public final Density density;
    public final boolean enabled;
    public final for_ onItemClick;
    public final FocusRequester titleFocusRequester;
    public final FocusManager2 adItem;
    public final Arrangement.HorizontalOrVertical arrangement;
    public final do_ onDone;
    public final for_ onTitleChange;
    public final MutableInteractionSource titleInteractionSource;
    public final boolean showPriceField;
    public final AppTypography typography;
    public final long textColor;
    public final int maxLines;
    public final new_ onPriceFocusChanged;
    public final MutableInteractionSource priceInteractionSource;
    public final for_ onPriceChange;
    public final MutableInteractionSource descriptionInteractionSource;
    public final for_ onTitleFocusChanged;
    public final FocusRequester priceFocusRequester;
    public final for_ onPriceFocusChangedAction;
    public final FocusRequester descriptionFocusRequester;
    public final for_ onDescriptionFocusChanged;
    public final FocusRequester saveFocusRequester;
    public final for_ onSaveFocusChanged;
    public final MutableIntState titleFontSize;
    public final MutableIntState priceFontSize;
    public final MutableIntState descriptionFontSize;
    public final do_ onAddPhoto;
    public final AppColors colors;
    public final int removeIconRes;
    public final for_ onRemoveImage;
    public final for_ onDeleteImage;
    public final int deleteIconRes;
    public final ThemeColors highlightColors;
    public final new_ onEnterPressed;
    public final do_ onAddPrice;
    public final do_ onSave;
    public final do_ onPublish;

    /**
     * Every argument is stored as given, and nothing is checked here.
     */
    public AdEditScreen(AdEditState state, Density density, boolean enabled, for_ onItemClick, FocusRequester titleFocusRequester, FocusManager2 adItem, Arrangement.HorizontalOrVertical arrangement, do_ onDone, for_ onTitleChange, MutableInteractionSource titleInteractionSource, boolean showPriceField, AppTypography typography, long textColor, int maxLines, new_ onPriceFocusChanged, MutableInteractionSource priceInteractionSource, for_ onPriceChange, MutableInteractionSource descriptionInteractionSource, for_ onTitleFocusChanged, FocusRequester priceFocusRequester, for_ onPriceFocusChangedAction, FocusRequester descriptionFocusRequester, for_ onDescriptionFocusChanged, FocusRequester saveFocusRequester, for_ onSaveFocusChanged, MutableIntState titleFontSize, MutableIntState priceFontSize, MutableIntState descriptionFontSize, do_ onAddPhoto, AppColors colors, int removeIconRes, for_ onRemoveImage, for_ onDeleteImage, int deleteIconRes, ThemeColors highlightColors, new_ onEnterPressed, do_ onAddPrice, do_ onSave, do_ onPublish) {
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

    @Override
    public final Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return p8.Byte.a;
    }

    public final void Content(Composer composer, int changed) {
        // When the changed flags report no new inputs and the composer allows skipping, the whole
        // body is skipped and the nodes from the previous pass are kept.
        if ((changed & 11) == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.H()) {
                impl.W();
                return;
            }
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Every d0 in this method is matched later by an x, with a w before it where a layout node
        // was emitted. The integer keys must stay fixed and the pairs balanced. Otherwise later
        // R() reads line up with the wrong remembered slot.
        composerImpl.d0(875534);
        Object slot1 = composerImpl.R();
        Composer.Companion.getClass();
        // R() returns the value remembered at this position. Comparing it with the empty marker
        // builds the modifier once and reuses it on later passes.
        if (slot1 == Composer.Companion.a()) {
            Modifier.Companion companion = Modifier.Companion;
            float padding = 16;
            Dp.Companion dpCompanion = Dp.Companion;
            // The trailing 8 (0b1000) marks the bottom argument as defaulted. The result is 16dp
            // start, 8dp top and 16dp end.
            slot1 = SizeKt.d(PaddingKt.l(companion, padding, 8, padding, 0.0F, 8));
            composerImpl.p0(slot1);
        }
        Modifier modifier = (Modifier) slot1;
        composerImpl.x();
        AdEditState state = this.state;
        if_ items = state.getItems();
        int selectedIndex = state.getSelectedIndex();
        int scrollIndex = state.getScrollIndex();
        // The three int states are converted through density, and the results make up the
        // InsetValues handed to OtpField.
        int imeInset = IntStateValues.titleFontSize(this.titleFontSize);
        Density density = this.density;
        float imeHeight = density.A0(imeInset);
        float statusBarHeight = density.A0(IntStateValues.priceFontSize(priceFontSize));
        float navigationBarHeight = density.A0(IntStateValues.descriptionFontSize(descriptionFontSize));
        InsetValues insets = new InsetValues(imeHeight, statusBarHeight, navigationBarHeight);
        // titleFocusRequester goes to OtpField, so title focus requests land on this field.
        OtpFieldKt.OtpField(modifier, enabled, items, selectedIndex, onItemClick, null, null, this.titleFocusRequester, scrollIndex, 0.0F, insets, composerImpl, 12582918, 0, 608);
        composerImpl.d0(876173);
        FocusManager2 adItem = this.adItem;
        boolean hasImages = adItem.hasImages();
        Arrangement.HorizontalOrVertical arrangement = this.arrangement;
        // With no images, the whole flow block is left out. That includes the add-photo entry
        // inside it, even when canAddPhoto is true.
        if (hasImages) {
            composerImpl.d0(876244);
            Object slot2 = composerImpl.R();
            if (slot2 == Composer.Companion.a()) {
                Modifier.Companion companion = Modifier.Companion;
                float padding = 16;
                Dp.Companion dpCompanion = Dp.Companion;
                // Mask 2 (0b10) leaves top at its default, giving 16dp start and end and 20dp
                // bottom.
                slot2 = PaddingKt.l(companion, padding, 0.0F, padding, 20, 2);
                composerImpl.p0(slot2);
            }
            Modifier flowModifier = (Modifier) slot2;
            composerImpl.x();
            composerImpl.d0(876402);
            Object slot3 = composerImpl.R();
            if (slot3 == Composer.Companion.a()) {
                Arrangement arrangementCompanion = Arrangement.INSTANCE;
                Dp.Companion dpCompanion = Dp.Companion;
                arrangementCompanion.getClass();
                // The 8dp item spacing is built once and passed as the first arrangement of the
                // flow layout.
                slot3 = Arrangement.i(8);
                composerImpl.p0(slot3);
            }
            Arrangement.HorizontalOrVertical vertical = (Arrangement.HorizontalOrVertical) slot3;
            composerImpl.x();
            boolean clickEnabled = enabled;
            do_ addPhoto = onAddPhoto;
            composerImpl.d0(1098475987);
            MeasurePolicy policy = FlowLayoutKt.c(vertical, arrangement, composerImpl);
            composerImpl.d0(-1323940314);
            int keyHash1 = ComposablesKt.a(composerImpl);
            PersistentCompositionLocalMap localMap = composerImpl.D();
            ComposeUiNode.Companion.getClass();
            do_ factory = ComposeUiNode.Companion.a();
            ComposableLambdaImpl content1 = LayoutKt.a(flowModifier);
            // A layout node can only be emitted under an Applier. Any other composer ends on this
            // throw path.
            if (!(composerImpl.C() instanceof Applier)) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            // On first insertion the node is created from factory. On later passes the existing
            // node is reused.
            if (composerImpl.G()) {
                composerImpl.o(factory);
            } else {
                composerImpl.s0();
            }
            Updater.a(composerImpl, policy, ComposeUiNode.Companion.c());
            Updater.a(composerImpl, localMap, ComposeUiNode.Companion.d());
            new_ setter1 = ComposeUiNode.Companion.b();
            // The composite key hash is written only when inserting or when the stored value
            // differs.
            if (composerImpl.G() || !f8.aux.o(composerImpl.R(), keyHash1)) {
                GeneralHelpers.recordCall(keyHash1, composerImpl, keyHash1, setter1);
            }
            // flowModifier is materialized onto the node before its children are composed.
            GeneralHelpers.invokeLambdaWithKey(0, content1, SkippableUpdater.a(composerImpl), composerImpl, 2058660585);
            int flowRowSpacing = FlowRowScopeInstance.b;
            composerImpl.d0(1089877385);
            Object slot4 = composerImpl.R();
            if (slot4 == Composer.Companion.a()) {
                // Only the resource id is remembered. The dimension is resolved again on every
                // pass, so a configuration change still takes effect.
                slot4 = Dimens.half_delete_image_button_height;
                composerImpl.p0(slot4);
            }
            int halfDeleteHeightRes = ((Number) slot4).intValue();
            composerImpl.x();
            float halfDeleteHeight = PrimitiveResources_androidKt.a(halfDeleteHeightRes, composerImpl);
            composerImpl.d0(1089877499);
            Object slot5 = composerImpl.R();
            if (slot5 == Composer.Companion.a()) {
                slot5 = Dimens.delete_image_button_height;
                composerImpl.p0(slot5);
            }
            int deleteHeightRes = ((Number) slot5).intValue();
            composerImpl.x();
            float deleteHeight = PrimitiveResources_androidKt.a(deleteHeightRes, composerImpl);
            composerImpl.d0(1089877604);
            Object slot6 = composerImpl.R();
            if (slot6 == Composer.Companion.a()) {
                slot6 = Dimens.ad_item_image;
                composerImpl.p0(slot6);
            }
            int adItemRes = ((Number) slot6).intValue();
            composerImpl.x();
            float adItemSize = PrimitiveResources_androidKt.a(adItemRes, composerImpl);
            composerImpl.d0(1089877674);
            int index = 0;
            for (Object slot7 : adItem.getImages()) {
                int nextIndex = index + 1;
                // index can turn negative only if the counter wraps past Integer.MAX_VALUE, and
                // that case ends in a throw.
                if (index < 0) {
                    n5.con.O();
                    throw null;
                }
                ImageInfo imageInfo = (ImageInfo) slot7;
                composerImpl.d0(733328855);
                Modifier.Companion companion = Modifier.Companion;
                Alignment.Companion.getClass();
                MeasurePolicy policy1 = BoxKt.c(Alignment.Companion.i(), false, composerImpl);
                composerImpl.d0(-1323940314);
                int keyHash2 = ComposablesKt.a(composerImpl);
                PersistentCompositionLocalMap localMap1 = composerImpl.D();
                ComposeUiNode.Companion.getClass();
                do_ factory2 = ComposeUiNode.Companion.a();
                ComposableLambdaImpl content2 = LayoutKt.a(companion);
                if (!(composerImpl.C() instanceof Applier)) {
                    ComposablesKt.c();
                    throw null;
                }
                composerImpl.g0();
                if (composerImpl.G()) {
                    composerImpl.o(factory2);
                } else {
                    composerImpl.s0();
                }
                Updater.a(composerImpl, policy1, ComposeUiNode.Companion.c());
                Updater.a(composerImpl, localMap1, ComposeUiNode.Companion.d());
                new_ setter2 = ComposeUiNode.Companion.b();
                if (composerImpl.G() || !f8.aux.o(composerImpl.R(), keyHash2)) {
                    GeneralHelpers.recordCall(keyHash2, composerImpl, keyHash2, setter2);
                }
                GeneralHelpers.invokeLambdaWithKey(0, content2, SkippableUpdater.a(composerImpl), composerImpl, 2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                composerImpl.d0(-972495396);
                boolean colorsChanged = composerImpl.g(colors);
                Object slot8 = composerImpl.R();
                if (colorsChanged || slot8 == Composer.Companion.a()) {
                    // Rebuilt when colors changes. It sizes the image with adItemSize and aligns
                    // it inside the box.
                    slot8 = boxScope.a(SizeKt.e(companion, adItemSize), Alignment.Companion.b());
                    composerImpl.p0(slot8);
                }
                Modifier imageModifier = (Modifier) slot8;
                composerImpl.x();
                Bitmap bitmap = (Bitmap) imageInfo.bitmapState.getValue();
                boolean isLoading = (Boolean) imageInfo.loadingState.getValue();
                ImageVector.Companion imageVectorCompanion = ImageVector.Companion;
                ImageVector placeholder = VectorResources_androidKt.a(removeIconRes, composerImpl);
                composerImpl.d0(-972495018);
                boolean sizeChanged = composerImpl.d(halfDeleteHeight);
                Object slot9 = composerImpl.R();
                if (sizeChanged || slot9 == Composer.Companion.a()) {
                    // Mask 9 (0b1001) defaults start and bottom, so only top and end receive
                    // halfDeleteHeight.
                    PaddingValuesImpl paddingImpl = PaddingKt.d(0.0F, halfDeleteHeight, halfDeleteHeight, 0.0F, 9);
                    composerImpl.p0(paddingImpl);
                    slot9 = paddingImpl;
                }
                PaddingValues paddingValues = (PaddingValues) slot9;
                composerImpl.x();
                composerImpl.d0(-972495072);
                for_ onRemoveImageLocal = onRemoveImage;
                // Both change checks are joined with | rather than || because each one reads and
                // updates its own slot, and both must run on every pass. The index is part of the
                // key, so an image's remove callback is rebuilt when that image moves to a new
                // position.
                boolean removeChanged = composerImpl.i(onRemoveImageLocal) | composerImpl.e(index);
                Object slot10 = composerImpl.R();
                if (removeChanged || slot10 == Composer.Companion.a()) {
                    slot10 = new IntCallbackAction(index, 1, onRemoveImageLocal);
                    composerImpl.p0(slot10);
                }
                do_ onImageClick = (do_) slot10;
                composerImpl.x();
                ImageBorderKt.ImageBorder(imageModifier, bitmap, isLoading, placeholder, paddingValues, onImageClick, composerImpl, 64, 0);
                composerImpl.d0(-972494772);
                // The clip and the click handler are rebuilt when index, clickEnabled or
                // deleteHeight changes.
                boolean clickChanged = composerImpl.e(index) | composerImpl.h(clickEnabled) | composerImpl.d(deleteHeight);
                Object slot11 = composerImpl.R();
                if (clickChanged || slot11 == Composer.Companion.a()) {
                    // The delete box is deleteHeight on each side, aligned inside the image box,
                    // and clipped to a rounded shape before the click handling is added.
                    Modifier clipModifier = ClipKt.a(boxScope.a(SizeKt.a(companion, deleteHeight, deleteHeight), Alignment.Companion.h()), RoundedCornerShapeKt.d());
                    for_ onDeleteImageLocal = onDeleteImage;
                    slot11 = ComposeUtils.clickableWithRole(clipModifier, clickEnabled, new IntCallbackAction(index, 2, onDeleteImageLocal));
                    composerImpl.p0(slot11);
                }
                Modifier clipped = (Modifier) slot11;
                composerImpl.x();
                composerImpl.d0(733328855);
                MeasurePolicy policy2 = BoxKt.c(Alignment.Companion.i(), false, composerImpl);
                composerImpl.d0(-1323940314);
                int keyHash3 = ComposablesKt.a(composerImpl);
                PersistentCompositionLocalMap localMap2 = composerImpl.D();
                do_ factory3 = ComposeUiNode.Companion.a();
                ComposableLambdaImpl content3 = LayoutKt.a(clipped);
                if (!(composerImpl.C() instanceof Applier)) {
                    ComposablesKt.c();
                    throw null;
                }
                composerImpl.g0();
                if (composerImpl.G()) {
                    composerImpl.o(factory3);
                } else {
                    composerImpl.s0();
                }
                Updater.a(composerImpl, policy2, ComposeUiNode.Companion.c());
                Updater.a(composerImpl, localMap2, ComposeUiNode.Companion.d());
                new_ setter3 = ComposeUiNode.Companion.b();
                if (composerImpl.G() || !f8.aux.o(composerImpl.R(), keyHash3)) {
                    GeneralHelpers.recordCall(keyHash3, composerImpl, keyHash3, setter3);
                }
                GeneralHelpers.invokeLambdaWithKey(0, content3, SkippableUpdater.a(composerImpl), composerImpl, 2058660585);
                composerImpl.d0(-1300806806);
                Object slot12 = composerImpl.R();
                if (slot12 == Composer.Companion.a()) {
                    slot12 = boxScope.a(companion, Alignment.Companion.c());
                    composerImpl.p0(slot12);
                }
                Modifier iconModifier = (Modifier) slot12;
                composerImpl.x();
                // Draws the delete icon centered in the clipped box.
                ImageKt.b(VectorResources_androidKt.a(deleteIconRes, composerImpl), iconModifier, null, null, null, composerImpl, 432, 120);
                // Closes, innermost first, the groups and the node of the delete box, then those
                // of the image box. The number of closes must match what this iteration opened.
                composerImpl.x();
                composerImpl.w();
                composerImpl.x();
                composerImpl.x();
                composerImpl.x();
                composerImpl.w();
                composerImpl.x();
                composerImpl.x();
                index = nextIndex;
            }
            composerImpl.x();
            composerImpl.d0(878277);
            // The add-photo entry follows the images in the same flow row. It appears only while
            // canAddPhoto is true.
            if (state.canAddPhoto()) {
                composerImpl.d0(1089879235);
                Object slot7 = composerImpl.R();
                if (slot7 == Composer.Companion.a()) {
                    slot7 = Dimens.padding_right2;
                    composerImpl.p0(slot7);
                }
                int paddingRightRes = ((Number) slot7).intValue();
                composerImpl.x();
                float paddingRight = PrimitiveResources_androidKt.a(paddingRightRes, composerImpl);
                composerImpl.d0(1089879329);
                Object slot8 = composerImpl.R();
                if (slot8 == Composer.Companion.a()) {
                    slot8 = Dimens.add_price_list_width;
                    composerImpl.p0(slot8);
                }
                int addPriceWidthRes = ((Number) slot8).intValue();
                composerImpl.x();
                float priceWidth = PrimitiveResources_androidKt.a(addPriceWidthRes, composerImpl);
                // Mask 13 (0b1101) defaults start, end and bottom, so paddingRight is applied as
                // top padding only.
                Modifier priceModifier = SizeKt.n(PaddingKt.l(Modifier.Companion, 0.0F, paddingRight, 0.0F, 0.0F, 13), priceWidth, 0.0F, 2);
                composerImpl.d0(1089879621);
                Object slot9 = composerImpl.R();
                if (slot9 == Composer.Companion.a()) {
                    slot9 = StringResources.AddPhoto;
                    composerImpl.p0(slot9);
                }
                int addPhotoRes = ((Number) slot9).intValue();
                composerImpl.x();
                String addPhotoLabel = StringResources_androidKt.a(addPhotoRes, composerImpl);
                // The label resource id is remembered, but the string is resolved on every pass.
                ButtonStyles.IconTextButton(priceModifier, null, clickEnabled, false, null, null, null, null, null, null, null, null, null, null, new TextAttributes2(addPhotoLabel, 0L, 0L, null, 62), null, null, addPhoto, composerImpl, 0, 0, 114682);
            }
            composerImpl.x();
            composerImpl.x();
            composerImpl.w();
            composerImpl.x();
            composerImpl.x();
        }
        composerImpl.x();
        composerImpl.d0(878935);
        Object slot2 = adItem.getTitle();
        composerImpl.d0(1089879827);
        boolean titleChanged = composerImpl.g(slot2);
        Object slot3 = composerImpl.R();
        // The title is stored when it differs from the remembered one. Either way, sectionTitle
        // ends up as the current title.
        if (titleChanged || slot3 == Composer.Companion.a()) {
            composerImpl.p0(slot2);
        } else {
            slot2 = slot3;
        }
        String sectionTitle = (String) slot2;
        composerImpl.x();
        composerImpl.x();
        composerImpl.d0(879019);
        Object slot4 = composerImpl.R();
        if (slot4 == Composer.Companion.a()) {
            Modifier.Companion companion = Modifier.Companion;
            float padding = 16;
            Dp.Companion dpCompanion = Dp.Companion;
            slot4 = SizeKt.d(PaddingKt.l(companion, padding, 8, padding, 0.0F, 8));
            composerImpl.p0(slot4);
        }
        Modifier titleRowModifier = (Modifier) slot4;
        composerImpl.x();
        Alignment.Companion.getClass();
        BiasAlignment.Vertical vertical = Alignment.Companion.a();
        long textColorValue = this.textColor;
        int maxLinesValue = this.maxLines;
        composerImpl.d0(693286680);
        Arrangement.INSTANCE.getClass();
        MeasurePolicy policy = RowKt.a(Arrangement.b(), vertical, composerImpl);
        composerImpl.d0(-1323940314);
        int keyHash1 = ComposablesKt.a(composerImpl);
        PersistentCompositionLocalMap localMap = composerImpl.D();
        ComposeUiNode.Companion.getClass();
        do_ factory = ComposeUiNode.Companion.a();
        ComposableLambdaImpl content1 = LayoutKt.a(titleRowModifier);
        if (!(composerImpl.C() instanceof Applier)) {
            ComposablesKt.c();
            throw null;
        }
        composerImpl.g0();
        if (composerImpl.G()) {
            composerImpl.o(factory);
        } else {
            composerImpl.s0();
        }
        Updater.a(composerImpl, policy, ComposeUiNode.Companion.c());
        Updater.a(composerImpl, localMap, ComposeUiNode.Companion.d());
        new_ setter1 = ComposeUiNode.Companion.b();
        if (composerImpl.G() || !f8.aux.o(composerImpl.R(), keyHash1)) {
            GeneralHelpers.recordCall(keyHash1, composerImpl, keyHash1, setter1);
        }
        GeneralHelpers.invokeLambdaWithKey(0, content1, SkippableUpdater.a(composerImpl), composerImpl, 2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        composerImpl.d0(1089880099);
        Object slot5 = composerImpl.R();
        if (slot5 == Composer.Companion.a()) {
            slot5 = rowScope.c(Modifier.Companion);
            composerImpl.p0(slot5);
        }
        Modifier labelModifier = (Modifier) slot5;
        composerImpl.x();
        String labelText = state.getTitleLabel();
        AppTypography typography = this.typography;
        typography.getClass();
        TextKt.b(labelText, labelModifier, textColorValue, 0L, null, null, null, 0L, null, null, 0L, maxLinesValue, false, 0, 0, null, AppTypography.captionText(composerImpl), composerImpl, 48, 48, 63480);
        composerImpl.d0(1089880327);
        Object slot6 = composerImpl.R();
        if (slot6 == Composer.Companion.a()) {
            slot6 = RowScope.b(rowScope, Modifier.Companion, 1.0F);
            composerImpl.p0(slot6);
        }
        Modifier spacerModifier = (Modifier) slot6;
        composerImpl.x();
        SpacerKt.a(spacerModifier, composerImpl);
        composerImpl.d0(1089880390);
        boolean lengthChangedSection = composerImpl.g(sectionTitle);
        Object slot7 = composerImpl.R();
        if (lengthChangedSection || slot7 == Composer.Companion.a()) {
            slot7 = sectionTitle.length();
            composerImpl.p0(slot7);
        }
        int titleLength = ((Number) slot7).intValue();
        composerImpl.x();
        TextStyle titleStyle = AppTypography.titleMedium(composerImpl);
        composerImpl.d0(1089880521);
        boolean lengthChanged = composerImpl.e(titleLength);
        ThemeColors highlight = highlightColors;
        // The counter color is keyed on the length and on highlightColors. A title of 50
        // characters keeps the text color. At 51 characters, both the number and the text after it
        // switch to the error color.
        boolean colorChanged = lengthChanged | composerImpl.g(highlight);
        Object slot8 = composerImpl.R();
        if (colorChanged || slot8 == Composer.Companion.a()) {
            // The length counter switches color once the title exceeds 50 characters
            slot8 = Color.a(titleLength > 50 ? highlight.getErrorColor() : highlight.getTextColor());
            composerImpl.p0(slot8);
        }
        long counterColor = ((Color) slot8).k();
        composerImpl.x();
        composerImpl.d0(1089880673);
        Object slot9 = composerImpl.R();
        if (slot9 == Composer.Companion.a()) {
            slot9 = rowScope.c(Modifier.Companion);
            composerImpl.p0(slot9);
        }
        Modifier counterModifier = (Modifier) slot9;
        composerImpl.x();
        composerImpl.d0(1089880730);
        boolean lengthChanged2 = composerImpl.e(titleLength);
        Object slot10 = composerImpl.R();
        if (lengthChanged2 || slot10 == Composer.Companion.a()) {
            slot10 = String.valueOf(titleLength);
            composerImpl.p0(slot10);
        }
        String counterText = (String) slot10;
        composerImpl.x();
        // The style from the first pass is remembered with no key. That same first-pass style is
        // also used for the text that follows the counter.
        composerImpl.d0(1089880795);
        Object slot11 = composerImpl.R();
        if (slot11 == Composer.Companion.a()) {
            composerImpl.p0(titleStyle);
            slot11 = titleStyle;
        }
        TextStyle counterStyle = (TextStyle) slot11;
        composerImpl.x();
        // The counter shows the raw length, for example "37" for a 37-character title.
        TextKt.b(counterText, counterModifier, counterColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, counterStyle, composerImpl, 48, 1572864, 65528);
        composerImpl.d0(1089880890);
        Object slot12 = composerImpl.R();
        if (slot12 == Composer.Companion.a()) {
            slot12 = StringResources._of50;
            composerImpl.p0(slot12);
        }
        int ofFiftyRes = ((Number) slot12).intValue();
        composerImpl.x();
        composerImpl.d0(1089880952);
        Object slot13 = composerImpl.R();
        if (slot13 == Composer.Companion.a()) {
            slot13 = rowScope.c(Modifier.Companion);
            composerImpl.p0(slot13);
        }
        Modifier ofFiftyModifier = (Modifier) slot13;
        composerImpl.x();
        // This text is drawn right after the number, in the same counterColor.
        String ofFiftyText = StringResources_androidKt.a(ofFiftyRes, composerImpl);
        composerImpl.d0(1089881053);
        Object slot14 = composerImpl.R();
        if (slot14 == Composer.Companion.a()) {
            composerImpl.p0(titleStyle);
            slot14 = titleStyle;
        }
        TextStyle ofFiftyStyle = (TextStyle) slot14;
        composerImpl.x();
        TextKt.b(ofFiftyText, ofFiftyModifier, counterColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ofFiftyStyle, composerImpl, 48, 1572864, 65528);
        composerImpl.x();
        composerImpl.w();
        composerImpl.x();
        composerImpl.x();
        composerImpl.d0(880311);
        do_ onDoneLocal = this.onDone;
        // Keyed on onDone only. onEnterPressed and saveFocusRequester are captured whenever it is
        // rebuilt.
        boolean onDoneChanged = composerImpl.i(onDoneLocal);
        Object slot15 = composerImpl.R();
        FocusRequester saveFocus = this.saveFocusRequester;
        new_ onEnterPressedLocal = onEnterPressed;
        if (onDoneChanged || slot15 == Composer.Companion.a()) {
            Modifier.Companion companion = Modifier.Companion;
            Dp.Companion dpCompanion = Dp.Companion;
            // Mask 2 leaves the vertical argument at its default, so the padding is 16dp
            // horizontal. saveFocusRequester is attached to this title field.
            slot15 = FocusRequesterModifierKt.a(KeyInputModifierKt.a(SizeKt.d(OffsetKt.b(PaddingKt.j(companion, 16, 0.0F, 2), -4)), new ClickHandler(4, onEnterPressedLocal, onDoneLocal)), saveFocus);
            composerImpl.p0(slot15);
        }
        Modifier titleModifier = (Modifier) slot15;
        composerImpl.x();
        composerImpl.d0(880703);
        Object slot16 = composerImpl.R();
        if (slot16 == Composer.Companion.a()) {
            Object keyboardOptionsDefault = KeyboardOptions.e;
            KeyboardCapitalization.Companion.getClass();
            int capitalization = KeyboardCapitalization.Companion.a();
            KeyboardType.Companion.getClass();
            int keyboardType = KeyboardType.Companion.b();
            ImeAction.Companion.getClass();
            int imeAction = ImeAction.Companion.b();
            slot16 = new KeyboardOptions(capitalization, true, keyboardType, imeAction, 16);
            composerImpl.p0(slot16);
        }
        KeyboardOptions titleOptions = (KeyboardOptions) slot16;
        composerImpl.x();
        // Remembered with no key, so the IME action keeps the onDone captured at first
        // composition. The key handler above is rebuilt when onDone changes and picks up the newer
        // one.
        composerImpl.d0(880960);
        Object slot17 = composerImpl.R();
        if (slot17 == Composer.Companion.a()) {
            Object keyboardActionsDefault = KeyboardActions.g;
            DoneAction doneAction = new DoneAction(onDoneLocal, 0);
            slot17 = new KeyboardActions(null, doneAction, 59);
            composerImpl.p0(slot17);
        }
        KeyboardActions titleActions = (KeyboardActions) slot17;
        composerImpl.x();
        boolean titleIsError = state.isTitleError();
        composerImpl.d0(880642);
        for_ onTitleChangeLocal = this.onTitleChange;
        boolean onTitleChangeChanged = composerImpl.i(onTitleChangeLocal);
        Object slot18 = composerImpl.R();
        if (onTitleChangeChanged || slot18 == Composer.Companion.a()) {
            // Rebuilt when onTitleChange changes, so edits reach the current callback.
            slot18 = new TextChangeAction(0, onTitleChangeLocal);
            composerImpl.p0(slot18);
        }
        for_ titleChangeAction = (for_) slot18;
        composerImpl.x();
        // Title field: single line, with its error state taken from isTitleError.
        TextFieldWrapperKt.TextFieldWrapper(titleModifier, sectionTitle, titleChangeAction, enabled, false, null, null, ComposableLambdaKt.b(composerImpl, 252711681, new FieldLabelContent(state, typography, 0)), null, null, null, titleIsError, null, titleOptions, titleActions, true, 0, this.titleInteractionSource, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, composerImpl, 12582912, 12807168, 0, 134027120);
        composerImpl.d0(881339);
        // The schedule row appears only when isScheduleVisible is true. It uses the arrangement
        // passed in at construction.
        if (adItem.isScheduleVisible()) {
            composerImpl.d0(881436);
            Object slot19 = composerImpl.R();
            if (slot19 == Composer.Companion.a()) {
                slot19 = SizeKt.d(Modifier.Companion);
                composerImpl.p0(slot19);
            }
            Modifier addPhotoModifier = (Modifier) slot19;
            composerImpl.x();
            boolean clickEnabled2 = enabled;
            do_ addPriceAction = onAddPrice;
            composerImpl.d0(693286680);
            MeasurePolicy policy1 = RowKt.a(arrangement, Alignment.Companion.g(), composerImpl);
            composerImpl.d0(-1323940314);
            int keyHash2 = ComposablesKt.a(composerImpl);
            PersistentCompositionLocalMap localMap1 = composerImpl.D();
            do_ factory2 = ComposeUiNode.Companion.a();
            ComposableLambdaImpl content2 = LayoutKt.a(addPhotoModifier);
            if (!(composerImpl.C() instanceof Applier)) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            if (composerImpl.G()) {
                composerImpl.o(factory2);
            } else {
                composerImpl.s0();
            }
            Updater.a(composerImpl, policy1, ComposeUiNode.Companion.c());
            Updater.a(composerImpl, localMap1, ComposeUiNode.Companion.d());
            new_ setter2 = ComposeUiNode.Companion.b();
            if (composerImpl.G() || !f8.aux.o(composerImpl.R(), keyHash2)) {
                GeneralHelpers.recordCall(keyHash2, composerImpl, keyHash2, setter2);
            }
            GeneralHelpers.invokeLambdaWithKey(0, content2, SkippableUpdater.a(composerImpl), composerImpl, 2058660585);
            composerImpl.d0(1089882458);
            Object slot20 = composerImpl.R();
            if (slot20 == Composer.Companion.a()) {
                slot20 = Dimens.add_price_list_width;
                composerImpl.p0(slot20);
            }
            int addPriceListRes = ((Number) slot20).intValue();
            composerImpl.x();
            float addPriceListWidth = PrimitiveResources_androidKt.a(addPriceListRes, composerImpl);
            Modifier addPriceModifier = SizeKt.n(Modifier.Companion, addPriceListWidth, 0.0F, 2);
            Dp.Companion dpCompanion = Dp.Companion;
            // Mask 13 leaves only the top value set, giving 4dp above the content.
            PaddingValuesImpl paddingImpl = PaddingKt.d(0.0F, 4, 0.0F, 0.0F, 13);
            int alarm = DrawableIds.alarm;
            ImageAttributes2 imageAttributes = new ImageAttributes2(alarm, 22);
            String sectionText = adItem.getScheduleText();
            TextAttributes2 sectionAttributes = new TextAttributes2(sectionText, 0L, 0L, null, 62);
            composerImpl.d0(1089882995);
            TextAttributes2 localTimeAttributes;
            // The local-time text is built only when isLocalTime is true. Otherwise null is passed
            // in its place.
            if (state.isLocalTime()) {
                composerImpl.d0(1089883078);
                Object slot21 = composerImpl.R();
                if (slot21 == Composer.Companion.a()) {
                    slot21 = StringResources.local_time;
                    composerImpl.p0(slot21);
                }
                int localTimeRes = ((Number) slot21).intValue();
                composerImpl.x();
                String localTimeText = StringResources_androidKt.a(localTimeRes, composerImpl);
                localTimeAttributes = new TextAttributes2(localTimeText, 0L, 0L, null, 62);
            } else {
                localTimeAttributes = null;
            }
            composerImpl.x();
            ButtonStyles.IconTextButton(addPriceModifier, null, clickEnabled2, false, null, null, null, null, null, null, null, paddingImpl, null, imageAttributes, sectionAttributes, localTimeAttributes, null, addPriceAction, composerImpl, 0, 48, 71674);
            composerImpl.x();
            composerImpl.w();
            composerImpl.x();
            composerImpl.x();
        }
        composerImpl.x();
        composerImpl.d0(882444);
        FocusRequester descriptionFocus = this.descriptionFocusRequester;
        boolean showPrice = this.showPriceField;
        FocusRequester priceFocus = this.priceFocusRequester;
        // The price label and price field are composed only while showPriceField is true.
        if (showPrice) {
            composerImpl.d0(882512);
            Object slot19 = composerImpl.R();
            if (slot19 == Composer.Companion.a()) {
                slot19 = StringResources.PriceColon;
                composerImpl.p0(slot19);
            }
            int priceColonRes = ((Number) slot19).intValue();
            composerImpl.x();
            Object slot20 = StringResources_androidKt.a(priceColonRes, composerImpl);
            composerImpl.d0(882580);
            Object slot21 = composerImpl.R();
            if (slot21 == Composer.Companion.a()) {
                Modifier.Companion companion = Modifier.Companion;
                float padding = 16;
                Dp.Companion dpCompanion = Dp.Companion;
                slot21 = SizeKt.d(PaddingKt.l(companion, padding, padding, padding, 0.0F, 8));
                composerImpl.p0(slot21);
            }
            Modifier priceLabelModifier = (Modifier) slot21;
            composerImpl.x();
            composerImpl.d0(882726);
            Object slot22 = composerImpl.R();
            // Remembered with no key, so the label resolved at first composition is the one shown.
            // Resolving it again on later passes does not change it.
            if (slot22 == Composer.Companion.a()) {
                composerImpl.p0(slot20);
            } else {
                slot20 = slot22;
            }
            String priceLabel = (String) slot20;
            composerImpl.x();
            TextStyle priceLabelStyle = AppTypography.captionText(composerImpl);
            TextKt.b(priceLabel, priceLabelModifier, this.textColor, 0L, null, null, null, 0L, null, null, 0L, this.maxLines, false, 0, 0, null, priceLabelStyle, composerImpl, 54, 48, 63480);
            composerImpl.d0(882899);
            Object slot23 = adItem.getPrice();
            composerImpl.d0(1089883788);
            boolean priceChanged = composerImpl.g(slot23);
            Object slot24 = composerImpl.R();
            if (priceChanged || slot24 == Composer.Companion.a()) {
                composerImpl.p0(slot23);
            } else {
                slot23 = slot24;
            }
            String priceText = (String) slot23;
            composerImpl.x();
            composerImpl.x();
            composerImpl.d0(882978);
            // The selection arrives from state packed in a long. It is wrapped in a TextRange and
            // read back out, and the result is remembered for each new value.
            long selectionRange = state.getPriceSelection();
            composerImpl.d0(1089883872);
            boolean selectionChanged = composerImpl.f(selectionRange);
            Object slot25 = composerImpl.R();
            if (selectionChanged || slot25 == Composer.Companion.a()) {
                slot25 = TextRange.a(selectionRange);
                composerImpl.p0(slot25);
            }
            long selectionEnd = ((TextRange) slot25).i();
            composerImpl.x();
            composerImpl.x();
            composerImpl.d0(883062);
            // The field value is rebuilt whenever the text or the selection changes, so the cursor
            // held in state is applied after each edit.
            boolean valueChanged = composerImpl.g(priceText) | composerImpl.f(selectionEnd);
            Object slot26 = composerImpl.R();
            if (valueChanged || slot26 == Composer.Companion.a()) {
                slot26 = new TextFieldValue(priceText, selectionEnd, 4);
                composerImpl.p0(slot26);
            }
            TextFieldValue priceValue = (TextFieldValue) slot26;
            composerImpl.x();
            composerImpl.d0(883251);
            Object slot27 = composerImpl.R();
            if (slot27 == Composer.Companion.a()) {
                Modifier.Companion companion = Modifier.Companion;
                Dp.Companion dpCompanion = Dp.Companion;
                // Remembered with no key. The price field carries descriptionFocusRequester, and
                // its key handler keeps the onEnterPressed and priceFocusRequester from first
                // composition.
                slot27 = FocusRequesterModifierKt.a(KeyInputModifierKt.a(SizeKt.d(OffsetKt.b(PaddingKt.j(companion, 16, 0.0F, 2), -4)), new ClickHandler(5, onEnterPressedLocal, priceFocus)), descriptionFocus);
                composerImpl.p0(slot27);
            }
            Modifier priceFieldModifier = (Modifier) slot27;
            composerImpl.x();
            composerImpl.d0(883764);
            Object slot28 = composerImpl.R();
            if (slot28 == Composer.Companion.a()) {
                Object keyboardOptionsDefault = KeyboardOptions.e;
                KeyboardType.Companion.getClass();
                int keyboardType = KeyboardType.Companion.a();
                ImeAction.Companion.getClass();
                int imeAction = ImeAction.Companion.b();
                slot28 = new KeyboardOptions(0, false, keyboardType, imeAction, 19);
                composerImpl.p0(slot28);
            }
            KeyboardOptions priceOptions = (KeyboardOptions) slot28;
            composerImpl.x();
            composerImpl.d0(883938);
            Object slot29 = composerImpl.R();
            if (slot29 == Composer.Companion.a()) {
                Object keyboardActionsDefault = KeyboardActions.g;
                ActionHandler priceActionHandler = new ActionHandler(priceFocus, 4);
                slot29 = new KeyboardActions(null, priceActionHandler, 59);
                composerImpl.p0(slot29);
            }
            KeyboardActions priceActions = (KeyboardActions) slot29;
            composerImpl.x();
            // priceEnabled holds isPriceError. It is passed in the same position as titleIsError
            // in the title field.
            boolean priceEnabled = state.isPriceError();
            composerImpl.d0(883606);
            new_ onPriceFocusChangedLocal = this.onPriceFocusChanged;
            boolean onPriceFocusChangedChanged = composerImpl.i(onPriceFocusChangedLocal);
            Object slot30 = composerImpl.R();
            if (onPriceFocusChangedChanged || slot30 == Composer.Companion.a()) {
                // Edits to the price are reported through onPriceFocusChanged. The wrapper is
                // rebuilt when that callback changes.
                slot30 = new TextFieldValueChangeAction(onPriceFocusChangedLocal, 0);
                composerImpl.p0(slot30);
            }
            for_ onPriceFocusChangedFn = (for_) slot30;
            composerImpl.x();
            TextFieldWrapperKt.TextFieldValueWrapper(priceFieldModifier, priceValue, onPriceFocusChangedFn, enabled, false, null, null, ComposableHolder.composable, null, null, null, priceEnabled, null, priceOptions, priceActions, true, 0, priceInteractionSource, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, composerImpl, 12582918, 12807168, 0, 134027120);
        }
        composerImpl.x();
        composerImpl.d0(884279);
        Object slot19 = composerImpl.R();
        if (slot19 == Composer.Companion.a()) {
            slot19 = StringResources.DescriptionCln;
            composerImpl.p0(slot19);
        }
        int descriptionRes = ((Number) slot19).intValue();
        composerImpl.x();
        Object slot20 = StringResources_androidKt.a(descriptionRes, composerImpl);
        composerImpl.d0(884349);
        Object slot21 = composerImpl.R();
        if (slot21 == Composer.Companion.a()) {
            Modifier.Companion companion = Modifier.Companion;
            float padding = 16;
            Dp.Companion dpCompanion = Dp.Companion;
            // Mask 8 defaults the bottom argument, giving 16dp start, 20dp top and 16dp end.
            slot21 = SizeKt.d(PaddingKt.l(companion, padding, 20, padding, 0.0F, 8));
            composerImpl.p0(slot21);
        }
        Modifier descriptionLabelModifier = (Modifier) slot21;
        composerImpl.x();
        composerImpl.d0(884490);
        Object slot22 = composerImpl.R();
        if (slot22 == Composer.Companion.a()) {
            composerImpl.p0(slot20);
        } else {
            slot20 = slot22;
        }
        String descriptionLabel = (String) slot20;
        composerImpl.x();
        TextStyle descriptionLabelStyle = AppTypography.captionText(composerImpl);
        TextKt.b(descriptionLabel, descriptionLabelModifier, this.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionLabelStyle, composerImpl, 54, 0, 65528);
        composerImpl.d0(884645);
        Object slot23 = composerImpl.R();
        if (slot23 == Composer.Companion.a()) {
            slot23 = IntegerResources.ad_edit_lines;
            composerImpl.p0(slot23);
        }
        int descriptionLinesRes = ((Number) slot23).intValue();
        composerImpl.x();
        // The line count comes from an integer resource. The value read at first composition is
        // remembered with no key and used from then on.
        int descriptionLines = PrimitiveResources_androidKt.b(descriptionLinesRes, composerImpl);
        composerImpl.d0(884721);
        Object slot24 = composerImpl.R();
        if (slot24 == Composer.Companion.a()) {
            Modifier.Companion companion = Modifier.Companion;
            Dp.Companion dpCompanion = Dp.Companion;
            // priceFocusRequester is attached to the description field.
            slot24 = FocusRequesterModifierKt.a(SizeKt.d(OffsetKt.b(PaddingKt.j(companion, 16, 0.0F, 2), -4)), priceFocus);
            composerImpl.p0(slot24);
        }
        Modifier descriptionModifier = (Modifier) slot24;
        composerImpl.x();
        String descriptionText = adItem.getDescription();
        composerImpl.d0(885165);
        Object slot25 = composerImpl.R();
        if (slot25 == Composer.Companion.a()) {
            KeyboardType.Companion.getClass();
            int keyboardType = KeyboardType.Companion.b();
            ImeAction.Companion.getClass();
            int imeAction = ImeAction.Companion.a();
            KeyboardCapitalization.Companion.getClass();
            int capitalizationDescription = KeyboardCapitalization.Companion.a();
            slot25 = new KeyboardOptions(capitalizationDescription, true, keyboardType, imeAction, 16);
            composerImpl.p0(slot25);
        }
        KeyboardOptions descriptionOptions = (KeyboardOptions) slot25;
        composerImpl.x();
        composerImpl.d0(885418);
        Object slot26 = composerImpl.R();
        if (slot26 == Composer.Companion.a()) {
            slot26 = descriptionLines;
            composerImpl.p0(slot26);
        }
        int descriptionMaxLines = ((Number) slot26).intValue();
        composerImpl.x();
        boolean isDescriptionValid = state.isDescriptionError();
        // Description field: multi-line, capped at descriptionMaxLines, with no keyboard actions.
        // Edits are reported through onPriceChange, and the error flag comes from
        // isDescriptionError.
        TextFieldWrapperKt.TextFieldWrapper(descriptionModifier, descriptionText, onPriceChange, enabled, false, null, null, ComposableLambdaKt.b(composerImpl, -1342052950, new FieldLabelContent(state, typography, 1)), null, null, null, isDescriptionValid, null, descriptionOptions, null, false, descriptionMaxLines, descriptionInteractionSource, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, composerImpl, 12582918, 14158848, 0, 134010736);
        composerImpl.d0(885648);
        Object slot27 = composerImpl.R();
        if (slot27 == Composer.Companion.a()) {
            slot27 = Dimens.ad_actions_padding;
            composerImpl.p0(slot27);
        }
        int actionsPaddingRes = ((Number) slot27).intValue();
        composerImpl.x();
        float actionsPadding = PrimitiveResources_androidKt.a(actionsPaddingRes, composerImpl);
        composerImpl.d0(885720);
        // Rebuilt only when the resolved padding value changes.
        boolean actionsChanged = composerImpl.d(actionsPadding);
        Object slot28 = composerImpl.R();
        if (actionsChanged || slot28 == Composer.Companion.a()) {
            Modifier.Companion companion = Modifier.Companion;
            Dp.Companion dpCompanion = Dp.Companion;
            slot28 = SizeKt.d(PaddingKt.k(companion, actionsPadding, 1, actionsPadding, 8));
            composerImpl.p0(slot28);
        }
        Modifier actionsModifier = (Modifier) slot28;
        composerImpl.x();
        do_ onSaveLocal = onSave;
        boolean clickEnabled3 = enabled;
        do_ onPublishLocal = onPublish;
        composerImpl.d0(693286680);
        MeasurePolicy policy2 = RowKt.a(Arrangement.b(), Alignment.Companion.g(), composerImpl);
        composerImpl.d0(-1323940314);
        int keyHash3 = ComposablesKt.a(composerImpl);
        PersistentCompositionLocalMap localMap2 = composerImpl.D();
        do_ factory4 = ComposeUiNode.Companion.a();
        ComposableLambdaImpl content4 = LayoutKt.a(actionsModifier);
        if (!(composerImpl.C() instanceof Applier)) {
            ComposablesKt.c();
            throw null;
        }
        composerImpl.g0();
        if (composerImpl.G()) {
            composerImpl.o(factory4);
        } else {
            composerImpl.s0();
        }
        Updater.a(composerImpl, policy2, ComposeUiNode.Companion.c());
        Updater.a(composerImpl, localMap2, ComposeUiNode.Companion.d());
        new_ setter3 = ComposeUiNode.Companion.b();
        if (composerImpl.G() || !f8.aux.o(composerImpl.R(), keyHash3)) {
            GeneralHelpers.recordCall(keyHash3, composerImpl, keyHash3, setter3);
        }
        GeneralHelpers.invokeLambdaWithKey(0, content4, SkippableUpdater.a(composerImpl), composerImpl, 2058660585);
        composerImpl.d0(1089886814);
        Object slot29 = composerImpl.R();
        if (slot29 == Composer.Companion.a()) {
            slot29 = StringResources.Save;
            composerImpl.p0(slot29);
        }
        int saveRes = ((Number) slot29).intValue();
        composerImpl.x();
        Object slot30 = StringResources_androidKt.a(saveRes, composerImpl);
        composerImpl.d0(1089886880);
        Object slot31 = composerImpl.R();
        if (slot31 == Composer.Companion.a()) {
            slot31 = RowScope.b(rowScope, Modifier.Companion, 1.0F);
            composerImpl.p0(slot31);
        }
        Modifier saveModifier = (Modifier) slot31;
        composerImpl.x();
        composerImpl.d0(1089886962);
        Object slot32 = composerImpl.R();
        if (slot32 == Composer.Companion.a()) {
            slot32 = slot30;
            composerImpl.p0(slot32);
        } else {
            slot30 = slot32;
        }
        String saveText = (String) slot30;
        composerImpl.x();
        // The save entry depends only on enabled. Its label is remembered from first composition.
        MessageBannerKt.MessageBanner(saveModifier, onSaveLocal, clickEnabled3, saveText, false, composerImpl, 3078, 16);
        composerImpl.d0(1089887062);
        Object slot33 = composerImpl.R();
        if (slot33 == Composer.Companion.a()) {
            slot33 = StringResources.Publish;
            composerImpl.p0(slot33);
        }
        int publishRes = ((Number) slot33).intValue();
        composerImpl.x();
        Object slot34 = StringResources_androidKt.a(publishRes, composerImpl);
        Modifier publishModifier = RowScope.b(rowScope, Modifier.Companion, 1.0F);
        composerImpl.d0(1089887203);
        Object slot35 = composerImpl.R();
        if (slot35 == Composer.Companion.a()) {
            slot35 = slot34;
            composerImpl.p0(slot35);
        } else {
            slot34 = slot35;
        }
        String publishText = (String) slot34;
        composerImpl.x();
        // Publish also requires canPublish, which is read on every pass. The label is remembered
        // from first composition.
        MessageBannerKt.MessageBanner(publishModifier, onPublishLocal, state.canPublish() && clickEnabled3, publishText, true, composerImpl, 27648, 0);
        composerImpl.x();
        composerImpl.w();
        composerImpl.x();
        composerImpl.x();
        // Move focus where the state asks for it, then clear the request
        if (state.shouldFocusTitle()) {
            // This runs during composition on every pass where the flag is set. The callback given
            // FALSE therefore has to clear shouldFocusTitle, or focus is requested again on each
            // recomposition. titleFocusRequester was handed to OtpField, so focus moves there, not
            // to the title text field.
            titleFocusRequester.b();
            onTitleFocusChanged.invoke(Boolean.FALSE);
        }
        if (state.shouldFocusPrice()) {
            // priceFocusRequester is attached to the description field, so shouldFocusPrice moves
            // focus to the description text field.
            priceFocus.b();
            onPriceFocusChangedAction.invoke(Boolean.FALSE);
        }
        if (state.shouldFocusDescription()) {
            // descriptionFocusRequester is attached only to the price field, and that field is
            // composed only while showPriceField is true. When the price field is hidden, nothing
            // is attached to this requester.
            descriptionFocus.b();
            onDescriptionFocusChanged.invoke(Boolean.FALSE);
        }
        if (state.shouldFocusSave()) {
            // saveFocusRequester is attached to the title text field, so shouldFocusSave moves
            // focus there. If several flags are set in one pass, all requests run in this order
            // and the last one decides where focus ends up.
            saveFocus.b();
            onSaveFocusChanged.invoke(Boolean.FALSE);
        }
    }
}
