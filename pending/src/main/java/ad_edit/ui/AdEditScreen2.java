package ad_edit.ui;

import app.ad.ui.ActionTask;
import app.ad.ui.LinkAction;
import app.imagepager.AdScaffoldHost;
import app.imagepager.AdScaffoldState;
import app.resources2.DrawableIds;
import app.resources2.StringResources;
import app.theme.AppTheme;
import app.theme.AppTypography;
import app.theme.ColorScheme2;
import app.theme.ThemeColors;
import app.theme.ThemeExtras;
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

/**
 * Composable body of the ad edit screen. It reads theme locals and the store, keeps per-screen
 * objects (focus requesters, interaction sources, callbacks, inset states) across calls, and
 * passes them all to AdScaffold. The lambdas held as fields are only passed on and never called
 * here.
 */
public final class AdEditScreen2 extends b9.case_ implements a9.new_ {
    public final AdEditStore advertisement;
    public final boolean darkTheme;
    public final ThemedBaseActivity scope;
    public final a9.try_ onRetry;
    public final a9.do_ onBack;
    public final a9.new_ callback;
    public final a9.do_ onClick;
    public final a9.for_ onFocus;
    public final a9.do_ onClose;
    public final a9.for_ onSelect;
    public final a9.for_ onChange;
    public final a9.do_ onReset;
    public final a9.do_ onSave;
    public final a9.do_ onPublish;

    public AdEditScreen2(AdEditStore advertisement, boolean darkTheme, ThemedBaseActivity scope, a9.try_ onRetry, a9.do_ onBack, a9.new_ callback, a9.do_ onClick, a9.for_ onFocus, a9.do_ onClose, a9.for_ onSelect, a9.for_ onChange, a9.do_ onReset, a9.do_ onSave, a9.do_ onPublish) {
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
     * The three inset readers are identical. Each one requires a SnapshotMutableIntStateImpl and
     * throws ClassCastException for any other MutableIntState.
     */
    public static final int firstInsetValue(MutableIntState state) {
        return ((SnapshotMutableIntStateImpl) state).i();
    }

    public static final int secondInsetValue(MutableIntState state) {
        return ((SnapshotMutableIntStateImpl) state).i();
    }

    public static final int thirdInsetValue(MutableIntState state) {
        return ((SnapshotMutableIntStateImpl) state).i();
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the bits kept by mask 0xb count. A value of 2 may take the skip path below; any
        // other value always runs the full body.
        int changedBits = ((Number) changedArg).intValue() & 0xb;
        p8.Byte unit = p8.Byte.a;
        // Inputs unchanged: skip to the end of the group when the composer allows it
        if (changedBits == 2) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.H()) {
                impl.W();
                return unit;
            }
        }
        ProvidableCompositionLocal colorsLocal = AppTheme.getLocalColors();
        ComposerImpl impl = (ComposerImpl) composer;
        ThemeColors colors = (ThemeColors) impl.m(colorsLocal);
        ColorScheme2 scheme = (ColorScheme2) impl.m(ThemeLocals.getLocalColors());
        long accentColor = scheme.accentColor;
        AppTypography typography = (AppTypography) impl.m(AppTheme.LocalTypography);
        ThemeExtras extras = (ThemeExtras) impl.m(AppTheme.LocalThemeExtras);
        View view = (View) impl.m(AndroidCompositionLocals_androidKt.f);
        Density density = (Density) impl.m(CompositionLocalsKt.e);
        AdEditStore advertisement = this.advertisement;
        AdEditState editState = advertisement.getState();
        AdScaffoldState form = advertisement.getForm();
        boolean locked = form.locked;
        boolean isNew = editState.isNew;
        boolean processing = editState.processing;
        // Slots are matched by position, so the reads below must happen in the same order on every
        // call. Adding, removing or conditionally skipping one shifts every later slot.
        impl.d0(-67578664);
        Object focusSlot = impl.R();
        Composer.a_4.getClass();
        Object empty = Composer.Companion.b;
        // The requester is built only when the slot reads as empty. After that the stored
        // requester is read back, so focus targets keep their identity across calls.
        if (focusSlot == empty) {
            focusSlot = new FocusRequester();
            impl.p0(focusSlot);
        }
        FocusRequester focusRequester = (FocusRequester) focusSlot;
        Object secondFocusSlot = GeneralHelpers.nextGroupValue(impl, false, -67578606);
        if (secondFocusSlot == empty) {
            secondFocusSlot = new FocusRequester();
            impl.p0(secondFocusSlot);
        }
        FocusRequester secondRequester = (FocusRequester) secondFocusSlot;
        Object sourceSlot = GeneralHelpers.nextGroupValue(impl, false, -67578540);
        if (sourceSlot == empty) {
            sourceSlot = InteractionSourceKt.a();
            impl.p0(sourceSlot);
        }
        MutableInteractionSource interactionSource = (MutableInteractionSource) sourceSlot;
        Object thirdFocusSlot = GeneralHelpers.nextGroupValue(impl, false, -67578470);
        if (thirdFocusSlot == empty) {
            thirdFocusSlot = new FocusRequester();
            impl.p0(thirdFocusSlot);
        }
        FocusRequester thirdRequester = (FocusRequester) thirdFocusSlot;
        Object secondSourceSlot = GeneralHelpers.nextGroupValue(impl, false, -67578402);
        if (secondSourceSlot == empty) {
            secondSourceSlot = InteractionSourceKt.a();
            impl.p0(secondSourceSlot);
        }
        MutableInteractionSource secondSource = (MutableInteractionSource) secondSourceSlot;
        Object fourthFocusSlot = GeneralHelpers.nextGroupValue(impl, false, -67578335);
        if (fourthFocusSlot == empty) {
            fourthFocusSlot = new FocusRequester();
            impl.p0(fourthFocusSlot);
        }
        FocusRequester fourthRequester = (FocusRequester) fourthFocusSlot;
        Object thirdSourceSlot = GeneralHelpers.nextGroupValue(impl, false, -67578270);
        if (thirdSourceSlot == empty) {
            thirdSourceSlot = InteractionSourceKt.a();
            impl.p0(thirdSourceSlot);
        }
        MutableInteractionSource thirdSource = (MutableInteractionSource) thirdSourceSlot;
        impl.u(false);
        impl.d0(-67578209);
        // Each callback is rebuilt only when the check on the advertisement reports a change or
        // the slot is empty. Otherwise the stored instance, with its captured store, is reused.
        // The trailing number selects the variant.
        boolean clickChanged = impl.g(advertisement);
        Object clickSlot = impl.R();
        if (clickChanged || clickSlot == empty) {
            // Captures the second and third requesters, not the first or fourth.
            clickSlot = new ActionTask(advertisement, secondRequester, thirdRequester, 1);
            impl.p0(clickSlot);
        }
        a9.do_ clickAction = (a9.do_) clickSlot;
        impl.u(false);
        impl.d0(-67577963);
        boolean focusChanged = impl.g(advertisement);
        Object focusActionSlot = impl.R();
        if (focusChanged || focusActionSlot == empty) {
            focusActionSlot = new ShortFieldLambda(advertisement, 5);
            impl.p0(focusActionSlot);
        }
        a9.for_ focusAction = (a9.for_) focusActionSlot;
        impl.u(false);
        impl.d0(-67577867);
        boolean changeChanged = impl.g(advertisement);
        Object changeSlot = impl.R();
        if (changeChanged || changeSlot == empty) {
            changeSlot = new FlowEmitLambda(advertisement, 0);
            impl.p0(changeSlot);
        }
        a9.new_ changeAction = (a9.new_) changeSlot;
        impl.u(false);
        impl.d0(-67577747);
        boolean selectChanged = impl.g(advertisement);
        Object selectSlot = impl.R();
        if (selectChanged || selectSlot == empty) {
            selectSlot = new ShortFieldLambda(advertisement, 4);
            impl.p0(selectSlot);
        }
        a9.for_ selectAction = (a9.for_) selectSlot;
        impl.u(false);
        impl.d0(-67577676);
        boolean closeChanged = impl.g(advertisement);
        Object closeSlot = impl.R();
        if (closeChanged || closeSlot == empty) {
            closeSlot = new VoidActionLambda(advertisement, 0);
            impl.p0(closeSlot);
        }
        a9.do_ closeAction = (a9.do_) closeSlot;
        impl.u(false);
        impl.d0(-67577592);
        boolean resetChanged = impl.g(advertisement);
        Object resetSlot = impl.R();
        if (resetChanged || resetSlot == empty) {
            resetSlot = new VoidActionLambda(advertisement, 1);
            impl.p0(resetSlot);
        }
        a9.do_ resetAction = (a9.do_) resetSlot;
        impl.u(false);
        impl.d0(-67577483);
        boolean textChangeChanged = impl.g(advertisement);
        Object textChangeSlot = impl.R();
        if (textChangeChanged || textChangeSlot == empty) {
            textChangeSlot = new ShortFieldLambda(advertisement, 0);
            impl.p0(textChangeSlot);
        }
        a9.for_ textChangeAction = (a9.for_) textChangeSlot;
        impl.u(false);
        impl.d0(-67577380);
        boolean toggleChanged = impl.g(advertisement);
        Object toggleSlot = impl.R();
        if (toggleChanged || toggleSlot == empty) {
            toggleSlot = new ShortFieldLambda(advertisement, 1);
            impl.p0(toggleSlot);
        }
        a9.for_ toggleAction = (a9.for_) toggleSlot;
        impl.u(false);
        impl.d0(-67577280);
        boolean valueChanged = impl.g(advertisement);
        Object valueSlot = impl.R();
        if (valueChanged || valueSlot == empty) {
            valueSlot = new ShortFieldLambda(advertisement, 2);
            impl.p0(valueSlot);
        }
        a9.for_ valueAction = (a9.for_) valueSlot;
        impl.u(false);
        impl.d0(-67577183);
        boolean pickChanged = impl.g(advertisement);
        Object pickSlot = impl.R();
        if (pickChanged || pickSlot == empty) {
            pickSlot = new ShortFieldLambda(advertisement, 3);
            impl.p0(pickSlot);
        }
        a9.for_ pickAction = (a9.for_) pickSlot;
        impl.u(false);
        impl.d0(-67577071);
        boolean titleResChanged = impl.h(isNew);
        Object titleResSlot = impl.R();
        if (titleResChanged || titleResSlot == empty) {
            // Keyed on isNew, so switching between a new and an existing ad swaps the string
            // resource.
            titleResSlot = isNew ? StringResources.NewAdvertisement : StringResources.EditAdvertisement;
            impl.p0(titleResSlot);
        }
        int titleRes = ((Number) titleResSlot).intValue();
        impl.u(false);
        Object titleText = StringResources_androidKt.a(titleRes, impl);
        impl.d0(-67576961);
        boolean darkTheme = this.darkTheme;
        boolean loadingIconChanged = impl.h(darkTheme);
        Object loadingIconSlot = impl.R();
        if (loadingIconChanged || loadingIconSlot == empty) {
            // Icon resources are keyed on darkTheme, so a theme switch picks the matching variant
            // on the next call.
            loadingIconSlot = darkTheme ? DrawableIds.loading_image_white : DrawableIds.loading_image;
            impl.p0(loadingIconSlot);
        }
        int loadingIcon = ((Number) loadingIconSlot).intValue();
        impl.u(false);
        impl.d0(-67576842);
        boolean deleteIconChanged = impl.h(darkTheme);
        Object deleteIconSlot = impl.R();
        if (deleteIconChanged || deleteIconSlot == empty) {
            deleteIconSlot = darkTheme ? DrawableIds.delete_image_icon_dark : DrawableIds.delete_image_icon;
            impl.p0(deleteIconSlot);
        }
        int deleteIcon = ((Number) deleteIconSlot).intValue();
        impl.u(false);
        impl.d0(-67576656);
        // There is no key check here, so the preview callback is stored once and never replaced.
        Object callbackSlot = impl.R();
        if (callbackSlot == empty) {
            callbackSlot = PreviewLambda.CALLBACK;
            impl.p0(callbackSlot);
        }
        a9.new_ previewCallback = (a9.new_) callbackSlot;
        Object overflowSlot = GeneralHelpers.nextGroupValue(impl, false, -67576554);
        if (overflowSlot == empty) {
            TextOverflow.b.getClass();
            int overflowType = TextOverflow.e;
            TextOverflow overflow = new TextOverflow(overflowType);
            impl.p0(overflow);
            overflowSlot = overflow;
        }
        int overflowValue = ((TextOverflow) overflowSlot).a;
        Object arrangementSlot = GeneralHelpers.nextGroupValue(impl, false, -67576494);
        if (arrangementSlot == empty) {
            Arrangement.a_4.getClass();
            arrangementSlot = Arrangement.f;
            impl.p0(arrangementSlot);
        }
        Arrangement.HorizontalOrVertical arrangement = (Arrangement.HorizontalOrVertical) arrangementSlot;
        impl.u(false);
        // Can be null when the view has no root insets yet. Each starting inset below then falls
        // back to 0.
        WindowInsetsCompat rootInsets = ViewCompat.y(view);
        impl.d0(-67576394);
        Object imeTypeSlot = impl.R();
        if (imeTypeSlot == empty) {
            // These are type masks as in WindowInsetsCompat.Type: 8 is ime, 2 is navigation bars,
            // 1 is status bars.
            imeTypeSlot = 8;
            impl.p0(imeTypeSlot);
        }
        int imeType = ((Number) imeTypeSlot).intValue();
        impl.u(false);
        impl.d0(-67576330);
        Object imeInsetSlot = impl.R();
        // The starting value is read only while the slot is empty. Later values must come from
        // writes to the stored state, not from this block.
        if (imeInsetSlot == empty) {
            Insets insets;
            int bottom;
            if (rootInsets != null && (insets = rootInsets.e(imeType)) != null) {
                bottom = insets.d;
            } else {
                bottom = 0;
            }
            imeInsetSlot = SnapshotIntStateKt.a(bottom);
            impl.p0(imeInsetSlot);
        }
        MutableIntState imeInset = (MutableIntState) imeInsetSlot;
        Object navigationTypeSlot = GeneralHelpers.nextGroupValue(impl, false, -67576232);
        if (navigationTypeSlot == empty) {
            navigationTypeSlot = 2;
            impl.p0(navigationTypeSlot);
        }
        int navigationType = ((Number) navigationTypeSlot).intValue();
        impl.u(false);
        impl.d0(-67576147);
        Object navigationInsetSlot = impl.R();
        if (navigationInsetSlot == empty) {
            Insets insets;
            int bottom;
            if (rootInsets != null && (insets = rootInsets.e(navigationType)) != null) {
                bottom = insets.d;
            } else {
                bottom = 0;
            }
            navigationInsetSlot = SnapshotIntStateKt.a(bottom);
            impl.p0(navigationInsetSlot);
        }
        MutableIntState navigationInset = (MutableIntState) navigationInsetSlot;
        Object statusTypeSlot = GeneralHelpers.nextGroupValue(impl, false, -67576043);
        if (statusTypeSlot == empty) {
            statusTypeSlot = 1;
            impl.p0(statusTypeSlot);
        }
        int statusType = ((Number) statusTypeSlot).intValue();
        impl.u(false);
        impl.d0(-67575966);
        Object statusInsetSlot = impl.R();
        if (statusInsetSlot == empty) {
            Insets insets;
            int top;
            if (rootInsets != null && (insets = rootInsets.e(statusType)) != null) {
                top = insets.b;
            } else {
                top = 0;
            }
            statusInsetSlot = SnapshotIntStateKt.a(top);
            impl.p0(statusInsetSlot);
        }
        MutableIntState statusInset = (MutableIntState) statusInsetSlot;
        impl.u(false);
        // The key is the constant unit value, so it is identical on every call.
        EffectsKt.c(unit, new InsetsEffect(view, imeType, navigationType, statusType, imeInset, navigationInset, statusInset, null), impl);
        impl.d0(-67575540);
        // The title string is resolved on every call but stored only when the check reports a
        // difference.
        boolean titleChanged = impl.g(titleText);
        Object titleSlot = impl.R();
        if (!titleChanged && titleSlot != empty) {
            titleText = titleSlot;
        } else {
            impl.p0(titleText);
        }
        String title = (String) titleText;
        impl.u(false);
        int currentImage = form.currentImage;
        List images = form.images;
        boolean saving = form.saving;
        boolean publishing = form.publishing;
        int totalImages = form.totalImages;
        boolean changed = form.changed;
        boolean showLink = form.showLink;
        String link = form.link;
        // Shown only when showLink is set and the link is non-empty. For example, showLink true
        // with link "" or null hides it.
        boolean linkVisible = showLink && link != null && link.length() != 0;
        ThemedBaseActivity scope = this.scope;
        impl.d0(-67575125);
        a9.try_ onRetry = this.onRetry;
        // Uses the non-short-circuit | so both checks always run. With || the second check would
        // be skipped whenever the first reports a change.
        boolean linkChanged = impl.i(onRetry) | impl.g(link);
        Object linkSlot = impl.R();
        if (linkChanged || linkSlot == empty) {
            linkSlot = new LinkAction(onRetry, link, 1);
            impl.p0(linkSlot);
        }
        a9.new_ linkAction = (a9.new_) linkSlot;
        impl.u(false);
        AdScaffoldHost.AdScaffold(scope, changed, title, saving, publishing, currentImage, totalImages, closeAction, resetAction, linkAction, images, this.onBack, this.callback, linkVisible,
                ComposableLambdaKt.b(impl, -959743495,
                new AdEditContent(scheme, editState, colors, onClick, density, imeInset, navigationInset, processing, this.onFocus, focusRequester, form, arrangement, clickAction,
                focusAction, thirdSource, locked, extras, accentColor, overflowValue, changeAction, interactionSource, selectAction, secondSource, textChangeAction, thirdRequester, toggleAction, secondRequester,
                valueAction, fourthRequester, pickAction, statusInset, this.onClose, typography, loadingIcon, onSelect, onChange, deleteIcon, previewCallback, onReset, onSave, onPublish)), impl, 8,
                24584, 0);
        return unit;
    }
}
