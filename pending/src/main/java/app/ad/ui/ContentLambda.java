package app.ad.ui;

import android.content.res.Resources;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.model.City;
import app.resources2.StringResources;
import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui.ActionDispatcher;
import app.ui.ThemedBaseActivity;
import app.ui3.DelayedVisibilityEffect;
import app.ui3.ItemActionComposables;
import app.ui3.UiCity;
import app.ui6.ComposeResources;
import app.ui6.ComposeUtils;
import app.ui6.ItemList;

import kotlin.jvm.internal.Lambda;

import n5.ArrayUtils;

import q8.ArrayIterator;

import register.ComposeScreens;

/**
 * One restartable composable body shared by three screens, picked by variant. The fields are
 * reused with different meanings per variant and cast back in Content, so a constructor and its
 * Content branch must agree.
 */
public final class ContentLambda extends Lambda implements Function2 {

    public final Object state;
    public final boolean enabled;
    public final Object items;
    public final Object callbacks;
    public final Object onDismiss;
    public final Object onClick;
    public final int changed;
    public final int variant;
    public final Function1 onSelect;
    public final int flags;

    /**
     * Variant 1 (city list): items holds the click callback, callbacks the typography, onDismiss
     * the sizes, onClick the colors, and changed the id each city is compared with.
     */
    public ContentLambda(boolean enabled, ItemList state, int changed, Function1 onSelect, int flags, Function1 onClick, AppTypography2 current, ComposableSizes composableSizes, ColorScheme2 colorScheme) {
        super(2);
        this.variant = 1;
        this.enabled = enabled;
        this.state = state;
        this.changed = changed;
        this.onSelect = onSelect;
        this.flags = flags;
        this.items = onClick;
        this.callbacks = current;
        this.onDismiss = composableSizes;
        this.onClick = colorScheme;
    }

    /**
     * Variant 0: arguments are forwarded unchanged to ArrayUtils.SettingsScreen.
     */
    public ContentLambda(SettingsScreenState settingsScreenState, boolean enabled, ThemedBaseActivity themedBaseActivity, Function3 function3, Function1 function1, Function0 function0, Function2 function2, int changed, int flags) {
        super(2);
        this.variant = 0;
        this.state = settingsScreenState;
        this.enabled = enabled;
        this.items = themedBaseActivity;
        this.callbacks = function3;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.onClick = function2;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Variant 2: arguments are forwarded unchanged to ComposeScreens.RadioOptionList.
     */
    public ContentLambda(ItemList state, Function1 onSelect, boolean enabled, ColorScheme2 items, AppTypography2 callbacks, ComposableSizes onDismiss, AppShapes onClick, int changed, int flags) {
        super(2);
        this.variant = 2;
        this.state = state;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.items = items;
        this.callbacks = callbacks;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    public final void Content(Composer composer, int dirty) {
        switch (variant) {
            case 0:
                SettingsScreenState settingsScreenState = (SettingsScreenState) state;
                ThemedBaseActivity themedBaseActivity = (ThemedBaseActivity) items;
                Function3 function3 = (Function3) callbacks;
                Function0 function0 = (Function0) onDismiss;
                // The low bit is set on the caller's change mask before re-invoking, so the
                // restarted call runs instead of being skipped.
                ArrayUtils.SettingsScreen(settingsScreenState, enabled, themedBaseActivity, function3, onSelect, function0, (Function2) onClick, composer, RecomposeScopeImplKt.a(changed | 1), flags);
                return;
            case 1:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Skip when nothing changed and the composer allows skipping
                if ((dirty & 11) == 2 && composerImpl.H()) {
                    composerImpl.W();
                    return;
                }
                composerImpl.d0(-2002431766);
                // When the stored value is Composer.Companion.b, a new state starting at false is
                // created and handed to p0. Otherwise the earlier state is reused across passes.
                Object rememberedState = ((ComposerImpl) composer).R();
                if (rememberedState == Composer.Companion.b) {
                    rememberedState = SnapshotStateKt.f(Boolean.FALSE);
                    composerImpl.p0(rememberedState);
                }
                MutableState mutableState = (MutableState) rememberedState;
                composerImpl.u(false);
                Boolean enabledKey = Boolean.valueOf(enabled);
                composerImpl.d0(-2002431702);
                boolean enabledChanged = composerImpl.h(enabled);
                Object effect = composerImpl.R();
                // The effect is rebuilt whenever h reports a change in enabled, so it never holds
                // a stale flag.
                if (enabledChanged || effect == Composer.Companion.b) {
                    effect = new DelayedVisibilityEffect(enabled, mutableState, null);
                    composerImpl.p0(effect);
                }
                composerImpl.u(false);
                EffectsKt.c(enabledKey, (Function2) effect, composerImpl);
                Resources currentResources = ComposeResources.currentResources(composerImpl);
                Object[] entries = ((ItemList) state).items;
                // An empty list gives -1. The loop does not run and no divider is drawn.
                int lastIndex = entries.length - 1;
                Function1 function12 = (Function1) items;
                AppTypography2 appTypography2 = (AppTypography2) callbacks;
                ComposableSizes composableSizes = (ComposableSizes) onDismiss;
                ColorScheme2 colorScheme2 = (ColorScheme2) onClick;
                ArrayIterator iterator = ArrayUtils.iterator(entries);
                int index = 0;
                int position = 0;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    int nextPosition = position + 1;
                    UiCity uiCity = (UiCity) element;
                    City sh = uiCity.city;
                    // In this variant changed is compared with each city id, so at most the cities
                    // with that id are marked selected.
                    boolean selected = sh.id == changed;
                    String subtitle = sh.region;
                    Integer countryId = sh.countryId;
                    // onSelect must return a non-null string for every countryId, including null
                    // ones, because its length is read below.
                    String countryName = (String) onSelect.invoke(countryId);
                    composerImpl.d0(-2002431283);
                    // The country is added only when flags is zero or less and a name exists. A
                    // missing region becomes "" so the format never receives null.
                    if (flags <= 0 && countryName.length() != 0) {
                        if (subtitle == null) {
                            subtitle = "";
                        }
                        subtitle = ComposeUtils.stringResourceWithArgs(currentResources, StringResources.nd_CountryRegionFmt, new Object[]{countryName, subtitle}, composerImpl);
                    }
                    composerImpl.u(false);
                    String title = uiCity.name;
                    // Highlighting needs both selection and the remembered flag to be true.
                    boolean highlighted = selected && ((Boolean) mutableState.getValue()).booleanValue();
                    composerImpl.d0(-2002430918);
                    Function0 onItemClick = null;
                    // Items are clickable only while enabled is false. Otherwise onItemClick stays
                    // null and ActionItem gets false. The handler is rebuilt only when the
                    // callback or the city changes.
                    if (!enabled) {
                        composerImpl.d0(822622354);
                        boolean callbackChanged = composerImpl.i(function12) | composerImpl.g(uiCity);
                        Object clickHandler = composerImpl.R();
                        if (callbackChanged || clickHandler == Composer.Companion.b) {
                            clickHandler = new ActionDispatcher(4, function12, uiCity);
                            composerImpl.p0(clickHandler);
                        }
                        onItemClick = (Function0) clickHandler;
                        composerImpl.u(false);
                    }
                    composerImpl.u(false);
                    ItemActionComposables.ActionItem(appTypography2, composableSizes, colorScheme2, title, subtitle, selected, highlighted, onItemClick, !enabled, composerImpl, 0, 0);
                    composerImpl.d0(-2002430714);
                    // Dividers go between items, never after the last one.
                    if (index != lastIndex) {
                        DividerKt.a(null, composableSizes.dividerThickness, colorScheme2.dividerColor, composerImpl, 0, 1);
                    }
                    position = nextPosition;
                    composerImpl.u(false);
                    index++;
                }
                return;
            default:
                ComposeScreens.RadioOptionList((ItemList) state, onSelect, enabled, (ColorScheme2) items, (AppTypography2) callbacks, (ComposableSizes) onDismiss, (AppShapes) onClick, composer, RecomposeScopeImplKt.a(changed | 1), flags);
                return;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every variant dispatches to Content and returns Unit.
        switch (variant) {
            case 0:
                Content((Composer) composerArg, ((Number) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                Content((Composer) composerArg, ((Number) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                Content((Composer) composerArg, ((Number) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
