/*
 * Packs three composable bodies into one two-argument lambda. The constructor used sets variant,
 * and Content casts the shared Object fields back to that variant's types. Variant 0 forwards to
 * ArrayUtils.SettingsScreen and variant 2 to ComposeScreens.RadioOptionList, each with its stored
 * arguments. Variant 1 draws a list of cities itself: it remembers a Boolean state that a launched
 * DelayedVisibilityEffect receives, then emits one ActionItem per entry with dividers between
 * them. invoke unboxes the changed mask and calls Content, so the same object works as a Compose
 * function of a Composer and an int.
 */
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
import ui.ItemList;
import app.common.StableArray;

import kotlin.jvm.internal.Lambda;

import app.market.ArrayUtils;
import kotlin.jvm.internal.ArrayIteratorKt;


import register.ComposeScreens;

public final class ContentLambda extends Lambda implements Function2 {

    /**
     * What each field holds depends on variant, because each constructor puts its arguments in
     * whichever slot fits. Content must cast with the same mapping the matching constructor used.
     */
    public final Object state;
    public final boolean enabled;
    public final Object items;
    public final Object callbacks;
    public final Object onDismiss;
    public final Object onClick;
    /**
     * In variants 0 and 2 this is a changed mask passed back to the callee. In variant 1 it is an
     * id compared against each city's id to mark the selected row.
     */
    public final int changed;
    public final int variant;
    public final Function1 onSelect;
    /**
     * Variants 0 and 2 pass this through unchanged. Variant 1 adds the country to subtitles only
     * when this is zero or below.
     */
    public final int flags;

    /**
     * Builds variant 1. state must be a StableArray whose items are UiCity, onSelect maps a
     * country id to a name, and onClick is stored in items as the per-row click callback.
     */
    public ContentLambda(boolean enabled, StableArray state, int changed, Function1 onSelect, int flags, Function1 onClick, AppTypography2 current, ComposableSizes composableSizes, ColorScheme2 colorScheme) {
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
     * Builds variant 0, holding the arguments SettingsScreen needs in the same order Content
     * passes them.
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
     * Builds variant 2 for RadioOptionList; the theme objects sit in items, callbacks, onDismiss
     * and onClick.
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
                // The stored mask gets its low bit set and goes through updateChangedFlags before
                // being passed on, while flags is passed unchanged.
                ArrayUtils.SettingsScreen(settingsScreenState, enabled, themedBaseActivity, function3, onSelect, function0, (Function2) onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
                return;
            case 1:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Skip when nothing changed and the composer allows skipping
                if ((dirty & 11) == 2 && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    return;
                }
                composerImpl.startReplaceableGroup(-2002431766);
                // The Boolean starts false and is created only while the slot is still empty, so
                // the same state object survives recompositions.
                Object rememberedState = ((ComposerImpl) composer).rememberedValue();
                if (rememberedState == Composer.Companion.getEmpty()) {
                    rememberedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composerImpl.updateRememberedValue(rememberedState);
                }
                MutableState mutableState = (MutableState) rememberedState;
                composerImpl.endReplaceableGroup();
                Boolean enabledKey = Boolean.valueOf(enabled);
                composerImpl.startReplaceableGroup(-2002431702);
                // A new DelayedVisibilityEffect is built whenever enabled changes. LaunchedEffect
                // is keyed on the same value, so the effect restarts with the current enabled flag
                // and the shared state.
                boolean enabledChanged = composerImpl.changed(enabled);
                Object effect = composerImpl.rememberedValue();
                if (enabledChanged || effect == Composer.Companion.getEmpty()) {
                    effect = new DelayedVisibilityEffect(enabled, mutableState, null);
                    composerImpl.updateRememberedValue(effect);
                }
                composerImpl.endReplaceableGroup();
                EffectsKt.LaunchedEffect(enabledKey, (Function2) effect, composerImpl, 0);
                Resources currentResources = ComposeResources.currentResources(composerImpl);
                Object[] entries = ((StableArray) state).items;
                // With an empty array lastIndex is -1 and the loop never runs, so nothing is
                // drawn.
                int lastIndex = entries.length - 1;
                Function1 function12 = (Function1) items;
                AppTypography2 appTypography2 = (AppTypography2) callbacks;
                ComposableSizes composableSizes = (ComposableSizes) onDismiss;
                ColorScheme2 colorScheme2 = (ColorScheme2) onClick;
                java.util.Iterator iterator = ArrayIteratorKt.iterator(entries);
                int index = 0;
                int position = 0;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    int nextPosition = position + 1;
                    UiCity uiCity = (UiCity) element;
                    City sh = uiCity.city;
                    // A row is selected when its city id equals the id stored in changed; several
                    // rows match if ids repeat.
                    boolean selected = sh.id == changed;
                    String subtitle = sh.region;
                    Integer countryId = sh.countryId;
                    // onSelect must return a non-null String here; an empty name leaves the raw
                    // region as the subtitle.
                    String countryName = (String) onSelect.invoke(countryId);
                    // Each conditional block sits in its own replaceable group that is opened and
                    // closed on every pass. This keeps slot positions aligned whether or not the
                    // branch runs.
                    composerImpl.startReplaceableGroup(-2002431283);
                    // When flags is zero or below and a country name exists, the subtitle is
                    // formatted from nd_CountryRegionFmt with the name and the region, a null
                    // region counting as empty. Otherwise the region is kept as is and may be
                    // null.
                    if (flags <= 0 && countryName.length() != 0) {
                        if (subtitle == null) {
                            subtitle = "";
                        }
                        subtitle = ComposeUtils.rememberFormattedString(currentResources, StringResources.nd_CountryRegionFmt, new Object[]{countryName, subtitle}, composerImpl);
                    }
                    composerImpl.endReplaceableGroup();
                    String title = uiCity.name;
                    // A row is highlighted only when it is selected and the remembered state is
                    // true.
                    boolean highlighted = selected && ((Boolean) mutableState.getValue()).booleanValue();
                    composerImpl.startReplaceableGroup(-2002430918);
                    Function0 onItemClick = null;
                    // Rows get a click handler only while enabled is false. When enabled is true,
                    // onItemClick stays null and ActionItem receives false in the argument after
                    // it.
                    if (!enabled) {
                        composerImpl.startReplaceableGroup(822622354);
                        // The remembered ActionDispatcher is rebuilt when the callback instance or
                        // the row's UiCity changes; otherwise the same handler object is reused.
                        boolean callbackChanged = composerImpl.changedInstance(function12) | composerImpl.changed(uiCity);
                        Object clickHandler = composerImpl.rememberedValue();
                        if (callbackChanged || clickHandler == Composer.Companion.getEmpty()) {
                            clickHandler = new ActionDispatcher(4, function12, uiCity);
                            composerImpl.updateRememberedValue(clickHandler);
                        }
                        onItemClick = (Function0) clickHandler;
                        composerImpl.endReplaceableGroup();
                    }
                    composerImpl.endReplaceableGroup();
                    ItemActionComposables.ActionItem(appTypography2, composableSizes, colorScheme2, title, subtitle, selected, highlighted, onItemClick, !enabled, composerImpl, 0, 0);
                    composerImpl.startReplaceableGroup(-2002430714);
                    // Dividers go only between rows. Three cities have indices 0 to 2, so dividers
                    // follow rows 0 and 1 but not the last.
                    if (index != lastIndex) {
                        app.jvm.DividerKtJvm.HorizontalDivider_9IZ8Weo(null, composableSizes.dividerThickness, colorScheme2.outlineVariant, composerImpl, 0, 1);
                    }
                    position = nextPosition;
                    composerImpl.endReplaceableGroup();
                    index++;
                }
                return;
            default:
                ComposeScreens.RadioOptionList((ItemList) state, onSelect, enabled, (ColorScheme2) items, (AppTypography2) callbacks, (ComposableSizes) onDismiss, (AppShapes) onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
                return;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // All three branches do the same thing. changedArg must be a Number, and its int value
        // becomes the dirty mask.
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
