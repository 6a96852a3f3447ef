/*
 * Draws an ad screen body as a Compose column-scope content lambda. A full-size column, weighted
 * to fill its parent column and painted with the colour scheme's background, holds a box with a
 * lazy list whose rows come from ItemRowContent. When AdState.showActions is set, an action area
 * follows with an optional cancel banner and a row of one or two action banners. Most captured
 * fields are forwarded unchanged to ItemRowContent, while AdState flags pick which banners appear
 * and supply their callbacks, enabled flags and texts. Each layout node is emitted in the same
 * order (measure policy, composition locals, key hash, then modifier) inside start/end groups that
 * must stay balanced.
 */
package app.ad.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.imagepager.FocusManager2;
import app.imagepager.MessageBanners;
import app.resources2.Dimens;
import app.resources2.StringResources;
import app.theme.ThemeDimensions;
import app.theme.AppTypography;
import app.theme.ColorScheme2;
import app.theme.ThemeColors;
import app.ui.GeneralHelpers;
import app.ui4.LazyListHost;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.UpdaterJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.BackgroundKtJvm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Arity 3 matches invoke, which receives the ColumnScope, the Composer and the changed-flags int
 * in that order.
 */
public final class ActionsContent extends Lambda implements Function3 {

    /**
     * Its background colour paints both the list column and the action area, and it keys the
     * remembered modifiers built from it.
     */
    public final ColorScheme2 item;
    /**
     * Read for the visibility flags, callbacks, enabled flags and texts of the action banners, and
     * also passed to ItemRowContent as its fifth argument.
     */
    public final AdState settings;
    /**
     * From here to onSelect every field is only passed on to ItemRowContent; count and limit go in
     * as its eighth and ninth arguments.
     */
    public final ThemeDimensions style;
    public final FocusManager2 handlers;
    public final AppTypography theme;
    public final long durationMillis;
    public final ThemeColors shape;
    public final java.util.List actions;
    public final int count;
    public final int limit;
    public final Function1 onSelect;

    public ActionsContent(ColorScheme2 item, AdState settings, ThemeDimensions style, FocusManager2 handlers, AppTypography theme, long durationMillis, ThemeColors shape, java.util.List actions, int count, int limit, Function1 onSelect) {
        super(3);
        this.item = item;
        this.settings = settings;
        this.style = style;
        this.handlers = handlers;
        this.theme = theme;
        this.durationMillis = durationMillis;
        this.shape = shape;
        this.actions = actions;
        this.count = count;
        this.limit = limit;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Bits under mask 14 hold the scope's change state; when the caller left them zero, the
        // composer is asked and 4 (changed) or 2 (same) is recorded.
        if ((intValue & 14) == 0) {
            intValue |= ((ComposerImpl) composer).changed(columnScope) ? 4 : 2;
        }
        // Worked cases: a caller passing 16 with an unchanged scope gives 16|2 = 18, and 18 & 91 =
        // 18, so a skipping composer jumps to the group end; a caller passing 0 gives 2, and 2 &
        // 91 = 2, so the body runs.
        if ((intValue & 91) != 18 || !((ComposerImpl) composer).getSkipping()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-1468266788);
            ColorScheme2 colorScheme = this.item;
            // changed() is called on every pass, even when the slot is empty, so the composer's
            // slot reads stay in step between compositions.
            boolean schemeChanged = composerImpl.changed(colorScheme);
            Object remembered = composerImpl.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (schemeChanged || remembered == companion.getEmpty()) {
                // weight(1f, fill = true) makes this column take the height left over in the
                // parent column; the background is drawn first and fillMaxSize is chained after
                // it.
                remembered = columnScope.weight(BackgroundKtJvm.background_bw27NRU(Modifier.Companion, colorScheme.background, RectangleShapeKt.getRectangleShape()).then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f)), 1.0f, true);
                composerImpl.updateRememberedValue(remembered);
            }
            Modifier modifier = (Modifier) remembered;
            composerImpl.endReplaceableGroup();
            ThemeDimensions adStyle = this.style;
            FocusManager2 adHandlers = this.handlers;
            AppTypography appTypography = this.theme;
            long duration = this.durationMillis;
            AdState adState = this.settings;
            ThemeColors themeColors = this.shape;
            java.util.List actionList = this.actions;
            int actionIndex = this.count;
            int maxActions = this.limit;
            Function1 onActionSelected = this.onSelect;
            // Opens the list column with Top arrangement and Start alignment; both values are
            // reused later for the actions column.
            composerImpl.startReplaceableGroup(-483455358);
            Arrangement.Vertical vertical = Arrangement.INSTANCE.getTop();
            Alignment.Companion.getClass();
            Alignment.Horizontal horizontal = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(vertical, horizontal, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // The key hash and composition locals are read before the node is started, so they
            // describe this position in the composition.
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap columnLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 createNode = ComposeUiNode.Companion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(modifier);
            // invalidApplier throws, so the throw null after it is not reached.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A first composition creates the node from ComposeUiNode's constructor; recomposition
            // reuses the node already recorded at this position.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(createNode);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the remembered one,
            // so an unchanged node is left alone.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                GeneralHelpers.recordCall(columnKeyHash, composerImpl, columnKeyHash, keyHashSetter);
            }
            // The modifier materializer runs only after the node has been created or reused, so
            // the remembered modifier is applied to this column.
            GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Object remembered2 = GeneralHelpers.readCompanionValue(composerImpl, -972868586, companion);
            // This fill modifier depends on no input, so it is built once and then read back from
            // the slot on later passes.
            if (remembered2 == companion.getEmpty()) {
                Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                Modifier.Companion.then(fillElement);
                composerImpl.updateRememberedValue(fillElement);
                remembered2 = fillElement;
            }
            Modifier modifier2 = (Modifier) remembered2;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(733328855);
            // Box with TopStart alignment and propagateMinConstraints false; it reuses the
            // column's createNode and keyHashSetter, since both are plain UI nodes.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(modifier2);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(createNode);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UpdaterJvm.set_impl(composerImpl, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                GeneralHelpers.recordCall(boxKeyHash, composerImpl, boxKeyHash, keyHashSetter);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            composerImpl.startReplaceableGroup(1452242820);
            Object remembered3 = composerImpl.rememberedValue();
            if (remembered3 == companion.getEmpty()) {
                // Full-width modifier for the list, remembered once because it has no inputs.
                remembered3 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                composerImpl.updateRememberedValue(remembered3);
            }
            Modifier modifier3 = (Modifier) remembered3;
            composerImpl.endReplaceableGroup();
            // composableLambda keeps one tracked lambda per key and swaps in the newly built
            // ItemRowContent on each pass, so the list rows see the current field values.
            LazyListHost.LazyListBoxContent(modifier3, false, null, null, null, null, null, false, true, ComposableLambdaKt.composableLambda(composerImpl, 1349003902, true, new ItemRowContent(adStyle, adHandlers, appTypography, duration, adState, themeColors, actionList, actionIndex, maxActions, onActionSelected)), composerImpl, 905969670, 254);
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
            // settings is read again here; it is the same object already handed to ItemRowContent.
            AdState state = this.settings;
            // Action buttons below the list
            if (state.showActions) {
                composerImpl.startReplaceableGroup(-1468262655);
                Object paddingRes = composerImpl.rememberedValue();
                if (paddingRes == companion.getEmpty()) {
                    // Only the resource id is remembered; dimensionResource resolves it on every
                    // pass, so a configuration change yields the current value.
                    paddingRes = Integer.valueOf(Dimens.ad_actions_padding);
                    composerImpl.updateRememberedValue(paddingRes);
                }
                int paddingResId = ((Number) paddingRes).intValue();
                composerImpl.endReplaceableGroup();
                float padding = PrimitiveResources_androidKt.dimensionResource(paddingResId, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1468262555);
                Object verticalPaddingRes = composerImpl.rememberedValue();
                if (verticalPaddingRes == companion.getEmpty()) {
                    verticalPaddingRes = Integer.valueOf(Dimens.ad_actions_padding_top_bottom);
                    composerImpl.updateRememberedValue(verticalPaddingRes);
                }
                int verticalPaddingResId = ((Number) verticalPaddingRes).intValue();
                composerImpl.endReplaceableGroup();
                float verticalPadding = PrimitiveResources_androidKt.dimensionResource(verticalPaddingResId, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1468262475);
                // The non-short-circuit | makes all three changed() calls run every time; with ||
                // a true first result would skip the later reads and shift the slots.
                boolean paddingChanged = composerImpl.changed(colorScheme) | composerImpl.changed(padding) | composerImpl.changed(verticalPadding);
                Object remembered4 = composerImpl.rememberedValue();
                if (paddingChanged || remembered4 == companion.getEmpty()) {
                    // Fill width, then background, then padding, so the background also covers the
                    // padded area; padding is applied horizontally and verticalPadding at top and
                    // bottom.
                    remembered4 = PaddingKtJvm.padding_VpY3zN4(BackgroundKtJvm.background_bw27NRU(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), colorScheme.background, RectangleShapeKt.getRectangleShape()), padding, verticalPadding);
                    composerImpl.updateRememberedValue(remembered4);
                }
                Modifier modifier4 = (Modifier) remembered4;
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-483455358);
                // The actions column uses the same Top arrangement and Start alignment as the
                // outer column.
                MeasurePolicy actionsColumnPolicy = ColumnKt.columnMeasurePolicy(vertical, horizontal, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int actionsKeyHash = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap actionsColumnLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                Function3 actionsColumnContent = LayoutKt.modifierMaterializerOf(modifier4);
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(createNode);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, actionsColumnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl, actionsColumnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(actionsKeyHash))) {
                    GeneralHelpers.recordCall(actionsKeyHash, composerImpl, actionsKeyHash, keyHashSetter);
                }
                GeneralHelpers.invokeLambdaWithKey(0, actionsColumnContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                composerImpl.startReplaceableGroup(-972864129);
                Object remembered5 = composerImpl.rememberedValue();
                if (remembered5 == companion.getEmpty()) {
                    // One weight(1f, fill = true) modifier is remembered and handed to every
                    // banner below, so banners sharing a row split its width equally.
                    remembered5 = columnScopeInstance.weight(Modifier.Companion, 1.0f, true);
                    composerImpl.updateRememberedValue(remembered5);
                }
                Modifier modifier5 = (Modifier) remembered5;
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(-972864091);
                // The group around this branch lets the cancel row appear or vanish without
                // shifting the slots that follow it.
                if (state.showCancelAction) {
                    composerImpl.startReplaceableGroup(-972864028);
                    boolean rowPaddingChanged = composerImpl.changed(padding);
                    Object remembered6 = composerImpl.rememberedValue();
                    if (rowPaddingChanged || remembered6 == companion.getEmpty()) {
                        // The default mask 7 marks start, top and end as defaulted (zero), so only
                        // the bottom edge gets padding, separating the cancel row from the button
                        // row.
                        remembered6 = PaddingKtJvm.padding_qDBjuR0$default(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 0.0f, 0.0f, padding, 7, null);
                        composerImpl.updateRememberedValue(remembered6);
                    }
                    Modifier modifier6 = (Modifier) remembered6;
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(693286680);
                    Arrangement.Horizontal horizontal2 = Arrangement.INSTANCE.getStart();
                    MeasurePolicy cancelRowPolicy = RowKt.rowMeasurePolicy(horizontal2, Alignment.Companion.getTop(), composerImpl, 0);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int cancelRowKeyHash = composerImpl.getCompoundKeyHash();
                    PersistentCompositionLocalMap cancelRowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                    Function3 cancelRowContent = LayoutKt.modifierMaterializerOf(modifier6);
                    if (!(composerImpl.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(createNode);
                    } else {
                        composerImpl.useNode();
                    }
                    UpdaterJvm.set_impl(composerImpl, cancelRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    UpdaterJvm.set_impl(composerImpl, cancelRowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(cancelRowKeyHash))) {
                        GeneralHelpers.recordCall(cancelRowKeyHash, composerImpl, cancelRowKeyHash, keyHashSetter);
                    }
                    GeneralHelpers.invokeLambdaWithKey(0, cancelRowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                    RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                    composerImpl.startReplaceableGroup(1452247487);
                    Object cancelTextRes = composerImpl.rememberedValue();
                    if (cancelTextRes == companion.getEmpty()) {
                        // The string id is remembered once; stringResource looks it up on every
                        // pass, so a locale change shows the new text.
                        cancelTextRes = Integer.valueOf(StringResources.CancelPublication);
                        composerImpl.updateRememberedValue(cancelTextRes);
                    }
                    int cancelTextResId = ((Number) cancelTextRes).intValue();
                    composerImpl.endReplaceableGroup();
                    Object cancelText = StringResources_androidKt.stringResource(cancelTextResId, composerImpl, 0);
                    Function0 cancelAction = state.cancelAction;
                    composerImpl.startReplaceableGroup(1452247633);
                    boolean textChanged = composerImpl.changed(cancelText);
                    Object remembered7 = composerImpl.rememberedValue();
                    // Keyed on the text itself, so the remembered value is always the string just
                    // resolved.
                    if (textChanged || remembered7 == companion.getEmpty()) {
                        remembered7 = cancelText;
                        composerImpl.updateRememberedValue(remembered7);
                    }
                    String text = (String) remembered7;
                    composerImpl.endReplaceableGroup();
                    // The cancel banner calls state.cancelAction and uses the shared weighted
                    // modifier, so it stretches across its row.
                    MessageBanners.MessageBanner(modifier5, cancelAction, false, text, false, composerImpl, 6, 20);
                    GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                }
                Object remembered8 = GeneralHelpers.saveBoolAndRead(composerImpl, false, -972863594);
                if (remembered8 == companion.getEmpty()) {
                    remembered8 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    composerImpl.updateRememberedValue(remembered8);
                }
                Modifier modifier7 = (Modifier) remembered8;
                composerImpl.endReplaceableGroup();
                composerImpl.startReplaceableGroup(693286680);
                Arrangement.Horizontal horizontal3 = Arrangement.INSTANCE.getStart();
                // The button row places banners from the start edge in the order they are emitted.
                MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(horizontal3, Alignment.Companion.getTop(), composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int buttonRowKeyHash = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap buttonRowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                Function3 buttonRowContent = LayoutKt.modifierMaterializerOf(modifier7);
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(createNode);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, buttonRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl, buttonRowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(buttonRowKeyHash))) {
                    GeneralHelpers.recordCall(buttonRowKeyHash, composerImpl, buttonRowKeyHash, keyHashSetter);
                }
                GeneralHelpers.invokeLambdaWithKey(0, buttonRowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                RowScopeInstance rowScopeInstance2 = RowScopeInstance.INSTANCE;
                composerImpl.startReplaceableGroup(1452247787);
                // The second action, when shown, comes before the first; with both present each
                // has weight 1, so each gets half of the row width.
                if (state.showSecondAction) {
                    MessageBanners.MessageBanner(modifier5, state.secondAction, state.secondActionEnable, state.secondActionText, false, composerImpl, 6, 16);
                }
                composerImpl.endReplaceableGroup();
                // The first action banner is emitted whenever the action area is shown, and it is
                // the only banner passed true as its fifth argument.
                MessageBanners.MessageBanner(modifier5, state.firstAction, state.firstActionEnable, state.firstActionText, true, composerImpl, 24582, 0);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        // Unit is returned whether the body ran or skipToGroupEnd kept the previous output.
        return Unit.INSTANCE;
    }
}
