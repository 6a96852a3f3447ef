/*
 * Builds the ad screen in Compose. AdScaffold fills in defaulted arguments from defaultsMask,
 * remembers objects tied to the activity and to one callback, and starts a DisposableEffect on the
 * activity window when there is one. It then emits a full-size outer Box holding an inner Box that
 * consumes the safe-content top inset; in it a Scaffold shows the AdTopBarContent bar and the
 * caller's content, and AdActionBarContent.render follows. Composer groups and nodes are opened
 * and closed in strict nesting order, and the restart scope re-enters AdScaffold through
 * AdScaffoldLambda. Content only forwards to AdScaffold.
 */
package app.imagepager;

import app.ads.AdActionBarContent;
import app.ui.ThemedBaseActivity;
import app.ui.DispatchLambda;
import app.ui.GeneralHelpers;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.resources2.ColorRes;
import app.resources2.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import android.view.Window;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import app.jvm.ColorJvm;
import app.jvm.ScaffoldKtJvm;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;
import app.jvm.PaddingValuesJvm;
import app.jvm.UpdaterJvm;
import app.jvm.WindowInsetsKtJvm;
import app.jvm.SkippableUpdaterJvm;

/**
 * Abstract holder for static composable functions, called through the class rather than an
 * instance.
 */
public abstract class AdScaffoldHost {
    // Ad screen: colors the system bars, shows a Scaffold with a top bar and the content, then the ad action bar.
    public static final void AdScaffold(ThemedBaseActivity activity, boolean errorMessage, String titleParam, boolean action, boolean isLocked, int message, int i, Function0 screenName, Function0 type, Function2 onDismiss, List onAction, Function0 onClose, Function2 onExpand, boolean packageName, Function3 content, Composer composer, int changed, int changed1, int defaultsMask) {
        // These locals hold either the caller's value or its default, chosen per defaultsMask bit
        // below. dirty starts as changed but loses title's change bits when title is defaulted.
        String title;
        int dirty;
        Function0 onDismiss2;
        Function0 onAction2;
        Function2 onClose2;
        Function0 onExpand2;
        Function2 content2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group is closed by endRestartGroup at the very end, and every group opened
        // in between must be closed before it, in reverse order.
        composerImpl.startRestartGroup(1566077633);
        // Each defaultsMask bit marks one parameter left at its default: 2 errorMessage, 4 title,
        // 8 action, 16 isLocked, 64 i, 128 screenName, 256 type, 512 onDismiss, 2048 onClose, 4096
        // onExpand, 8192 packageName. Bits 1, 32, 1024 and 16384 (activity, message, onAction,
        // content) have no default branch. For example, mask 0x84 takes the Advertisement string
        // as title and NoOpThunk for screenName.
        if ((defaultsMask & 2) != 0) {
            errorMessage = false;
        }
        if ((defaultsMask & 4) != 0) {
            title = StringResources_androidKt.stringResource(StringResources.Advertisement, composerImpl, 0);
            // -897 is ~0x380, which clears bits 7–9 of changed, the change bits of the title
            // argument, because the resource string replaces whatever the caller passed.
            dirty = changed & -897;
        } else {
            title = titleParam;
            dirty = changed;
        }
        if ((defaultsMask & 8) != 0) {
            action = true;
        }
        if ((defaultsMask & 16) != 0) {
            isLocked = false;
        }
        if ((defaultsMask & 64) != 0) {
            i = 0;
        }
        if ((defaultsMask & 128) != 0) {
            onDismiss2 = NoOpThunk.INSTANCE;
        } else {
            onDismiss2 = screenName;
        }
        if ((defaultsMask & 256) != 0) {
            onAction2 = NoOpInit.INSTANCE;
        } else {
            onAction2 = type;
        }
        if ((defaultsMask & 512) != 0) {
            onClose2 = StringPairIgnore.INSTANCE;
        } else {
            onClose2 = onDismiss;
        }
        if ((defaultsMask & 2048) != 0) {
            onExpand2 = NoOpAction.INSTANCE;
        } else {
            onExpand2 = onClose;
        }
        if ((defaultsMask & 4096) != 0) {
            content2 = SizeOffsetListener.INSTANCE;
        } else {
            content2 = onExpand;
        }
        if ((defaultsMask & 8192) != 0) {
            packageName = false;
        }
        // DispatchLambda(activity, 5) is rebuilt only when the activity instance changes or the
        // slot is still empty, so one Function0 is reused across recompositions for the same
        // activity.
        composerImpl.startReplaceableGroup(1406163364);
        boolean activityChanged = composerImpl.changed(activity);
        Object rememberedDispatch = composerImpl.rememberedValue();
        if (activityChanged || rememberedDispatch == Composer.Companion.getEmpty()) {
            rememberedDispatch = new DispatchLambda(activity, 5);
            composerImpl.updateRememberedValue(rememberedDispatch);
        }
        Function0 dispatchAction = (Function0) rememberedDispatch;
        composerImpl.endReplaceableGroup();
        // Dimensions, typography and colors come from the theme's composition locals. The surface
        // and background colors and the system bar color resource feed the window effect and the
        // top bar.
        ComposableSizes dimens = (ComposableSizes) composerImpl.consume(ThemeLocals.getLocalDimensions());
        AppTypography2 typography = (AppTypography2) composerImpl.consume(ThemeLocals.localTypography2);
        ColorScheme2 colors = (ColorScheme2) composerImpl.consume(ThemeLocals.getLocalColors());
        long packageUid = colors.surface;
        long backgroundColor = colors.background;
        long navBarColor = ColorResources_androidKt.colorResource(ColorRes.system_bars_color_single, composerImpl, 0);
        Window appVersionCode = activity.getWindow();
        composerImpl.startReplaceableGroup(1406163708);
        // getWindow may return null, and then no effect runs. The four keys are boxed so
        // DisposableEffect can compare them; when isLocked, action, the background color or the
        // bar color changes, the old effect is disposed and StatusBarEffect starts again on the
        // window.
        if (appVersionCode != null) {
            EffectsKt.DisposableEffect(new Object[]{Boolean.valueOf(isLocked), Boolean.valueOf(action), ColorJvm.box_impl(backgroundColor), ColorJvm.box_impl(navBarColor)}, new StatusBarEffect(isLocked, backgroundColor, activity, navBarColor, appVersionCode, action), composerImpl, 0);
        }
        composerImpl.endReplaceableGroup();
        Modifier.Companion companion = Modifier.Companion;
        // f fills all available size and is materialized onto the outer Box node.
        Modifier f = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
        companion.then(f);
        // Opens the outer Box: a TopStart measure policy that does not propagate minimum
        // constraints, then a reusable layout node.
        composerImpl.startReplaceableGroup(733328855);
        Alignment.Companion.getClass();
        BiasAlignment alignment = (BiasAlignment) Alignment.Companion.getTopStart();
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int i2 = composerImpl.getCompoundKeyHash();
        PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 function0 = ComposeUiNode.Companion.getConstructor();
        Function3 outerContent = LayoutKt.modifierMaterializerOf(f);
        // The node can only be emitted through a UI applier. Otherwise invalidApplier throws, so
        // the throw null after it is never reached.
        boolean hasApplier = composerImpl.getApplier() instanceof Applier;
        if (!hasApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // On first composition the node is created with the ComposeUiNode constructor; later
        // passes reuse the node already at this slot.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(function0);
        } else {
            composerImpl.useNode();
        }
        // The measure policy and composition locals are always set through the updater. The
        // compound key hash is written only on insert or when it differs from the remembered
        // value.
        UpdaterJvm.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), i2)) {
            GeneralHelpers.recordCall(i2, composerImpl, i2, function2);
        }
        // Applies the fillMaxSize modifier to the outer node before the Box content runs.
        outerContent.invoke(SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 0);
        composerImpl.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        WindowInsets.Companion windowInsets = WindowInsets.Companion;
        composerImpl.startReplaceableGroup(594020756);
        WindowInsetsHolder.Companion.getClass();
        // Reads the current WindowInsetsHolder in its own group; only its safe-content insets are
        // used, to build the inner Box modifier.
        WindowInsetsHolder windowInsets2 = WindowInsetsHolder.Companion.current(composerImpl, 0);
        composerImpl.endReplaceableGroup();
        // Only the top padding of the safe-content insets is consumed, so descendants that apply
        // insets skip that amount. The then(f) makes the inner Box fill the full size too.
        Modifier insetModifier = WindowInsetsPaddingKt.consumeWindowInsets(companion, WindowInsetsKtJvm.WindowInsets_a9UjIt4$default(0.0f, PaddingValuesJvm.calculateTopPadding_D9Ej5fM(WindowInsetsKt.asPaddingValues(windowInsets2.getSafeContent(), composerImpl, 0)), 0.0f, 0.0f, 13, null)).then(f);
        // Opens the inner Box the same way as the outer one, with the same alignment, node
        // constructor and key-hash setter.
        composerImpl.startReplaceableGroup(733328855);
        MeasurePolicy measurePolicy2 = BoxKt.rememberBoxMeasurePolicy(alignment, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int i3 = composerImpl.getCompoundKeyHash();
        PersistentCompositionLocalMap localMap2 = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
        Function3 innerContent = LayoutKt.modifierMaterializerOf(insetModifier);
        if (!hasApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(function0);
        } else {
            composerImpl.useNode();
        }
        UpdaterJvm.set_impl(composerImpl, measurePolicy2, ComposeUiNode.Companion.getSetMeasurePolicy());
        UpdaterJvm.set_impl(composerImpl, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), i3)) {
            GeneralHelpers.recordCall(i3, composerImpl, i3, function2);
        }
        innerContent.invoke(SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 0);
        composerImpl.startReplaceableGroup(2058660585);
        // The interaction source is remembered without keys, so one instance lasts as long as this
        // slot. A new one is created only when the slot still holds the empty marker.
        Object rememberedSource = GeneralHelpers.readCompanionValue(composerImpl, -1853992546, Composer.Companion);
        Object emptyMarker = Composer.Companion.getEmpty();
        if (rememberedSource == emptyMarker) {
            rememberedSource = InteractionSourceKt.MutableInteractionSource();
            composerImpl.updateRememberedValue(rememberedSource);
        }
        MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedSource;
        composerImpl.endReplaceableGroup();
        // The Scaffold gets AdTopBarContent as a tracked composable lambda that carries the theme
        // values, title, flags, the defaulted onClose and onExpand callbacks and the shared
        // interaction source. It also gets backgroundColor and the caller's content wrapped in
        // ColumnContentLambda.
        ScaffoldKtJvm.Scaffold_TvnljyQ(null, ComposableLambdaKt.composableLambda(composerImpl, 1273285233, true, new AdTopBarContent(dispatchAction, colors, dimens, packageUid, backgroundColor, interactionSource, title, typography, errorMessage, boxScope, packageName, onExpand2, content2)), null, null, null, 0, backgroundColor, 0L, null, ComposableLambdaKt.composableLambda(composerImpl, -1971960314, true, new ColumnContentLambda(content)), composerImpl, 805306416, 445);
        GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
        composerImpl.startReplaceableGroup(656514098);
        // Bits 28–30 of changed carry onDismiss's change state. By the arithmetic: 0x20000000
        // forces a rebuild; 0x10000000 and 0x30000000 give a result not above 0x20000000 after the
        // XOR, so no check is made; any other value, such as 0, asks changedInstance whether
        // onClose2 is a new instance.
        boolean callbackChanged = ((((changed & 0x70000000) ^ 0x30000000) > 536870912) && composerImpl.changedInstance(onClose2)) || (changed & 0x30000000) == 536870912;
        Object rememberedCallback = composerImpl.rememberedValue();
        if (callbackChanged || rememberedCallback == emptyMarker) {
            // ConfigAwareContent wraps the resolved onDismiss callback and is kept across
            // recompositions until that callback changes.
            rememberedCallback = new ConfigAwareContent(onClose2, 0);
            composerImpl.updateRememberedValue(rememberedCallback);
        }
        Function2 function22 = (Function2) rememberedCallback;
        composerImpl.endReplaceableGroup();
        // Remaps change bits into the order render takes its arguments. isLocked's bits 13–15 move
        // to 1–3, message's 16–18 to 4–6, i's 19–21 to 7–9, action stays at 10–12, and the
        // screenName and type bits at 22–27 shift down 9 to 13–18. 0x1000000 is added as a
        // constant.
        int shifted12 = dirty >> 12;
        int shifted9 = dirty >> 9;
        AdActionBarContent.render(isLocked, message, i, action, onDismiss2, onAction2, function22, onAction, composerImpl, shifted12 & 0x380 | (shifted12 & 0xe | 0x1000000 | shifted12 & 0x70) | dirty & 0x1c00 | 0xe000 & shifted9 | shifted9 & 0x70000, 0);
        // These four calls close the outer Box's content group, its node, its node group and its
        // layout group, in reverse order of opening.
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        // endRestartGroup returns null when no restart is needed. Otherwise recomposition calls
        // AdScaffold again through AdScaffoldLambda with the resolved arguments and the original
        // change and default masks.
        if (recomposeScope != null) {
            recomposeScope.updateScope(new AdScaffoldLambda(activity, errorMessage, title, action, isLocked, message, i, onDismiss2, onAction2, onClose2, onAction, onExpand2, content2, packageName, content, changed, changed1, defaultsMask));
        }
    }

    /** AdScaffold under the name the ad screen's body (AdScreen) calls it by. */
    public static final void Content(ThemedBaseActivity activity, boolean errorMessage, String titleParam, boolean action, boolean isLocked, int message, int i, Function0 screenName, Function0 type, Function2 onDismiss, List onAction, Function0 onClose, Function2 onExpand, boolean packageName, Function3 content, Composer composer, int changed, int changed1, int defaultsMask) {
        // Passes every argument through unchanged, so defaults and change masks behave exactly as
        // in AdScaffold.
        AdScaffold(activity, errorMessage, titleParam, action, isLocked, message, i, screenName, type, onDismiss, onAction, onClose, onExpand, packageName, content, composer, changed, changed1, defaultsMask);
    }
}
