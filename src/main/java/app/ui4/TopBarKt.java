/*
 * Renders a top app bar with Jetpack Compose. TopBar builds an outer Box holding a full-width Row
 * that is kept clear of the system bars and display cutout, places up to three optional elements
 * (navigation, title, action) in that Row, and can draw a gradient shadow under it. Each element
 * is drawn by TopBarElement, which pads it, makes it clickable when it has an onClick, and draws
 * its lines of custom content, text and vector icons, fading them while pressed. Both functions
 * follow the Compose compiler convention: changed and defaults bitmasks decide whether a call may
 * be skipped, every group that is started must be ended in the same nesting order, and each call
 * registers a lambda so the runtime can rerun it with the same arguments.
 */
package app.ui4;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.foundation.layout.AndroidWindowInsets;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.unit.LayoutDirection;

import app.resources2.Dimens;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.ui.ActionHandler;
import app.ui.GeneralHelpers;
import app.ui3.FocusStateSetterLambda;
import app.credential.ObjectUtils;
import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.jvm.PaddingValuesJvm;
import app.jvm.SizeKtJvm;
import app.jvm.UpdaterJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.ColorJvm;
import app.jvm.OffsetCompanionJvm;
import app.jvm.ColorFilterCompanionJvm;
import app.jvm.DensityJvm;
import app.jvm.TextOverflowCompanionJvm;
import app.jvm.TextKtJvm;
import app.jvm.BackgroundKtJvm;
import app.jvm.OffsetKtJvm;
import app.jvm.SkippableUpdaterJvm;
import app.jvm.DpJvm;
import app.jvm.IntSizeJvm;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static composable functions; being abstract, the class itself cannot be instantiated.
 */
public abstract class TopBarKt {
    /**
     * A parameter whose defaults bit is set is replaced before use. The modifier (bit 1) becomes
     * Modifier.Companion, the three element attributes (bits 2, 4 and 8) become null, and
     * showShadow (bit 32) becomes false. A null element is simply not drawn. backgroundColor (bit
     * 16) is never replaced, so the passed value is drawn as given. changed carries three bits per
     * parameter from the caller, starting at bit 1 and following declaration order.
     */
    public static final void TopBar(Modifier modifier, TopBarElementAttributes navigationAttributes, TopBarElementAttributes titleAttributes, TopBarElementAttributes actionAttributes, long backgroundColor, boolean showShadow, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This restart group is closed by endRestartGroup after both the skip branch and the
        // compose branch. Any early return placed before that call would leave the group open.
        composerImpl.startRestartGroup(1456371093);
        int modifierDefault = defaults & 1;
        int dirty;
        // Each parameter owns a three-bit slot in dirty: 2 means unchanged since the last
        // composition, 4 means changed, and 6 means static, which is the value used for defaulted
        // parameters. The slot masks are 14 for the modifier (bits 1 to 3), 112 for navigation,
        // 896 for title, 7168 for action, 57344 for backgroundColor and 458752 for showShadow.
        // Each slot sits three bits above the last.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int navigationDefault = defaults & 2;
        TopBarElementAttributes navigation;
        if (navigationDefault != 0) {
            dirty |= 48;
            navigation = navigationAttributes;
        } else if ((changed & 112) == 0) {
            navigation = navigationAttributes;
            dirty |= composerImpl.changed(navigationAttributes) ? 32 : 16;
        } else {
            navigation = navigationAttributes;
        }
        int titleDefault = defaults & 4;
        TopBarElementAttributes title;
        if (titleDefault != 0) {
            dirty |= 384;
            title = titleAttributes;
        } else if ((changed & 896) == 0) {
            title = titleAttributes;
            dirty |= composerImpl.changed(titleAttributes) ? 256 : 128;
        } else {
            title = titleAttributes;
        }
        int actionDefault = defaults & 8;
        TopBarElementAttributes action;
        if (actionDefault != 0) {
            dirty |= 3072;
            action = actionAttributes;
        } else if ((changed & 7168) == 0) {
            action = actionAttributes;
            dirty |= composerImpl.changed(actionAttributes) ? 2048 : 1024;
        } else {
            action = actionAttributes;
        }
        // Only the marker bits are set here. Unlike the other defaults, no later step substitutes
        // a value for backgroundColor.
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.changed(backgroundColor) ? 16384 : 8192;
        }
        int shadowDefault = defaults & 32;
        if (shadowDefault != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.changed(showShadow) ? 131072 : 65536;
        }
        Modifier resolvedModifier;
        // 374491 selects bit 0 plus the low and high bit of every slot. 74898 is the low bit of
        // each of the six slots (2 + 16 + 128 + 1024 + 8192 + 65536). The test passes only when
        // bit 0 is clear and every slot reads 2 or 6. A single slot at 4 fails it, for example the
        // title changed to 256, whose bit 7 is then clear, and the body runs.
        if ((374491 & dirty) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // On a skip, the previous layout nodes stay in place and the parameters are handed
            // unchanged to the restart lambda below.
            resolvedModifier = modifier;
        } else {
            // Defaults are resolved only on the compose path. The restart lambda therefore
            // receives the resolved values, and the defaults mask travels along with them, so a
            // rerun resolves the same way.
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            } else {
                resolvedModifier = modifier;
            }
            if (navigationDefault != 0) {
                navigation = null;
            }
            if (titleDefault != 0) {
                title = null;
            }
            if (actionDefault != 0) {
                action = null;
            }
            if (shadowDefault != 0) {
                showShadow = false;
            }
            // These composition locals are read each time the body runs. The context's resources
            // feed the bar height, and the color scheme and size tokens feed the shadow.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            Resources resources = context.getResources();
            ColorScheme2 colorScheme2 = (ColorScheme2) composerImpl.consume(ThemeLocals.getLocalColors());
            ComposableSizes composableSizes = (ComposableSizes) composerImpl.consume(ThemeLocals.getLocalDimensions());
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            WindowInsets.Companion windowInsetsConstant = WindowInsets.Companion;
            // The display cutout is merged with the system bars through union, so on each side the
            // larger of the two insets wins. Only start, top and end are used; the bottom inset is
            // left out of the bar.
            WindowInsets systemInsets = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composerImpl, 0);
            composerImpl.startReplaceableGroup(1324817724);
            WindowInsetsHolder.Companion.getClass();
            WindowInsetsHolder insetsHolder = WindowInsetsHolder.Companion.current(composerImpl, 0);
            composerImpl.endReplaceableGroup();
            PaddingValues insetsPadding = WindowInsetsKt.asPaddingValues(WindowInsetsKt.union(systemInsets, insetsHolder.getDisplayCutout()), composerImpl, 0);
            // Start and end are resolved against the layout direction, so in a right-to-left
            // layout the start inset comes from the right edge.
            float startPadding = PaddingKt.calculateStartPadding(insetsPadding, layoutDirection);
            float topPadding = PaddingValuesJvm.calculateTopPadding_D9Ej5fM(insetsPadding);
            float endPadding = PaddingKt.calculateEndPadding(insetsPadding, layoutDirection);
            composerImpl.startReplaceableGroup(819643776);
            // The bar height is computed once for this position in the composition and then
            // cached. The dimension resource, in pixels, is converted to dp with the current
            // density; for example, 168 px at density 3 gives 56 dp. The remember has no keys, so
            // a later change of density or resources does not recompute it while this composition
            // lives.
            Object remembered = composerImpl.rememberedValue();
            Composer.Companion.getClass();
            if (remembered == Composer.Companion.getEmpty()) {
                float barHeightDp = DensityJvm.toDp_u2uoSUM(density, resources.getDimension(Dimens.actionbar_height));
                Dp dp = DpJvm.box_impl(barHeightDp);
                composerImpl.updateRememberedValue(dp);
                remembered = dp;
            }
            float barHeight = ((Dp) remembered).getValue();
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(733328855);
            Modifier.Companion companion = Modifier.Companion;
            Alignment.Companion.getClass();
            // The outer Box uses top-start alignment and has no modifier of its own. It holds the
            // Row and, when enabled, the shadow.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl boxContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(companion);
            // The applier check is made once and reused for the nested Row. When the check fails,
            // invalidApplier throws, so the throw null after it is not reached.
            boolean validApplier = composerImpl.getApplier() instanceof Applier;
            if (validApplier) {
                // On first composition a new layout node is created. On recomposition the existing
                // node is reused, and its measure policy, composition locals and key hash are then
                // set on it.
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The compound key hash is written only while inserting, or when the remembered
                // copy differs from the current hash. This avoids resetting it on every
                // recomposition.
                if (composerImpl.getInserting() || !ObjectUtils.isEqualTo(composerImpl.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                    GeneralHelpers.recordCall(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, boxContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
                // Modifier order matters here. The caller's modifier wraps everything, then come
                // full width, the inset padding and the fixed height. The height therefore starts
                // below the top inset, and the background and clip cover only the area inside the
                // inset padding. The trailing 8 leaves the bottom padding at its default.
                Modifier paddedModifier = PaddingKtJvm.padding_qDBjuR0$default(SizeKt.fillMaxWidth(resolvedModifier, 1.0f), startPadding, topPadding, endPadding, 0.0f, 8, null);
                Modifier sizedModifier = SizeKtJvm.height_3ABfNKs(paddedModifier, barHeight);
                Shape shape = RectangleShapeKt.getRectangleShape();
                Modifier rowModifier = ClipKt.clip(BackgroundKtJvm.background_bw27NRU(sizedModifier, backgroundColor, shape), shape);
                Arrangement.INSTANCE.getClass();
                // Children are centred on both axes. Because the title takes weight 1 with fill,
                // it absorbs all free width, so the horizontal centring only shows when there is
                // no title.
                Arrangement.HorizontalOrVertical horizontalOrVertical = Arrangement.INSTANCE.getCenter();
                BiasAlignment.Vertical vertical = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
                composerImpl.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalOrVertical, vertical, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int rowKeyHash = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                ComposableLambdaImpl rowContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(rowModifier);
                if (validApplier) {
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    UpdaterJvm.set_impl(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    UpdaterJvm.set_impl(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composerImpl.getInserting() || !ObjectUtils.isEqualTo(composerImpl.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        GeneralHelpers.recordCall(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
                    }
                    GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                    RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                    composerImpl.startReplaceableGroup(1360001386);
                    // Records whether a navigation element was drawn. The title uses this flag to
                    // decide whether it needs its own minimum start padding.
                    boolean hasNavigation = false;
                    if (navigation != null) {
                        // 54 is 6 + 48, which marks hasNavigation and slot as static constants.
                        // Navigation's state sits in TopBar's bits 4 to 6 (mask 112). Shifting
                        // dirty left by 6 moves it to bits 10 to 12 (mask 7168), which is
                        // TopBarElement's attributes slot. A defaults value of 4 leaves the
                        // modifier at its default.
                        TopBarElement(true, TopBarSlot.NAVIGATION, null, navigation, composerImpl, 54 | ((dirty << 6) & 7168), 4);
                        hasNavigation = true;
                    }
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(1360001611);
                    if (title != null) {
                        // The title's state lives in TopBar's bits 7 to 9, so a shift by 3 moves
                        // it to mask 7168. hasNavigation is computed at run time, so its slot is
                        // left at zero and the callee compares it itself. The weight makes the
                        // title take all width left over after navigation and action.
                        TopBarElement(hasNavigation, TopBarSlot.TITLE, rowScopeInstance.weight(companion, 1.0f, true), title, composerImpl, 48 | ((dirty << 3) & 7168), 0);
                    }
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(866621232);
                    if (action != null) {
                        // The action's state already lies in TopBar's bits 10 to 12, the same mask
                        // 7168 that TopBarElement uses for attributes, so dirty is masked without
                        // a shift.
                        TopBarElement(hasNavigation, TopBarSlot.ACTION, null, action, composerImpl, 48 | (dirty & 7168), 4);
                    }
                    GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
                    composerImpl.endReplaceableGroup();
                    composerImpl.startReplaceableGroup(819645015);
                    // The shadow uses the outer Box's align, which places it at the Box's bottom
                    // centre. The offset moves it down by its own height without changing the
                    // measured size, so the shadow does not change the bar's layout height.
                    if (showShadow) {
                        // Gradient hanging just below the bottom edge of the bar
                        float shadowHeight = composableSizes.topBarShadowHeight;
                        GradientBoxes.FillGradientBox(SizeKtJvm.height_3ABfNKs(OffsetKtJvm.offset_VpY3zN4(boxScopeInstance.align(companion, Alignment.Companion.getBottomCenter()), 0.0f, shadowHeight), shadowHeight), false, false, colorScheme2.outlineVariant, 0L, composerImpl, 0, 22);
                    }
                    GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
                    composerImpl.endReplaceableGroup();
                } else {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
            } else {
                ComposablesKt.invalidApplier();
                throw null;
            }
        }
        // A scope is returned only when the runtime may need to rerun this call. The lambda stored
        // in it carries the same arguments and masks, so a rerun reproduces this call.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ButtonGroupLambda(resolvedModifier, navigation, title, action, backgroundColor, showShadow, changed, defaults));
        }
    }

    /**
     * Draws one element of the bar. slot picks the padding rules and whether the element's window
     * position is tracked; hasNavigation matters only for ordinal 1. attributes must be non-null,
     * since its margins, padding, click handler, alignment and content lines are read without
     * checks. Only the modifier has a substituted default (defaults bit 4, which becomes
     * Modifier.Companion); bits 1, 2 and 8 only mark their slots as static.
     */
    public static final void TopBarElement(boolean hasNavigation, TopBarSlot slot, Modifier modifier, TopBarElementAttributes attributes, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-705981489);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(hasNavigation) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(slot) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 384;
            resolvedModifier = modifier;
        } else if ((changed & 896) == 0) {
            resolvedModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            resolvedModifier = modifier;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(attributes) ? 2048 : 1024;
        }
        // This is the same test as in TopBar, over four slots. 5851 keeps bit 0 plus the low and
        // high bit of each slot, and 1170 is 2 + 16 + 128 + 1024. The body is skipped only when
        // bit 0 is clear and no slot is marked changed.
        if ((dirty & 5851) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            // The theme and resources are used to inflate icon vectors. The configuration gives
            // the screen size for the landscape check, and density converts that size to pixels.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Resources.Theme theme = context.getTheme();
            Resources resources = context.getResources();
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ComposableSizes composableSizes = (ComposableSizes) composerImpl.consume(ThemeLocals.getLocalDimensions());
            Density density = (Density) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            Configuration configuration = (Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            ColorScheme2 colorScheme2 = (ColorScheme2) composerImpl.consume(ThemeLocals.getLocalColors());
            // Margins are applied first, outside every later step, so they stay outside the touch
            // area and the reported size. The element then fills the Row's height.
            Modifier outerModifier = PaddingKt.padding(resolvedModifier, attributes.marginValues).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f));
            Dp.Companion dpCompanion = Dp.Companion;
            // Sets a minimum width of 48 dp and leaves the maximum open (mask 2). For example, a
            // 24 dp icon with no content padding still measures 48 dp wide, not counting margins.
            Modifier minSizeModifier = SizeKtJvm.widthIn_VpY3zN4$default(outerModifier, 48, 0.0F, 2, null);
            composerImpl.startReplaceableGroup(-1012611819);
            // This state holds the element's last measured size, starting at 0 x 0. It uses
            // structural equality, so storing an equal size again does not count as a change.
            Object remembered = composerImpl.rememberedValue();
            Composer.Companion.getClass();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                long zeroSize = IntSizeKt.IntSize(0, 0);
                remembered = SnapshotStateKt.mutableStateOf(IntSizeJvm.box_impl(zeroSize), SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(remembered);
            }
            MutableState sizeState = (MutableState) remembered;
            // The size callback is remembered next to the state, so the same function instance
            // reaches onSizeChanged on every recomposition.
            Object rememberedSetter = GeneralHelpers.saveBoolAndRead(composerImpl, false, -1012611693);
            if (rememberedSetter == empty) {
                rememberedSetter = new FocusStateSetterLambda(sizeState, 3);
                composerImpl.updateRememberedValue(rememberedSetter);
            }
            Function1 onSizeChanged = (Function1) rememberedSetter;
            composerImpl.endReplaceableGroup();
            // onSizeChanged sits after the margin, fill and minimum-width steps and before the
            // content padding. The size it reports therefore includes the 48 dp minimum and the
            // content padding, but not the margins.
            Modifier elementModifier = OnRemeasuredModifierKt.onSizeChanged(minSizeModifier, onSizeChanged);
            // New refs are created on each composition. halfScreenWidth stays NaN except for
            // ordinal 1 in landscape, and position starts at Offset.Zero. Both refs are handed to
            // TopBarPressGesture below.
            Ref.FloatRef halfScreenWidth = new Ref.FloatRef();
            halfScreenWidth.element = Float.NaN;
            Ref.LongRef position = new Ref.LongRef();
            Offset.Companion.getClass();
            position.element = OffsetCompanionJvm.getZero_F1C5BW0();
            int ordinal = slot.ordinal();
            PaddingValues contentPadding = attributes.paddingValues;
            slotPadding:
            {
                // Ordinal 1 takes the title rules and then leaves the labeled block. Ordinal 0
                // skips this if and goes straight to the shared padding block below.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // Without a navigation element the title keeps at least the minimum start padding
                        if (!hasNavigation) {
                            float start = PaddingKt.calculateStartPadding(contentPadding, layoutDirection);
                            float minPadding = composableSizes.minHorizontalPadding;
                            // Only the start side is raised, and only when it is below the
                            // minimum. For example, with a 16 dp minimum and padding of 4 dp start
                            // and 8 dp end, start becomes 16 dp and end stays 8 dp. Top and bottom
                            // are copied so they survive the rebuild.
                            if (Float.compare(start, minPadding) < 0) {
                                float top = PaddingValuesJvm.calculateTopPadding_D9Ej5fM(contentPadding);
                                float end = PaddingKt.calculateEndPadding(contentPadding, layoutDirection);
                                float bottom = PaddingValuesJvm.calculateBottomPadding_D9Ej5fM(contentPadding);
                                contentPadding = PaddingKtJvm.PaddingValues_a9UjIt4(minPadding, top, end, bottom);
                            }
                        }
                        // Landscape means the screen is wider than tall in dp. In that case half
                        // the width in pixels is stored; for example, 800 x 360 dp at density 2
                        // gives 1600 px, so 800 px is stored. In portrait or on a square screen
                        // the value stays NaN.
                        float screenHeight = configuration.screenHeightDp;
                        float screenWidth = configuration.screenWidthDp;
                        if (Float.compare(screenWidth, screenHeight) > 0) {
                            halfScreenWidth.element = DensityJvm.toPx_0680j_4(density, screenWidth) / 2;
                        }
                        // Only this slot records its window position, through the position ref
                        // given to ActionHandler. The same ref is later passed to
                        // TopBarPressGesture.
                        elementModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(elementModifier, new ActionHandler(position, 9));
                        break slotPadding;
                    }
                    // Ordinal 2 falls through to the shared block. Any ordinal other than 0, 1 or
                    // 2 leaves here with the padding as given.
                    if (ordinal != 2) {
                        break slotPadding;
                    }
                }
                // Navigation and action elements keep at least the minimum padding on both sides
                float start = PaddingKt.calculateStartPadding(contentPadding, layoutDirection);
                float end = PaddingKt.calculateEndPadding(contentPadding, layoutDirection);
                float minPadding = composableSizes.minHorizontalPadding;
                // Each side is raised to the minimum on its own. For example, with a 16 dp
                // minimum, padding of 4 dp start and 20 dp end becomes 16 dp and 20 dp.
                float paddedStart = Float.compare(start, minPadding) < 0 ? minPadding : start;
                float paddedEnd = Float.compare(end, minPadding) < 0 ? minPadding : end;
                float top = PaddingValuesJvm.calculateTopPadding_D9Ej5fM(contentPadding);
                float bottom = PaddingValuesJvm.calculateBottomPadding_D9Ej5fM(contentPadding);
                contentPadding = PaddingKtJvm.PaddingValues_a9UjIt4(paddedStart, top, paddedEnd, bottom);
            }
            // Each branch below has its own group key, so the composer can tell which branch ran
            // last time. Switching between a clickable and a non-clickable element then drops the
            // remembered state instead of misreading it.
            composerImpl.startReplaceableGroup(-1012609367);
            Function0 onClick = attributes.onClick;
            boolean dimContentOnPress;
            State pressedState;
            if (onClick != null) {
                composerImpl.startReplaceableGroup(-1012609205);
                IndicationElement interaction = attributes.indication;
                MutableInteractionSource interactionSource;
                boolean ignorePress;
                // With no indication, a private interaction source is remembered in its own group.
                // Custom action content is not faded in this case, but pressed state is still
                // tracked.
                if (interaction == null) {
                    composerImpl.startReplaceableGroup(-1012609145);
                    Object rememberedSource = composerImpl.rememberedValue();
                    if (rememberedSource == empty) {
                        rememberedSource = InteractionSourceKt.MutableInteractionSource();
                        composerImpl.updateRememberedValue(rememberedSource);
                    }
                    interactionSource = (MutableInteractionSource) rememberedSource;
                    composerImpl.endReplaceableGroup();
                    dimContentOnPress = false;
                    ignorePress = false;
                } else {
                    // A provided indication supplies the interaction source. Its disableRipple
                    // flag turns off pressed tracking here, and its addForAction flag turns on
                    // fading of custom action content.
                    interactionSource = interaction.interactionSource;
                    ignorePress = interaction.disableRipple;
                    dimContentOnPress = interaction.addForAction;
                }
                composerImpl.endReplaceableGroup();
                // When tracking is off, pressedState stays null, and every later press check
                // treats null as not pressed.
                pressedState = !ignorePress ? PressInteractionKt.collectIsPressedAsState(interactionSource, composerImpl, 0) : null;
                // The gesture is keyed on Unit, so pointerInput does not restart it when the
                // values captured here change between compositions.
                elementModifier = SuspendingPointerInputFilterKt.pointerInput(elementModifier, Unit.INSTANCE,
                        new TopBarPressGesture(halfScreenWidth, position, interactionSource, onClick, null));
            } else {
                dimContentOnPress = false;
                pressedState = null;
            }
            composerImpl.endReplaceableGroup();
            // Content padding is applied innermost, after the click handling. The padded area is
            // therefore part of the touch target and of the reported size, while the margins are
            // not.
            Modifier paddedModifier = PaddingKt.padding(elementModifier, contentPadding);
            // Content without its own alignment is placed at centre-start inside the element.
            Alignment alignment = attributes.contentAlignment;
            if (alignment == null) {
                Alignment.Companion.getClass();
                alignment = Alignment.Companion.getCenterStart();
            }
            composerImpl.startReplaceableGroup(733328855);
            // This Box holds a single Column. The Column stacks the content lines, centred
            // vertically and aligned to the start edge.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int boxKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap boxLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            ComposableLambdaImpl boxContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(paddedModifier);
            boolean validApplier = composerImpl.getApplier() instanceof Applier;
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterJvm.set_impl(composerImpl, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterJvm.set_impl(composerImpl, boxLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !ObjectUtils.isEqualTo(composerImpl.rememberedValue(), Integer.valueOf(boxKeyHash))) {
                GeneralHelpers.recordCall(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            Arrangement.INSTANCE.getClass();
            Arrangement.HorizontalOrVertical columnArrangement = Arrangement.INSTANCE.getCenter();
            Alignment.Companion.getClass();
            BiasAlignment.Horizontal columnAlignment = (BiasAlignment.Horizontal) Alignment.Companion.getStart();
            composerImpl.startReplaceableGroup(-483455358);
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            int columnKeyHash = composerImpl.getCompoundKeyHash();
            PersistentCompositionLocalMap columnLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
            ComposableLambdaImpl columnContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(companion);
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            UpdaterJvm.set_impl(composerImpl, columnPolicy, setMeasurePolicy);
            UpdaterJvm.set_impl(composerImpl, columnLocals, setLocals);
            if (composerImpl.getInserting() || !ObjectUtils.isEqualTo(composerImpl.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                GeneralHelpers.recordCall(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, columnContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            composerImpl.startReplaceableGroup(-1212961600);
            // Each ContentLine becomes its own Row inside the Column, in array order, using the
            // line's own arrangement and vertical alignment. An empty array leaves the Column
            // empty.
            Iterator rowIterator = ArrayIteratorKt.iterator(attributes.contents.values);
            while (rowIterator.hasNext()) {
                ContentLine row = (ContentLine) rowIterator.next();
                Arrangement.Horizontal rowArrangement = row.horizontalArrangement;
                composerImpl.startReplaceableGroup(693286680);
                Modifier.Companion rowCompanion = Modifier.Companion;
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, row.verticalAlignment, composerImpl, 0);
                composerImpl.startReplaceableGroup(-1323940314);
                int rowKeyHash = composerImpl.getCompoundKeyHash();
                PersistentCompositionLocalMap rowLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 rowConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambdaImpl rowContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(rowCompanion);
                if (!validApplier) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(rowConstructor);
                } else {
                    composerImpl.useNode();
                }
                UpdaterJvm.set_impl(composerImpl, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                UpdaterJvm.set_impl(composerImpl, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 rowSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !ObjectUtils.isEqualTo(composerImpl.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                    GeneralHelpers.recordCall(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, rowContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                composerImpl.startReplaceableGroup(1191729153);
                // Items in a line are drawn in array order. Each item uses the first of action,
                // text or image that is non-null; an item with none of them emits only empty
                // groups.
                Iterator itemIterator = ArrayIteratorKt.iterator(row.contents.values);
                while (itemIterator.hasNext()) {
                    Content item = (Content) itemIterator.next();
                    Function2 content = item.action;
                    // Alpha applied to the content while it is pressed
                    float alpha = 0.3F;
                    if (content != null) {
                        composerImpl.startReplaceableGroup(-935338182);
                        // Custom content is wrapped and faded only when the indication's
                        // addForAction flag is set. Otherwise the lambda is composed without a
                        // wrapper.
                        if (dimContentOnPress) {
                            composerImpl.startReplaceableGroup(-935338139);
                            Modifier.Companion itemCompanion = Modifier.Companion;
                            // Pressed content is drawn at alpha 0.3. When it is not pressed, or
                            // pressed tracking is off, alpha becomes 1.0 and the wrapper Box has
                            // no visible effect.
                            if (pressedState != null && (Boolean) pressedState.getValue()) {
                                colorScheme2.getClass();
                            } else {
                                alpha = 1.0F;
                            }
                            // The alpha goes on a wrapping Box with top-start alignment, which
                            // takes its size from the content it holds.
                            Modifier alphaModifier = AlphaKt.alpha(itemCompanion, alpha);
                            composerImpl.startReplaceableGroup(733328855);
                            Alignment.Companion.getClass();
                            MeasurePolicy itemBoxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
                            composerImpl.startReplaceableGroup(-1323940314);
                            int itemBoxKeyHash = composerImpl.getCompoundKeyHash();
                            PersistentCompositionLocalMap itemBoxLocals = (PersistentCompositionLocalMap) composerImpl.getCurrentCompositionLocalMap();
                            ComposeUiNode.Companion.getClass();
                            Function0 itemBoxConstructor = ComposeUiNode.Companion.getConstructor();
                            ComposableLambdaImpl itemBoxContent = (ComposableLambdaImpl) (Object) LayoutKt.modifierMaterializerOf(alphaModifier);
                            if (!validApplier) {
                                ComposablesKt.invalidApplier();
                                throw null;
                            }
                            composerImpl.startReusableNode();
                            if (composerImpl.getInserting()) {
                                composerImpl.createNode(itemBoxConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            UpdaterJvm.set_impl(composerImpl, itemBoxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            UpdaterJvm.set_impl(composerImpl, itemBoxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 itemBoxSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            if (composerImpl.getInserting() || !ObjectUtils.isEqualTo(composerImpl.rememberedValue(), Integer.valueOf(itemBoxKeyHash))) {
                                GeneralHelpers.recordCall(itemBoxKeyHash, composerImpl, itemBoxKeyHash, itemBoxSetKeyHash);
                            }
                            GeneralHelpers.invokeLambdaWithKey(0, itemBoxContent, SkippableUpdaterJvm.box_impl(composerImpl), composerImpl, 2058660585);
                            BoxScopeInstance itemBoxScope = BoxScopeInstance.INSTANCE;
                            // The content lambda is composed inside the alpha Box. The three group
                            // ends that follow match the three groups started since the dim branch
                            // began.
                            GeneralHelpers.invokeAndSaveFlags(0, content, composerImpl, false, true);
                            composerImpl.endReplaceableGroup();
                            composerImpl.endReplaceableGroup();
                            composerImpl.endReplaceableGroup();
                        } else {
                            // Without fading, the lambda is composed directly as a child of the
                            // line's Row, with no wrapper node.
                            composerImpl.startReplaceableGroup(-935337899);
                            content.invoke(composerImpl, 0);
                            composerImpl.endReplaceableGroup();
                        }
                        composerImpl.endReplaceableGroup();
                    } else {
                        composerImpl.startReplaceableGroup(-935337846);
                        TextAttributes text = item.textAttributes;
                        if (text != null) {
                            composerImpl.startReplaceableGroup(-935337752);
                            long textColor = text.color;
                            // Text fades whenever pressed tracking is on, whatever addForAction
                            // says. copy sets the alpha to exactly 0.3 rather than scaling it, so
                            // a colour already at 0.5 alpha also ends at 0.3.
                            if (pressedState != null && (Boolean) pressedState.getValue()) {
                                colorScheme2.getClass();
                                textColor = ColorJvm.copy_wmQWz5c$default(textColor, 0.3F, 0.0f, 0.0f, 0.0f, 14, null);
                            }
                            String label = text.text;
                            TextStyle style = text.style;
                            TextOverflow.Companion.getClass();
                            // The text is drawn on one line without soft wrap and is cut with an
                            // ellipsis, using the item's style. A specified colour takes
                            // precedence over the style's colour.
                            TextKtJvm.Text__4IGK_g(label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, TextOverflowCompanionJvm.getEllipsis_gIe3tQ8(), false, 1, 0, null, style, composerImpl, 0, 3120, 55290);
                            composerImpl.endReplaceableGroup();
                        } else {
                            composerImpl.startReplaceableGroup(-935337199);
                            // An item with neither an action nor text is drawn as a vector icon
                            // when imageAttributes is set.
                            ImageAttributes icon = item.imageAttributes;
                            if (icon != null) {
                                Color tint = icon.tint;
                                ColorFilter colorFilter;
                                // Without a tint, the vector keeps its own colours and pressing
                                // does not fade it. With a tint, the tint is applied through a
                                // colour filter with the default blend mode, and its alpha is set
                                // to 0.3 while pressed.
                                if (tint == null) {
                                    colorFilter = null;
                                } else {
                                    long tintValue = ColorJvm.unbox_impl(tint);
                                    if (pressedState != null && (Boolean) pressedState.getValue()) {
                                        ColorFilter.Companion filterCompanion = ColorFilter.Companion;
                                        colorScheme2.getClass();
                                        colorFilter = ColorFilterCompanionJvm.tint_xETnrds$default(filterCompanion, ColorJvm.copy_wmQWz5c$default(tintValue, 0.3F, 0.0f, 0.0f, 0.0f, 14, null), 0, 2, null);
                                    } else {
                                        colorFilter = ColorFilterCompanionJvm.tint_xETnrds$default(ColorFilter.Companion, tintValue, 0, 2, null);
                                    }
                                }
                                // Icon margins are applied outside the fixed size, so the icon
                                // occupies its size plus its margins within the line.
                                Modifier iconModifier = SizeKtJvm.size_3ABfNKs(PaddingKt.padding(Modifier.Companion, icon.marginValues), icon.size);
                                ImageVector.Companion vectorCompanion = ImageVector.Companion;
                                ImageVector vector;
                                try {
                                    // The vector is inflated on every composition of this element
                                    // from the drawable id in icon.image. The context's theme is
                                    // used to resolve theme attributes.
                                    vector = VectorResources_androidKt.vectorResource(vectorCompanion, theme, resources, icon.image);
                                } catch (XmlPullParserException e) {
                                    // A drawable id that is no vector, as Compose's own vectorResource treats it.
                                    throw new IllegalArgumentException(e);
                                }
                                Alignment.Companion.getClass();
                                BiasAlignment iconAlignment = (BiasAlignment) Alignment.Companion.getCenter();
                                ContentScale.Companion.getClass();
                                // The icon has no content description. It is centred, scaled to
                                // fit while keeping its aspect ratio, and drawn at full opacity
                                // apart from the colour filter.
                                ImageKt.Image(vector, null, iconModifier, iconAlignment, ContentScale.Companion.getFit(), 1.0f, colorFilter, composerImpl, 27696, 32);
                            }
                            composerImpl.endReplaceableGroup();
                        }
                        composerImpl.endReplaceableGroup();
                    }
                }
                GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
                composerImpl.endReplaceableGroup();
            }
            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
            composerImpl.endReplaceableGroup();
        }
        // The registered lambda holds this call's original arguments and both masks, so a rerun
        // resolves defaults and skipping exactly as this call did.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new UploadProgressLambda(hasNavigation, slot, resolvedModifier, attributes, changed, defaults, 0));
        }
    }
}
