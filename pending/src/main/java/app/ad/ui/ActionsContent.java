package app.ad.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.FillElement;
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
import app.theme.AdStyle;
import app.theme.AppTypography;
import app.theme.ColorScheme2;
import app.theme.ThemeColors;
import app.ui.GeneralHelpers;
import app.ui4.LazyListHost;

/**
 * Body of the ad screen, run as a Compose content lambda on a ColumnScope. It draws a full-size
 * column on the scheme's background holding the item list, and an action bar below it when
 * settings.showActions is set. All fields are fixed at construction and never changed here.
 */
public final class ActionsContent extends b9.case_ implements a9.try_ {

    public final ColorScheme2 item;
    public final AdState settings;
    public final AdStyle style;
    public final FocusManager2 handlers;
    public final AppTypography theme;
    public final long durationMillis;
    public final ThemeColors shape;
    public final java.util.List actions;
    public final int count;
    public final int limit;
    public final a9.for_ onSelect;

    public ActionsContent(ColorScheme2 item, AdState settings, AdStyle style, FocusManager2 handlers, AppTypography theme, long durationMillis, ThemeColors shape, java.util.List actions, int count, int limit, a9.for_ onSelect) {
        // The 3 matches the three arguments invoke takes: scope, composer and flags.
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
        // obj3 must be a Number, or this cast throws.
        int intValue = ((Number) obj3).intValue();
        // When none of the bits in mask 14 are set, 4 or 2 is filled in from g(columnScope) before
        // the skip test below.
        if ((intValue & 14) == 0) {
            intValue |= ((ComposerImpl) composer).g(columnScope) ? 4 : 2;
        }
        // Layout runs unless the masked flags equal 18 and H() returns true. For example, flags 2
        // | 16 = 18 with H() true goes straight to W(), while flags 4 | 16 = 20 masks to 16 and
        // always runs the body.
        if ((intValue & 91) != 18 || !((ComposerImpl) composer).H()) {
            // Everything below relies on the concrete ComposerImpl; any other Composer fails this
            // cast with ClassCastException.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.d0(-1468266788);
            ColorScheme2 colorScheme = this.item;
            boolean schemeChanged = composerImpl.g(colorScheme);
            Object remembered = composerImpl.R();
            Composer.Companion companion = Composer.a_4;
            // Rebuilt only when schemeChanged is set or the value read equals companion.b, so a
            // new colorScheme.h background takes effect without rebuilding the modifier on every
            // pass.
            if (schemeChanged || remembered == companion.b) {
                remembered = ColumnScope.a(columnScope, BackgroundKt.b(Modifier.a_4, colorScheme.h, RectangleShapeKt.a).k(SizeKt.c));
                composerImpl.p0(remembered);
            }
            Modifier modifier = (Modifier) remembered;
            composerImpl.u(false);
            AdStyle adStyle = this.style;
            FocusManager2 adHandlers = this.handlers;
            AppTypography appTypography = this.theme;
            long duration = this.durationMillis;
            AdState adState = this.settings;
            ThemeColors themeColors = this.shape;
            // Fields are copied to locals so the row lambda built below captures exactly this
            // instance's values.
            java.util.List actionList = this.actions;
            int actionIndex = this.count;
            int maxActions = this.limit;
            a9.for_ onActionSelected = this.onSelect;
            composerImpl.d0(-483455358);
            Arrangement.Vertical vertical = Arrangement.d;
            Alignment.a_4.getClass();
            BiasAlignment.Horizontal horizontal = Alignment.Companion.n;
            MeasurePolicy columnPolicy = ColumnKt.a(vertical, horizontal, composerImpl);
            composerImpl.d0(-1323940314);
            int columnKeyHash = composerImpl.Q;
            PersistentCompositionLocalMap columnLocals = composerImpl.p();
            ComposeUiNode.G.getClass();
            a9.do_ createNode = ComposeUiNode.Companion.b;
            ComposableLambdaImpl columnContent = LayoutKt.a(modifier);
            // If composerImpl.b is not an Applier the method cannot go on: should c() return,
            // throw null raises NullPointerException. The same guard repeats for every layout
            // below.
            if (!(composerImpl.b instanceof Applier)) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            if (composerImpl.P) {
                composerImpl.o(createNode);
            } else {
                composerImpl.s0();
            }
            Updater.a(composerImpl, columnPolicy, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, columnLocals, ComposeUiNode.Companion.d);
            a9.new_ keyHashSetter = ComposeUiNode.Companion.f;
            // The key hash is stored again only when P is set or the value read back no longer
            // matches it, so unchanged layouts skip the setter.
            if (composerImpl.P || !f8.aux.o(composerImpl.R(), Integer.valueOf(columnKeyHash))) {
                GeneralHelpers.recordCall(columnKeyHash, composerImpl, columnKeyHash, keyHashSetter);
            }
            GeneralHelpers.invokeLambdaWithKey(0, columnContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            Object remembered2 = GeneralHelpers.readCompanionValue(composerImpl, -972868586, companion);
            // There are no keys, so the fill modifier is created on the first pass only and reused
            // afterwards.
            if (remembered2 == companion.b) {
                FillElement fillElement = SizeKt.c;
                Modifier.a_4.k(fillElement);
                composerImpl.p0(fillElement);
                remembered2 = fillElement;
            }
            Modifier modifier2 = (Modifier) remembered2;
            composerImpl.u(false);
            composerImpl.d0(733328855);
            MeasurePolicy boxPolicy = BoxKt.c(Alignment.Companion.b, false, composerImpl);
            composerImpl.d0(-1323940314);
            int boxKeyHash = composerImpl.Q;
            PersistentCompositionLocalMap boxLocals = composerImpl.p();
            ComposableLambdaImpl boxContent = LayoutKt.a(modifier2);
            if (!(composerImpl.b instanceof Applier)) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            if (composerImpl.P) {
                composerImpl.o(createNode);
            } else {
                composerImpl.s0();
            }
            Updater.a(composerImpl, boxPolicy, ComposeUiNode.Companion.e);
            Updater.a(composerImpl, boxLocals, ComposeUiNode.Companion.d);
            if (composerImpl.P || !f8.aux.o(composerImpl.R(), Integer.valueOf(boxKeyHash))) {
                GeneralHelpers.recordCall(boxKeyHash, composerImpl, boxKeyHash, keyHashSetter);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            composerImpl.d0(1452242820);
            Object remembered3 = composerImpl.R();
            if (remembered3 == companion.b) {
                remembered3 = SizeKt.c(Modifier.a_4, 1.0f);
                composerImpl.p0(remembered3);
            }
            Modifier modifier3 = (Modifier) remembered3;
            composerImpl.u(false);
            // Only the row lambda carries the ad data; the list itself gets fixed arguments and
            // the remembered fill modifier.
            LazyListHost.LazyListBoxContent(modifier3, false, null, null, null, null, null, false, true, ComposableLambdaKt.b(composerImpl, 1349003902, new ItemRowContent(adStyle, adHandlers, appTypography, duration, adState, themeColors, actionList, actionIndex, maxActions, onActionSelected)), composerImpl, 905969670, 254);
            // Two identical calls follow the box and the outer column; keep their count equal to
            // the layouts opened above.
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
            GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
            AdState state = this.settings;
            // Action buttons below the list
            if (state.showActions) {
                // With showActions false nothing at all is emitted below the list.
                composerImpl.d0(-1468262655);
                Object paddingRes = composerImpl.R();
                // Only the resource id is cached; the dimension is read on each pass, so
                // configuration changes still show up.
                if (paddingRes == companion.b) {
                    paddingRes = Integer.valueOf(Dimens.ad_actions_padding);
                    composerImpl.p0(paddingRes);
                }
                int paddingResId = ((Number) paddingRes).intValue();
                composerImpl.u(false);
                float padding = PrimitiveResources_androidKt.a(paddingResId, composerImpl);
                composerImpl.d0(-1468262555);
                Object verticalPaddingRes = composerImpl.R();
                if (verticalPaddingRes == companion.b) {
                    verticalPaddingRes = Integer.valueOf(Dimens.ad_actions_padding_top_bottom);
                    composerImpl.p0(verticalPaddingRes);
                }
                int verticalPaddingResId = ((Number) verticalPaddingRes).intValue();
                composerImpl.u(false);
                float verticalPadding = PrimitiveResources_androidKt.a(verticalPaddingResId, composerImpl);
                composerImpl.d0(-1468262475);
                // Uses | instead of || so all three checks run on every pass; short-circuiting
                // would skip the later ones once an earlier one reports a change.
                boolean paddingChanged = composerImpl.g(colorScheme) | composerImpl.d(padding) | composerImpl.d(verticalPadding);
                Object remembered4 = composerImpl.R();
                if (paddingChanged || remembered4 == companion.b) {
                    // Full width with the same colorScheme.h background as the outer column, then
                    // both paddings. The scheme and both paddings are all keys, so a change to any
                    // one rebuilds it.
                    remembered4 = PaddingKt.i(BackgroundKt.b(SizeKt.c(Modifier.a_4, 1.0f), colorScheme.h, RectangleShapeKt.a), padding, verticalPadding);
                    composerImpl.p0(remembered4);
                }
                Modifier modifier4 = (Modifier) remembered4;
                composerImpl.u(false);
                composerImpl.d0(-483455358);
                MeasurePolicy actionsColumnPolicy = ColumnKt.a(vertical, horizontal, composerImpl);
                composerImpl.d0(-1323940314);
                int actionsKeyHash = composerImpl.Q;
                PersistentCompositionLocalMap actionsColumnLocals = composerImpl.p();
                ComposableLambdaImpl actionsColumnContent = LayoutKt.a(modifier4);
                if (!(composerImpl.b instanceof Applier)) {
                    ComposablesKt.c();
                    throw null;
                }
                composerImpl.g0();
                if (composerImpl.P) {
                    composerImpl.o(createNode);
                } else {
                    composerImpl.s0();
                }
                Updater.a(composerImpl, actionsColumnPolicy, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, actionsColumnLocals, ComposeUiNode.Companion.d);
                if (composerImpl.P || !f8.aux.o(composerImpl.R(), Integer.valueOf(actionsKeyHash))) {
                    GeneralHelpers.recordCall(actionsKeyHash, composerImpl, actionsKeyHash, keyHashSetter);
                }
                GeneralHelpers.invokeLambdaWithKey(0, actionsColumnContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                composerImpl.d0(-972864129);
                Object remembered5 = composerImpl.R();
                // Created once with no keys and shared by every banner in the bar: cancel, second
                // and first alike.
                if (remembered5 == companion.b) {
                    remembered5 = ColumnScope.a(columnScopeInstance, Modifier.a_4);
                    composerImpl.p0(remembered5);
                }
                Modifier modifier5 = (Modifier) remembered5;
                composerImpl.u(false);
                composerImpl.d0(-972864091);
                // The cancel row is emitted only when showCancelAction is set; the button row
                // below is always emitted while showActions holds.
                if (state.showCancelAction) {
                    composerImpl.d0(-972864028);
                    boolean rowPaddingChanged = composerImpl.d(padding);
                    Object remembered6 = composerImpl.R();
                    // Rebuilt only when padding changes; the fixed zero arguments need no key.
                    if (rowPaddingChanged || remembered6 == companion.b) {
                        remembered6 = PaddingKt.l(SizeKt.c(Modifier.a_4, 1.0f), 0.0f, 0.0f, 0.0f, padding, 7);
                        composerImpl.p0(remembered6);
                    }
                    Modifier modifier6 = (Modifier) remembered6;
                    composerImpl.u(false);
                    composerImpl.d0(693286680);
                    Arrangement.Horizontal horizontal2 = Arrangement.b;
                    MeasurePolicy cancelRowPolicy = RowKt.a(horizontal2, Alignment.Companion.k, composerImpl);
                    composerImpl.d0(-1323940314);
                    int cancelRowKeyHash = composerImpl.Q;
                    PersistentCompositionLocalMap cancelRowLocals = composerImpl.p();
                    ComposableLambdaImpl cancelRowContent = LayoutKt.a(modifier6);
                    if (!(composerImpl.b instanceof Applier)) {
                        ComposablesKt.c();
                        throw null;
                    }
                    composerImpl.g0();
                    if (composerImpl.P) {
                        composerImpl.o(createNode);
                    } else {
                        composerImpl.s0();
                    }
                    Updater.a(composerImpl, cancelRowPolicy, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl, cancelRowLocals, ComposeUiNode.Companion.d);
                    if (composerImpl.P || !f8.aux.o(composerImpl.R(), Integer.valueOf(cancelRowKeyHash))) {
                        GeneralHelpers.recordCall(cancelRowKeyHash, composerImpl, cancelRowKeyHash, keyHashSetter);
                    }
                    GeneralHelpers.invokeLambdaWithKey(0, cancelRowContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                    RowScopeInstance rowScopeInstance = RowScopeInstance.a;
                    composerImpl.d0(1452247487);
                    Object cancelTextRes = composerImpl.R();
                    if (cancelTextRes == companion.b) {
                        cancelTextRes = Integer.valueOf(StringResources.CancelPublication);
                        composerImpl.p0(cancelTextRes);
                    }
                    int cancelTextResId = ((Number) cancelTextRes).intValue();
                    composerImpl.u(false);
                    // Resolved on every pass. The stored copy is replaced only when the text
                    // compares as changed, and it must be a String for the cast below.
                    Object cancelText = StringResources_androidKt.a(cancelTextResId, composerImpl);
                    a9.do_ cancelAction = state.cancelAction;
                    composerImpl.d0(1452247633);
                    boolean textChanged = composerImpl.g(cancelText);
                    Object remembered7 = composerImpl.R();
                    if (textChanged || remembered7 == companion.b) {
                        remembered7 = cancelText;
                        composerImpl.p0(remembered7);
                    }
                    String text = (String) remembered7;
                    composerImpl.u(false);
                    MessageBanners.MessageBanner(modifier5, cancelAction, false, text, false, composerImpl, 6, 20);
                    GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                }
                Object remembered8 = GeneralHelpers.saveBoolAndRead(composerImpl, false, -972863594);
                if (remembered8 == companion.b) {
                    remembered8 = SizeKt.c(Modifier.a_4, 1.0f);
                    composerImpl.p0(remembered8);
                }
                Modifier modifier7 = (Modifier) remembered8;
                composerImpl.u(false);
                composerImpl.d0(693286680);
                Arrangement.Horizontal horizontal3 = Arrangement.b;
                MeasurePolicy buttonRowPolicy = RowKt.a(horizontal3, Alignment.Companion.k, composerImpl);
                composerImpl.d0(-1323940314);
                int buttonRowKeyHash = composerImpl.Q;
                PersistentCompositionLocalMap buttonRowLocals = composerImpl.p();
                ComposableLambdaImpl buttonRowContent = LayoutKt.a(modifier7);
                if (!(composerImpl.b instanceof Applier)) {
                    ComposablesKt.c();
                    throw null;
                }
                composerImpl.g0();
                if (composerImpl.P) {
                    composerImpl.o(createNode);
                } else {
                    composerImpl.s0();
                }
                Updater.a(composerImpl, buttonRowPolicy, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, buttonRowLocals, ComposeUiNode.Companion.d);
                if (composerImpl.P || !f8.aux.o(composerImpl.R(), Integer.valueOf(buttonRowKeyHash))) {
                    GeneralHelpers.recordCall(buttonRowKeyHash, composerImpl, buttonRowKeyHash, keyHashSetter);
                }
                GeneralHelpers.invokeLambdaWithKey(0, buttonRowContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                RowScopeInstance rowScopeInstance2 = RowScopeInstance.a;
                composerImpl.d0(1452247787);
                // The second action is emitted before the first, so the first always comes last in
                // the row. The second is left out entirely when showSecondAction is false.
                if (state.showSecondAction) {
                    MessageBanners.MessageBanner(modifier5, state.secondAction, state.secondActionEnable, state.secondActionText, false, composerImpl, 6, 16);
                }
                composerImpl.u(false);
                // Always emitted while showActions holds. It passes true in the fifth argument,
                // where the other banners pass false.
                MessageBanners.MessageBanner(modifier5, state.firstAction, state.firstActionEnable, state.firstActionText, true, composerImpl, 24582, 0);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
                GeneralHelpers.saveFourBools(composerImpl, false, true, false, false);
            }
        } else {
            ((ComposerImpl) composer).W();
        }
        return p8.Byte.a;
    }
}
