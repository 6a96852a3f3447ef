/*
 * Renders the ad editing screen as a composable body. It reads theme values and the form model's
 * state, and remembers focus requesters, interaction sources and model-bound callbacks in the
 * composer's slot table. It also tracks three window inset heights in snapshot state, then passes
 * everything to AdScaffoldHost.AdScaffold with AdEditColumnContent as its content. Remembered
 * slots are read strictly by position, so the sequence of groups and rememberedValue reads must
 * stay identical across recompositions. The inset states are seeded once from the root view's
 * insets and are otherwise handed to a LaunchedEffect started on first composition.
 */
package ad_edit.ui;

import app.ad.ui.ActionTask;
import app.ad.ui.KeyedCallback;
import app.imagepager.AdScaffoldHost;
import app.imagepager.FocusManager2;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.theme.ColorScheme2;
import app.theme.ThemeColors;
import app.theme.ThemeDimensions;
import app.theme.ThemeLocals;
import app.ui.GeneralHelpers;
import app.ui.ThemedBaseActivity;

import android.view.View;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Density;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextOverflowJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AdEditScreen2 extends Lambda implements Function2 {
    /**
     * Form model whose state and UI state drive the screen; each model-bound callback below is
     * rebuilt when a different instance is passed in.
     */
    public final AdEditFormModel advertisement;
    /**
     * Picks between the white or dark variants of the loading and delete icons.
     */
    public final boolean darkTheme;
    public final ThemedBaseActivity scope;
    public final Function3 onRetry;
    public final Function0 onBack;
    public final Function2 callback;
    public final Function0 onClick;
    public final Function1 onFocus;
    public final Function0 onClose;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onReset;
    public final Function0 onSave;
    public final Function0 onPublish;

    public AdEditScreen2(AdEditFormModel advertisement, boolean darkTheme, ThemedBaseActivity scope, Function3 onRetry, Function0 onBack, Function2 callback, Function0 onClick, Function1 onFocus, Function0 onClose, Function1 onSelect, Function1 onChange, Function0 onReset, Function0 onSave, Function0 onPublish) {
        super(2);
        this.advertisement = advertisement;
        this.darkTheme = darkTheme;
        this.scope = scope;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.callback = callback;
        this.onClick = onClick;
        this.onFocus = onFocus;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onReset = onReset;
        this.onSave = onSave;
        this.onPublish = onPublish;
    }

    /**
     * Reads the current int of an inset state by casting to SnapshotMutableIntStateImpl, so a
     * MutableIntState of any other class throws ClassCastException. Reading during composition
     * subscribes the caller to later writes.
     */
    public static final int firstInsetValue(MutableIntState state) {
        return ((SnapshotMutableIntStateImpl) state).getIntValue();
    }

    /**
     * Same read and the same cast requirement as firstInsetValue.
     */
    public static final int secondInsetValue(MutableIntState state) {
        return ((SnapshotMutableIntStateImpl) state).getIntValue();
    }

    /**
     * Same read and the same cast requirement as firstInsetValue.
     */
    public static final int thirdInsetValue(MutableIntState state) {
        return ((SnapshotMutableIntStateImpl) state).getIntValue();
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Keeps only bits 0, 1 and 3 of the changed mask, and a result of exactly 2 is the case
        // tested next.
        int changedBits = ((Number) changedArg).intValue() & 0xb;
        Unit unit = Unit.INSTANCE;
        // Inputs unchanged: skip to the end of the group when the composer allows it
        if (changedBits == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return unit;
            }
        }
        // Two colour sets are read: ThemeColors from AppTheme and a ColorScheme2 whose primary
        // colour becomes the accent passed to the content.
        ProvidableCompositionLocal colorsLocal = AppTheme.getLocalColors();
        ComposerImpl impl = (ComposerImpl) composer;
        ThemeColors colors = (ThemeColors) impl.consume(colorsLocal);
        ColorScheme2 scheme = (ColorScheme2) impl.consume(ThemeLocals.getLocalColors());
        long accentColor = scheme.primary;
        // The editor's column (AdEditColumnContent) takes the typography where the call below
        // passes extras, and the theme dimensions where it passes typography.
        ThemeDimensions typography = (ThemeDimensions) impl.consume(AppTheme.localDarkColors);
        AppTypography extras = (AppTypography) impl.consume(AppTheme.localLightColors);
        // The view supplies the root window insets and is handed to the inset effect, while
        // density is passed through to the content.
        View view = (View) impl.consume(AndroidCompositionLocals_androidKt.getLocalView());
        Density density = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
        AdEditFormModel advertisement = this.advertisement;
        // Flags read from the model on each composition: locked from the UI state, and isNew and
        // editable from the edit state. editable is passed on under the name processing.
        AdEditState editState = advertisement.getState();
        FocusManager2 form = advertisement.getUiState();
        boolean locked = form.locked;
        boolean isNew = editState.isNew;
        boolean processing = editState.editable;
        // One group remembers four FocusRequesters and three MutableInteractionSources with no
        // keys, so each is created on first composition only and the same objects survive every
        // recomposition. Adding or reordering a slot here shifts which object each later read
        // returns.
        impl.startReplaceableGroup(-67578664);
        Object focusSlot = impl.rememberedValue();
        Composer.Companion.getClass();
        Object empty = Composer.Companion.getEmpty();
        if (focusSlot == empty) {
            focusSlot = new FocusRequester();
            impl.updateRememberedValue(focusSlot);
        }
        FocusRequester focusRequester = (FocusRequester) focusSlot;
        // Each slot after the first is fetched through GeneralHelpers.nextGroupValue with its own
        // group key, and the empty-sentinel check creates the object only once.
        Object secondFocusSlot = GeneralHelpers.nextGroupValue(impl, false, -67578606);
        if (secondFocusSlot == empty) {
            secondFocusSlot = new FocusRequester();
            impl.updateRememberedValue(secondFocusSlot);
        }
        FocusRequester secondRequester = (FocusRequester) secondFocusSlot;
        Object sourceSlot = GeneralHelpers.nextGroupValue(impl, false, -67578540);
        if (sourceSlot == empty) {
            sourceSlot = InteractionSourceKt.MutableInteractionSource();
            impl.updateRememberedValue(sourceSlot);
        }
        MutableInteractionSource interactionSource = (MutableInteractionSource) sourceSlot;
        Object thirdFocusSlot = GeneralHelpers.nextGroupValue(impl, false, -67578470);
        if (thirdFocusSlot == empty) {
            thirdFocusSlot = new FocusRequester();
            impl.updateRememberedValue(thirdFocusSlot);
        }
        FocusRequester thirdRequester = (FocusRequester) thirdFocusSlot;
        Object secondSourceSlot = GeneralHelpers.nextGroupValue(impl, false, -67578402);
        if (secondSourceSlot == empty) {
            secondSourceSlot = InteractionSourceKt.MutableInteractionSource();
            impl.updateRememberedValue(secondSourceSlot);
        }
        MutableInteractionSource secondSource = (MutableInteractionSource) secondSourceSlot;
        Object fourthFocusSlot = GeneralHelpers.nextGroupValue(impl, false, -67578335);
        if (fourthFocusSlot == empty) {
            fourthFocusSlot = new FocusRequester();
            impl.updateRememberedValue(fourthFocusSlot);
        }
        FocusRequester fourthRequester = (FocusRequester) fourthFocusSlot;
        Object thirdSourceSlot = GeneralHelpers.nextGroupValue(impl, false, -67578270);
        if (thirdSourceSlot == empty) {
            thirdSourceSlot = InteractionSourceKt.MutableInteractionSource();
            impl.updateRememberedValue(thirdSourceSlot);
        }
        MutableInteractionSource thirdSource = (MutableInteractionSource) thirdSourceSlot;
        impl.endReplaceableGroup();
        // From here on, each callback is remembered keyed on the model, so
        // impl.changed(advertisement) rebuilds it when a different instance arrives and it never
        // captures an outdated model. Each lambda class receives the model plus a small integer,
        // and the same class appears with several integers (ShortFieldLambda with 0 to 5). Each
        // result is wired to a different content parameter.
        impl.startReplaceableGroup(-67578209);
        boolean clickChanged = impl.changed(advertisement);
        Object clickSlot = impl.rememberedValue();
        if (clickChanged || clickSlot == empty) {
            // ActionTask also captures the second and third remembered focus requesters, so it
            // stays bound to those exact instances.
            clickSlot = new ActionTask(advertisement, secondRequester, thirdRequester, 1);
            impl.updateRememberedValue(clickSlot);
        }
        Function0 clickAction = (Function0) clickSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577963);
        boolean focusChanged = impl.changed(advertisement);
        Object focusActionSlot = impl.rememberedValue();
        if (focusChanged || focusActionSlot == empty) {
            focusActionSlot = new ShortFieldLambda(advertisement, 5);
            impl.updateRememberedValue(focusActionSlot);
        }
        Function1 focusAction = (Function1) focusActionSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577867);
        boolean changeChanged = impl.changed(advertisement);
        Object changeSlot = impl.rememberedValue();
        if (changeChanged || changeSlot == empty) {
            changeSlot = new FlowEmitLambda(advertisement, 0);
            impl.updateRememberedValue(changeSlot);
        }
        Function2 changeAction = (Function2) changeSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577747);
        boolean selectChanged = impl.changed(advertisement);
        Object selectSlot = impl.rememberedValue();
        if (selectChanged || selectSlot == empty) {
            selectSlot = new ShortFieldLambda(advertisement, 4);
            impl.updateRememberedValue(selectSlot);
        }
        Function1 selectAction = (Function1) selectSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577676);
        boolean closeChanged = impl.changed(advertisement);
        Object closeSlot = impl.rememberedValue();
        if (closeChanged || closeSlot == empty) {
            closeSlot = new VoidActionLambda(advertisement, 0);
            impl.updateRememberedValue(closeSlot);
        }
        Function0 closeAction = (Function0) closeSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577592);
        boolean resetChanged = impl.changed(advertisement);
        Object resetSlot = impl.rememberedValue();
        if (resetChanged || resetSlot == empty) {
            resetSlot = new VoidActionLambda(advertisement, 1);
            impl.updateRememberedValue(resetSlot);
        }
        Function0 resetAction = (Function0) resetSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577483);
        boolean textChangeChanged = impl.changed(advertisement);
        Object textChangeSlot = impl.rememberedValue();
        if (textChangeChanged || textChangeSlot == empty) {
            textChangeSlot = new ShortFieldLambda(advertisement, 0);
            impl.updateRememberedValue(textChangeSlot);
        }
        Function1 textChangeAction = (Function1) textChangeSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577380);
        boolean toggleChanged = impl.changed(advertisement);
        Object toggleSlot = impl.rememberedValue();
        if (toggleChanged || toggleSlot == empty) {
            toggleSlot = new ShortFieldLambda(advertisement, 1);
            impl.updateRememberedValue(toggleSlot);
        }
        Function1 toggleAction = (Function1) toggleSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577280);
        boolean valueChanged = impl.changed(advertisement);
        Object valueSlot = impl.rememberedValue();
        if (valueChanged || valueSlot == empty) {
            valueSlot = new ShortFieldLambda(advertisement, 2);
            impl.updateRememberedValue(valueSlot);
        }
        Function1 valueAction = (Function1) valueSlot;
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67577183);
        boolean pickChanged = impl.changed(advertisement);
        Object pickSlot = impl.rememberedValue();
        if (pickChanged || pickSlot == empty) {
            pickSlot = new ShortFieldLambda(advertisement, 3);
            impl.updateRememberedValue(pickSlot);
        }
        Function1 pickAction = (Function1) pickSlot;
        impl.endReplaceableGroup();
        // The title resource id is keyed on isNew: with isNew true the slot holds
        // StringResources.NewAdvertisement, and if isNew turns false on a later composition it is
        // recomputed as EditAdvertisement.
        impl.startReplaceableGroup(-67577071);
        boolean titleResChanged = impl.changed(isNew);
        Object titleResSlot = impl.rememberedValue();
        if (titleResChanged || titleResSlot == empty) {
            titleResSlot = isNew ? StringResources.NewAdvertisement : StringResources.EditAdvertisement;
            impl.updateRememberedValue(titleResSlot);
        }
        int titleRes = ((Number) titleResSlot).intValue();
        impl.endReplaceableGroup();
        Object titleText = StringResources_androidKt.stringResource(titleRes, impl, 0);
        // Both icon ids are keyed on darkTheme; for example, darkTheme true gives
        // loading_image_white and delete_image_icon_dark.
        impl.startReplaceableGroup(-67576961);
        boolean darkTheme = this.darkTheme;
        boolean loadingIconChanged = impl.changed(darkTheme);
        Object loadingIconSlot = impl.rememberedValue();
        if (loadingIconChanged || loadingIconSlot == empty) {
            loadingIconSlot = darkTheme ? DrawableIds.loading_image_white : DrawableIds.loading_image;
            impl.updateRememberedValue(loadingIconSlot);
        }
        int loadingIcon = ((Number) loadingIconSlot).intValue();
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67576842);
        boolean deleteIconChanged = impl.changed(darkTheme);
        Object deleteIconSlot = impl.rememberedValue();
        if (deleteIconChanged || deleteIconSlot == empty) {
            deleteIconSlot = darkTheme ? DrawableIds.delete_image_icon_dark : DrawableIds.delete_image_icon;
            impl.updateRememberedValue(deleteIconSlot);
        }
        int deleteIcon = ((Number) deleteIconSlot).intValue();
        impl.endReplaceableGroup();
        // PreviewLambda.CALLBACK, a visible TextOverflow and a centred Arrangement are constants
        // remembered once with no keys.
        impl.startReplaceableGroup(-67576656);
        Object callbackSlot = impl.rememberedValue();
        if (callbackSlot == empty) {
            callbackSlot = PreviewLambda.CALLBACK;
            impl.updateRememberedValue(callbackSlot);
        }
        Function2 previewCallback = (Function2) callbackSlot;
        Object overflowSlot = GeneralHelpers.nextGroupValue(impl, false, -67576554);
        if (overflowSlot == empty) {
            // TextOverflow is stored boxed because a slot holds an Object, then unboxed back to
            // its int form for the content call.
            TextOverflow.Companion.getClass();
            int overflowType = TextOverflowCompanionJvm.getVisible_gIe3tQ8();
            TextOverflow overflow = TextOverflowJvm.box_impl(overflowType);
            impl.updateRememberedValue(overflow);
            overflowSlot = overflow;
        }
        int overflowValue = TextOverflowJvm.unbox_impl(((TextOverflow) overflowSlot));
        Object arrangementSlot = GeneralHelpers.nextGroupValue(impl, false, -67576494);
        if (arrangementSlot == empty) {
            Arrangement.INSTANCE.getClass();
            arrangementSlot = Arrangement.INSTANCE.getCenter();
            impl.updateRememberedValue(arrangementSlot);
        }
        Arrangement.HorizontalOrVertical arrangement = (Arrangement.HorizontalOrVertical) arrangementSlot;
        impl.endReplaceableGroup();
        // Root insets are null when the view is not attached to a window, and each inset seed
        // below then falls back to 0.
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        // The three inset type masks, 8, 2 and 1, are remembered constants used both for the
        // getInsets seeds and for the inset effect.
        impl.startReplaceableGroup(-67576394);
        Object imeTypeSlot = impl.rememberedValue();
        if (imeTypeSlot == empty) {
            imeTypeSlot = 8;
            impl.updateRememberedValue(imeTypeSlot);
        }
        int imeType = ((Number) imeTypeSlot).intValue();
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67576330);
        Object imeInsetSlot = impl.rememberedValue();
        // Each inset state is seeded only while its slot is empty, that is on first composition.
        // Later changes come only from writes to the state, not from re-reading rootInsets here.
        // The ime and navigation states take the bottom edge and the status state takes the top
        // edge.
        if (imeInsetSlot == empty) {
            Insets insets;
            int bottom;
            if (rootInsets != null && (insets = rootInsets.getInsets(imeType)) != null) {
                bottom = insets.bottom;
            } else {
                bottom = 0;
            }
            imeInsetSlot = SnapshotIntStateKt.mutableIntStateOf(bottom);
            impl.updateRememberedValue(imeInsetSlot);
        }
        MutableIntState imeInset = (MutableIntState) imeInsetSlot;
        Object navigationTypeSlot = GeneralHelpers.nextGroupValue(impl, false, -67576232);
        if (navigationTypeSlot == empty) {
            navigationTypeSlot = 2;
            impl.updateRememberedValue(navigationTypeSlot);
        }
        int navigationType = ((Number) navigationTypeSlot).intValue();
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67576147);
        Object navigationInsetSlot = impl.rememberedValue();
        if (navigationInsetSlot == empty) {
            Insets insets;
            int bottom;
            if (rootInsets != null && (insets = rootInsets.getInsets(navigationType)) != null) {
                bottom = insets.bottom;
            } else {
                bottom = 0;
            }
            navigationInsetSlot = SnapshotIntStateKt.mutableIntStateOf(bottom);
            impl.updateRememberedValue(navigationInsetSlot);
        }
        MutableIntState navigationInset = (MutableIntState) navigationInsetSlot;
        Object statusTypeSlot = GeneralHelpers.nextGroupValue(impl, false, -67576043);
        if (statusTypeSlot == empty) {
            statusTypeSlot = 1;
            impl.updateRememberedValue(statusTypeSlot);
        }
        int statusType = ((Number) statusTypeSlot).intValue();
        impl.endReplaceableGroup();
        impl.startReplaceableGroup(-67575966);
        Object statusInsetSlot = impl.rememberedValue();
        if (statusInsetSlot == empty) {
            Insets insets;
            int top;
            if (rootInsets != null && (insets = rootInsets.getInsets(statusType)) != null) {
                top = insets.top;
            } else {
                top = 0;
            }
            statusInsetSlot = SnapshotIntStateKt.mutableIntStateOf(top);
            impl.updateRememberedValue(statusInsetSlot);
        }
        MutableIntState statusInset = (MutableIntState) statusInsetSlot;
        impl.endReplaceableGroup();
        // Keyed on Unit, so the effect starts once when this body enters composition and is not
        // restarted by recomposition. It receives the view, the three type masks and the same
        // three states the content reads.
        EffectsKt.LaunchedEffect(unit, new InsetsListenerSetup(view, imeType, navigationType, statusType, imeInset, navigationInset, statusInset, null), impl, 0);
        // The title String is remembered keyed on its own value: if the newly resolved text equals
        // the stored one, the stored instance is reused, otherwise the new text replaces it.
        impl.startReplaceableGroup(-67575540);
        boolean titleChanged = impl.changed(titleText);
        Object titleSlot = impl.rememberedValue();
        if (!titleChanged && titleSlot != empty) {
            titleText = titleSlot;
        } else {
            impl.updateRememberedValue(titleText);
        }
        String title = (String) titleText;
        impl.endReplaceableGroup();
        // UI-state values passed to the scaffold: image position and count, the full-size image
        // list, the saving, publishing and changed flags, and the link.
        int currentImage = form.currentImage;
        List images = form.fullSizeImages;
        boolean saving = form.saving;
        boolean publishing = form.publishing;
        int totalImages = form.totalImages;
        boolean changed = form.changed;
        boolean showLink = form.showLink;
        String link = form.link;
        // The link is shown only when showLink is set and the link is non-null and non-empty; for
        // example, showLink true with an empty link gives false.
        boolean linkVisible = showLink && link != null && link.length() != 0;
        ThemedBaseActivity scope = this.scope;
        impl.startReplaceableGroup(-67575125);
        Function3 onRetry = this.onRetry;
        // The non-short-circuit | runs both changedInstance and changed every time, which the
        // composer needs because each call consumes its own slot; short-circuiting would skip one
        // and shift later reads. The callback is rebuilt when the onRetry instance or the link
        // text changes.
        boolean linkChanged = impl.changedInstance(onRetry) | impl.changed(link);
        Object linkSlot = impl.rememberedValue();
        if (linkChanged || linkSlot == empty) {
            linkSlot = new KeyedCallback(onRetry, link, 1);
            impl.updateRememberedValue(linkSlot);
        }
        Function2 linkAction = (Function2) linkSlot;
        impl.endReplaceableGroup();
        // The content lambda is created through composableLambda with a fixed key and tracking on,
        // so the composer can restart it independently. It receives the focus requesters,
        // interaction sources, remembered callbacks, inset states and icon ids built above,
        // together with the screen's external callbacks.
        AdScaffoldHost.AdScaffold(scope, changed, title, saving, publishing, currentImage, totalImages, closeAction, resetAction, linkAction, images, this.onBack, this.callback, linkVisible,
                ComposableLambdaKt.composableLambda(impl, -959743495, true, new AdEditColumnContent(scheme, editState, colors, onClick, density, imeInset, navigationInset, processing, this.onFocus, focusRequester, form, arrangement, clickAction,
                focusAction, thirdSource, locked, extras, accentColor, overflowValue, changeAction, interactionSource, selectAction, secondSource, textChangeAction, thirdRequester, toggleAction, secondRequester,
                valueAction, fourthRequester, pickAction, statusInset, this.onClose, typography, loadingIcon, onSelect, onChange, deleteIcon, previewCallback, onReset, onSave, onPublish)), impl, 8,
                24584, 0);
        return unit;
    }
}
