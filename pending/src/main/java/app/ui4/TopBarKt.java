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

import app.resources2.AppResources;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.theme.ThemeLocals;
import app.ui.ActionHandler;
import app.ui.GeneralHelpers;
import app.ui3.FocusStateSetterLambda;
import app.credential.ObjectUtils;
import app.util.ArrayIterator;
import app.util.ArrayUtils;
import app.util.FloatRef;
import app.util.OffsetRef;
import app.util.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class TopBarKt {
    /**
     * Each parameter owns one 3-bit field of dirty: modifier 14, navigation 112, title 896, action
     * 7168, backgroundColor 57344, showShadow 458752. A field is 6 when the matching defaults bit
     * is set. Otherwise it is 4 or 2 by the check on that argument, unless the caller already
     * filled it in changed.
     */
    public static final void TopBar(Modifier modifier, TopBarElementAttributes navigationAttributes, TopBarElementAttributes titleAttributes, TopBarElementAttributes actionAttributes, long backgroundColor, boolean showShadow, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.e0(1456371093);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            // 6 marks a defaulted modifier. The real value is filled in only in the non-skipped
            // branch.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.g(modifier) ? 4 : 2) | changed;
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
            dirty |= composerImpl.g(navigationAttributes) ? 32 : 16;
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
            dirty |= composerImpl.g(titleAttributes) ? 256 : 128;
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
            dirty |= composerImpl.g(actionAttributes) ? 2048 : 1024;
        } else {
            action = actionAttributes;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.f(backgroundColor) ? 16384 : 8192;
        }
        int shadowDefault = defaults & 32;
        if (shadowDefault != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.h(showShadow) ? 131072 : 65536;
        }
        Modifier resolvedModifier;
        // Worked mask: 374491 keeps bit 0 plus the outer two bits of each 3-bit field (2 and 8, 16
        // and 64, and so on). The test passes only when bit 0 is clear and every field reads 2. A
        // defaulted field holds 6, and 6 masked to 2 also passes, so defaulted arguments never
        // prevent this branch.
        if ((374491 & dirty) == 74898 && composerImpl.H()) {
            composerImpl.W();
            resolvedModifier = modifier;
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.a_4;
            } else {
                resolvedModifier = modifier;
            }
            if (navigationDefault != 0) {
                // Defaulted elements become null and are then not drawn at all.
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
            Context context = (Context) composerImpl.m(AndroidCompositionLocals_androidKt.b);
            Density density = (Density) composerImpl.m(CompositionLocalsKt.e);
            Resources resources = context.getResources();
            ColorScheme2 colorScheme2 = (ColorScheme2) composerImpl.m(ThemeLocals.getLocalColors());
            ComposableSizes composableSizes = (ComposableSizes) composerImpl.m(ThemeLocals.getLocalDimensions());
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.m(CompositionLocalsKt.k);
            int windowInsetsConstant = WindowInsets.a_4;
            AndroidWindowInsets systemInsets = WindowInsets_androidKt.b(composerImpl);
            composerImpl.d0(1324817724);
            WindowInsetsHolder.u.getClass();
            WindowInsetsHolder insetsHolder = WindowInsetsHolder.Companion.c(composerImpl);
            composerImpl.u(false);
            PaddingValues insetsPadding = WindowInsetsKt.b(WindowInsetsKt.e(systemInsets, insetsHolder.b), composerImpl);
            float startPadding = PaddingKt.f(insetsPadding, layoutDirection);
            float topPadding = insetsPadding.c();
            float endPadding = PaddingKt.e(insetsPadding, layoutDirection);
            composerImpl.d0(819643776);
            Object remembered = composerImpl.R();
            Composer.a_4.getClass();
            // The height is read from the resource only on the first pass and then stored. Later
            // passes reuse the stored Dp, so a changed dimension or density is not picked up while
            // this stays in the composition.
            if (remembered == Composer.Companion.b) {
                float barHeightDp = density.D0(resources.getDimension(AppResources.actionbar_height));
                Dp dp = new Dp(barHeightDp);
                composerImpl.p0(dp);
                remembered = dp;
            }
            float barHeight = ((Dp) remembered).a;
            composerImpl.u(false);
            composerImpl.d0(733328855);
            Modifier.Companion companion = Modifier.a_4;
            Alignment.a_4.getClass();
            MeasurePolicy boxPolicy = BoxKt.c(Alignment.Companion.b, false, composerImpl);
            composerImpl.d0(-1323940314);
            int boxKeyHash = composerImpl.Q;
            PersistentCompositionLocalMap boxLocals = composerImpl.p();
            ComposeUiNode.G.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            ComposableLambdaImpl boxContent = LayoutKt.a(companion);
            boolean validApplier = composerImpl.b instanceof Applier;
            if (validApplier) {
                composerImpl.g0();
                if (composerImpl.P) {
                    composerImpl.o(constructor);
                } else {
                    composerImpl.s0();
                }
                Updater.a(composerImpl, boxPolicy, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, boxLocals, ComposeUiNode.Companion.d);
                Function2 setKeyHash = ComposeUiNode.Companion.f;
                if (composerImpl.P || !ObjectUtils.isEqualTo(composerImpl.R(), Integer.valueOf(boxKeyHash))) {
                    GeneralHelpers.recordCall(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, boxContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
                // The bottom value is left to its default (defaults mask 8). The insets are
                // applied before barHeight, so they add to the bar's height instead of shrinking
                // the content area.
                Modifier paddedModifier = PaddingKt.l(SizeKt.c(resolvedModifier, 1.0f), startPadding, topPadding, endPadding, 0.0f, 8);
                Modifier sizedModifier = SizeKt.e(paddedModifier, barHeight);
                Shape shape = RectangleShapeKt.a;
                // Background is laid down before the clip. Both use the same rectangle so the fill
                // and the clip bounds match.
                Modifier rowModifier = ClipKt.a(BackgroundKt.b(sizedModifier, backgroundColor, shape), shape);
                Arrangement.a_4.getClass();
                Arrangement.HorizontalOrVertical horizontalOrVertical = Arrangement.f;
                BiasAlignment.Vertical vertical = Alignment.Companion.l;
                composerImpl.d0(693286680);
                MeasurePolicy rowPolicy = RowKt.a(horizontalOrVertical, vertical, composerImpl);
                composerImpl.d0(-1323940314);
                int rowKeyHash = composerImpl.Q;
                PersistentCompositionLocalMap rowLocals = composerImpl.p();
                ComposableLambdaImpl rowContent = LayoutKt.a(rowModifier);
                if (validApplier) {
                    composerImpl.g0();
                    if (composerImpl.P) {
                        composerImpl.o(constructor);
                    } else {
                        composerImpl.s0();
                    }
                    Updater.a(composerImpl, rowPolicy, ComposeUiNode.Companion.e);
                    Updater.a(composerImpl, rowLocals, ComposeUiNode.Companion.d);
                    if (composerImpl.P || !ObjectUtils.isEqualTo(composerImpl.R(), Integer.valueOf(rowKeyHash))) {
                        GeneralHelpers.recordCall(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
                    }
                    GeneralHelpers.invokeLambdaWithKey(0, rowContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                    RowScopeInstance rowScopeInstance = RowScopeInstance.a;
                    composerImpl.d0(1360001386);
                    boolean hasNavigation = false;
                    if (navigation != null) {
                        // The navigation field of dirty (mask 112) shifted left by 6 gives 7168,
                        // which is the attributes field of TopBarElement. 54 is 6 for
                        // hasNavigation plus 48 for slot, both passed as fixed values. defaults 4
                        // leaves modifier to its default.
                        TopBarElement(true, TopBarSlot.NAVIGATION, null, navigation, composerImpl, 54 | ((dirty << 6) & 7168), 4);
                        hasNavigation = true;
                    }
                    composerImpl.u(false);
                    composerImpl.d0(1360001611);
                    if (title != null) {
                        // The title field (mask 896) shifted left by 3 lands on 7168.
                        // hasNavigation's field stays 0, so the element checks it itself. defaults
                        // 0 because a modifier is passed.
                        TopBarElement(hasNavigation, TopBarSlot.TITLE, rowScopeInstance.a(companion, 1.0f, true), title, composerImpl, 48 | ((dirty << 3) & 7168), 0);
                    }
                    composerImpl.u(false);
                    composerImpl.d0(866621232);
                    if (action != null) {
                        // The action field already sits at mask 7168, so it is passed unshifted.
                        TopBarElement(hasNavigation, TopBarSlot.ACTION, null, action, composerImpl, 48 | (dirty & 7168), 4);
                    }
                    GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
                    composerImpl.u(false);
                    composerImpl.d0(819645015);
                    if (showShadow) {
                        // Gradient hanging just below the bottom edge of the bar
                        float shadowHeight = composableSizes.topBarShadowHeight;
                        // The offset equals the gradient's own height, so no part of it overlaps
                        // the bar's area.
                        GradientBoxes.FillGradientBox(SizeKt.e(OffsetKt.b(boxScopeInstance.a(companion, Alignment.Companion.i), shadowHeight), shadowHeight), false, false, colorScheme2.color, 0L, composerImpl, 0, 22);
                    }
                    GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
                    composerImpl.u(false);
                } else {
                    ComposablesKt.c();
                    throw null;
                }
            } else {
                ComposablesKt.c();
                throw null;
            }
        }
        RecomposeScopeImpl scope = composerImpl.y();
        if (scope != null) {
            // The restart call receives the arguments after default resolution together with the
            // original changed and defaults. Defaulted parameters are therefore resolved again on
            // that call.
            scope.d = new ButtonGroupLambda(resolvedModifier, navigation, title, action, backgroundColor, showShadow, changed, defaults);
        }
    }

    /**
     * attributes must be non-null; its fields are read with no check. Every call in TopBar is
     * guarded by a null test. modifier may be null only when defaults bit 4 is set.
     */
    public static final void TopBarElement(boolean hasNavigation, TopBarSlot slot, Modifier modifier, TopBarElementAttributes attributes, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.e0(-705981489);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.h(hasNavigation) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.g(slot) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 384;
            resolvedModifier = modifier;
        } else if ((changed & 896) == 0) {
            resolvedModifier = modifier;
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        } else {
            resolvedModifier = modifier;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.g(attributes) ? 2048 : 1024;
        }
        // Mask 5851 covers bit 0 and the four parameter fields. 1170 is 2 in each of them: 2, 16,
        // 128 and 1024.
        if ((dirty & 5851) == 1170 && composerImpl.H()) {
            composerImpl.W();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.a_4;
            }
            Context context = (Context) composerImpl.m(AndroidCompositionLocals_androidKt.b);
            Resources.Theme theme = context.getTheme();
            Resources resources = context.getResources();
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.m(CompositionLocalsKt.k);
            ComposableSizes composableSizes = (ComposableSizes) composerImpl.m(ThemeLocals.getLocalDimensions());
            Density density = (Density) composerImpl.m(CompositionLocalsKt.e);
            Configuration configuration = (Configuration) composerImpl.m(AndroidCompositionLocals_androidKt.a_4);
            ColorScheme2 colorScheme2 = (ColorScheme2) composerImpl.m(ThemeLocals.getLocalColors());
            // outerPadding is applied before the minimum size and before innerPadding. The
            // clickable area therefore excludes outerPadding but includes innerPadding.
            Modifier outerModifier = PaddingKt.g(resolvedModifier, attributes.outerPadding).k(SizeKt.b);
            Dp.Companion dpCompanion = Dp.b;
            Modifier minSizeModifier = SizeKt.n(outerModifier, 48, 0.0F, 2);
            composerImpl.d0(-1012611819);
            Object remembered = composerImpl.R();
            Composer.a_4.getClass();
            Object empty = Composer.Companion.b;
            if (remembered == empty) {
                // Holds the measured size. It reads zero until the first measurement reports a
                // size.
                long zeroSize = IntSizeKt.a(0, 0);
                remembered = SnapshotStateKt.f(new IntSize(zeroSize));
                composerImpl.p0(remembered);
            }
            MutableState sizeState = (MutableState) remembered;
            Object rememberedSetter = GeneralHelpers.endAndStartGroup(composerImpl, false, -1012611693);
            // The setter is created once and stored, so the remeasure modifier keeps the same
            // lambda across passes.
            if (rememberedSetter == empty) {
                rememberedSetter = new FocusStateSetterLambda(sizeState, 3);
                composerImpl.p0(rememberedSetter);
            }
            Function1 onSizeChanged = (Function1) rememberedSetter;
            composerImpl.u(false);
            Modifier elementModifier = OnRemeasuredModifierKt.a(minSizeModifier, onSizeChanged);
            // halfScreenWidth stays NaN and position stays at its start value unless the slot is
            // ordinal 1. Both are handed to TopBarPressGesture, so non-title slots always pass
            // those start values.
            FloatRef halfScreenWidth = new FloatRef();
            halfScreenWidth.value = Float.NaN;
            OffsetRef position = new OffsetRef();
            Offset.b.getClass();
            position.value = Offset.c;
            int ordinal = slot.ordinal();
            PaddingValues contentPadding = attributes.innerPadding;
            slotPadding:
            {
                // Ordinals 0 and 2 fall through to the padding on both sides. Ordinal 1 gets the
                // title handling. Any other ordinal keeps innerPadding unchanged and gets no
                // position tracking.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // Without a navigation element the title keeps at least the minimum start padding
                        if (!hasNavigation) {
                            float start = PaddingKt.f(contentPadding, layoutDirection);
                            float minPadding = composableSizes.minHorizontalPadding;
                            // Float.compare ranks NaN above every number, so a NaN start is kept
                            // rather than raised to the minimum.
                            if (Float.compare(start, minPadding) < 0) {
                                float top = contentPadding.c();
                                float end = PaddingKt.e(contentPadding, layoutDirection);
                                float bottom = contentPadding.a();
                                contentPadding = new PaddingValuesImpl(minPadding, top, end, bottom);
                            }
                        }
                        float screenHeight = configuration.screenHeightDp;
                        float screenWidth = configuration.screenWidthDp;
                        // Set only when width in dp is strictly greater than height. A square or
                        // portrait screen leaves NaN. Example: 800 x 400 sets it from C(800)
                        // halved.
                        if (Float.compare(screenWidth, screenHeight) > 0) {
                            halfScreenWidth.value = density.C(screenWidth) / 2;
                        }
                        elementModifier = OnGloballyPositionedModifierKt.a(elementModifier, new ActionHandler(position, 9));
                        break slotPadding;
                    }
                    if (ordinal != 2) {
                        break slotPadding;
                    }
                }
                // Navigation and action elements keep at least the minimum padding on both sides
                float start = PaddingKt.f(contentPadding, layoutDirection);
                float end = PaddingKt.e(contentPadding, layoutDirection);
                float minPadding = composableSizes.minHorizontalPadding;
                // Example: start 4, end 24, minimum 16 gives 16 and 24. Top and bottom are never
                // changed.
                float paddedStart = Float.compare(start, minPadding) < 0 ? minPadding : start;
                float paddedEnd = Float.compare(end, minPadding) < 0 ? minPadding : end;
                float top = contentPadding.c();
                float bottom = contentPadding.a();
                contentPadding = new PaddingValuesImpl(paddedStart, top, paddedEnd, bottom);
            }
            composerImpl.d0(-1012609367);
            Function0 onClick = attributes.onClick;
            boolean dimContentOnPress;
            State pressedState;
            // Without onClick there is no pointer handling and no pressed state, so nothing in the
            // element reacts to touch.
            if (onClick != null) {
                composerImpl.d0(-1012609205);
                TopBarInteraction interaction = attributes.interaction;
                MutableInteractionSource interactionSource;
                boolean ignorePress;
                // With no interaction given, a local source is created once and stored. Pressing
                // still fades text and tint, but custom content is not dimmed.
                if (interaction == null) {
                    composerImpl.d0(-1012609145);
                    Object rememberedSource = composerImpl.R();
                    if (rememberedSource == empty) {
                        rememberedSource = InteractionSourceKt.a();
                        composerImpl.p0(rememberedSource);
                    }
                    interactionSource = (MutableInteractionSource) rememberedSource;
                    composerImpl.u(false);
                    dimContentOnPress = false;
                    ignorePress = false;
                } else {
                    interactionSource = interaction.interactionSource;
                    ignorePress = interaction.ignorePress;
                    dimContentOnPress = interaction.dimContentOnPress;
                }
                composerImpl.u(false);
                // With ignorePress there is no pressed state at all. Text and tinted icons then
                // never fade, and dimContentOnPress has no effect.
                pressedState = !ignorePress ? PressInteractionKt.a(interactionSource, composerImpl, 0) : null;
                elementModifier = SuspendingPointerInputFilterKt.a(elementModifier, UnitValue.INSTANCE,
                        new TopBarPressGesture(halfScreenWidth, position, interactionSource, onClick, null));
            } else {
                dimContentOnPress = false;
                pressedState = null;
            }
            composerImpl.u(false);
            Modifier paddedModifier = PaddingKt.g(elementModifier, contentPadding);
            Alignment alignment = attributes.alignment;
            // A null alignment falls back to Alignment.Companion.e.
            if (alignment == null) {
                Alignment.a_4.getClass();
                alignment = Alignment.Companion.e;
            }
            composerImpl.d0(733328855);
            MeasurePolicy boxPolicy = BoxKt.c(alignment, false, composerImpl);
            composerImpl.d0(-1323940314);
            int boxKeyHash = composerImpl.Q;
            PersistentCompositionLocalMap boxLocals = composerImpl.p();
            ComposeUiNode.G.getClass();
            Function0 constructor = ComposeUiNode.Companion.b;
            ComposableLambdaImpl boxContent = LayoutKt.a(paddedModifier);
            boolean validApplier = composerImpl.b instanceof Applier;
            if (!validApplier) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            if (composerImpl.P) {
                composerImpl.o(constructor);
            } else {
                composerImpl.s0();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.e;
            Updater.a(composerImpl, boxPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.d;
            Updater.a(composerImpl, boxLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.f;
            if (composerImpl.P || !ObjectUtils.isEqualTo(composerImpl.R(), Integer.valueOf(boxKeyHash))) {
                GeneralHelpers.recordCall(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, boxContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            Arrangement.a_4.getClass();
            Arrangement.HorizontalOrVertical columnArrangement = Arrangement.f;
            Alignment.a_4.getClass();
            BiasAlignment.Horizontal columnAlignment = Alignment.Companion.n;
            composerImpl.d0(-483455358);
            Modifier.Companion companion = Modifier.a_4;
            MeasurePolicy columnPolicy = ColumnKt.a(columnArrangement, columnAlignment, composerImpl);
            composerImpl.d0(-1323940314);
            int columnKeyHash = composerImpl.Q;
            PersistentCompositionLocalMap columnLocals = composerImpl.p();
            ComposableLambdaImpl columnContent = LayoutKt.a(companion);
            if (!validApplier) {
                ComposablesKt.c();
                throw null;
            }
            composerImpl.g0();
            if (composerImpl.P) {
                composerImpl.o(constructor);
            } else {
                composerImpl.s0();
            }
            Updater.a(composerImpl, columnPolicy, setMeasurePolicy);
            Updater.a(composerImpl, columnLocals, setLocals);
            if (composerImpl.P || !ObjectUtils.isEqualTo(composerImpl.R(), Integer.valueOf(columnKeyHash))) {
                GeneralHelpers.recordCall(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
            }
            GeneralHelpers.invokeLambdaWithKey(0, columnContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            composerImpl.d0(-1212961600);
            // An empty rows array leaves the padded box empty. It is still clickable when onClick
            // is set.
            ArrayIterator rowIterator = ArrayUtils.iterator(attributes.layout.rows);
            while (rowIterator.hasNext()) {
                TopBarRow row = (TopBarRow) rowIterator.next();
                Arrangement.Horizontal rowArrangement = row.arrangement;
                composerImpl.d0(693286680);
                Modifier.Companion rowCompanion = Modifier.a_4;
                MeasurePolicy rowPolicy = RowKt.a(rowArrangement, row.verticalAlignment, composerImpl);
                composerImpl.d0(-1323940314);
                int rowKeyHash = composerImpl.Q;
                PersistentCompositionLocalMap rowLocals = composerImpl.p();
                ComposeUiNode.G.getClass();
                Function0 rowConstructor = ComposeUiNode.Companion.b;
                ComposableLambdaImpl rowContent = LayoutKt.a(rowCompanion);
                if (!validApplier) {
                    ComposablesKt.c();
                    throw null;
                }
                composerImpl.g0();
                if (composerImpl.P) {
                    composerImpl.o(rowConstructor);
                } else {
                    composerImpl.s0();
                }
                Updater.a(composerImpl, rowPolicy, ComposeUiNode.Companion.e);
                Updater.a(composerImpl, rowLocals, ComposeUiNode.Companion.d);
                Function2 rowSetKeyHash = ComposeUiNode.Companion.f;
                if (composerImpl.P || !ObjectUtils.isEqualTo(composerImpl.R(), Integer.valueOf(rowKeyHash))) {
                    GeneralHelpers.recordCall(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash);
                }
                GeneralHelpers.invokeLambdaWithKey(0, rowContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                RowScopeInstance rowScopeInstance = RowScopeInstance.a;
                composerImpl.d0(1191729153);
                // An empty items array still emits an empty row laid out with the row's
                // arrangement.
                ArrayIterator itemIterator = ArrayUtils.iterator(row.itemGroup.items);
                while (itemIterator.hasNext()) {
                    TopBarItem item = (TopBarItem) itemIterator.next();
                    Function2 content = item.content;
                    // Alpha applied to the content while it is pressed
                    float alpha = 0.3F;
                    // An item shows content if present, else text, else icon. An item with none of
                    // the three draws nothing.
                    if (content != null) {
                        composerImpl.d0(-935338182);
                        // Only custom content is wrapped in an alpha box. Text and icons fade
                        // through their colors whether or not this flag is set.
                        if (dimContentOnPress) {
                            composerImpl.d0(-935338139);
                            Modifier.Companion itemCompanion = Modifier.a_4;
                            // Pressed: alpha keeps 0.3. Otherwise it becomes 1. A null pressed
                            // state counts as not pressed.
                            if (pressedState != null && (Boolean) pressedState.getValue()) {
                                colorScheme2.getClass();
                            } else {
                                alpha = 1.0F;
                            }
                            Modifier alphaModifier = AlphaKt.a(itemCompanion, alpha);
                            composerImpl.d0(733328855);
                            Alignment.a_4.getClass();
                            MeasurePolicy itemBoxPolicy = BoxKt.c(Alignment.Companion.b, false, composerImpl);
                            composerImpl.d0(-1323940314);
                            int itemBoxKeyHash = composerImpl.Q;
                            PersistentCompositionLocalMap itemBoxLocals = composerImpl.p();
                            ComposeUiNode.G.getClass();
                            Function0 itemBoxConstructor = ComposeUiNode.Companion.b;
                            ComposableLambdaImpl itemBoxContent = LayoutKt.a(alphaModifier);
                            if (!validApplier) {
                                ComposablesKt.c();
                                throw null;
                            }
                            composerImpl.g0();
                            if (composerImpl.P) {
                                composerImpl.o(itemBoxConstructor);
                            } else {
                                composerImpl.s0();
                            }
                            Updater.a(composerImpl, itemBoxPolicy, ComposeUiNode.Companion.e);
                            Updater.a(composerImpl, itemBoxLocals, ComposeUiNode.Companion.d);
                            Function2 itemBoxSetKeyHash = ComposeUiNode.Companion.f;
                            if (composerImpl.P || !ObjectUtils.isEqualTo(composerImpl.R(), Integer.valueOf(itemBoxKeyHash))) {
                                GeneralHelpers.recordCall(itemBoxKeyHash, composerImpl, itemBoxKeyHash, itemBoxSetKeyHash);
                            }
                            GeneralHelpers.invokeLambdaWithKey(0, itemBoxContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                            BoxScopeInstance itemBoxScope = BoxScopeInstance.a;
                            GeneralHelpers.invokeContentAndEndGroups(0, content, composerImpl, false, true);
                            composerImpl.u(false);
                            composerImpl.u(false);
                            composerImpl.u(false);
                        } else {
                            composerImpl.d0(-935337899);
                            content.invoke(composerImpl, 0);
                            composerImpl.u(false);
                        }
                        composerImpl.u(false);
                    } else {
                        composerImpl.d0(-935337846);
                        TopBarText text = item.text;
                        if (text != null) {
                            composerImpl.d0(-935337752);
                            long textColor = text.color;
                            if (pressedState != null && (Boolean) pressedState.getValue()) {
                                colorScheme2.getClass();
                                // Pressed text keeps its color with alpha 0.3. Otherwise
                                // text.color is used as given.
                                textColor = Color.c(textColor, 0.3F);
                            }
                            String label = text.text;
                            TextStyle style = text.style;
                            TextOverflow.b.getClass();
                            // The label is limited to one line.
                            TextKt.b(label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.d, false, 1,
                                    0, null, style, composerImpl, 0, 3120, 55290);
                            composerImpl.u(false);
                        } else {
                            composerImpl.d0(-935337199);
                            TopBarIcon icon = item.icon;
                            if (icon != null) {
                                Color tint = icon.tint;
                                BlendModeColorFilter colorFilter;
                                // An icon without tint gets no color filter, so it does not change
                                // when pressed.
                                if (tint == null) {
                                    colorFilter = null;
                                } else {
                                    long tintValue = tint.a;
                                    if (pressedState != null && (Boolean) pressedState.getValue()) {
                                        ColorFilter.Companion filterCompanion = ColorFilter.b;
                                        colorScheme2.getClass();
                                        colorFilter = ColorFilter.Companion.b(filterCompanion, Color.c(tintValue, 0.3F));
                                    } else {
                                        colorFilter = ColorFilter.Companion.b(ColorFilter.b, tintValue);
                                    }
                                }
                                Modifier iconModifier = SizeKt.i(PaddingKt.g(Modifier.a_4, icon.padding), icon.size);
                                ImageVector.Companion vectorCompanion = ImageVector.k;
                                ImageVector vector = VectorResources_androidKt.b(theme, resources, icon.resId);
                                Alignment.a_4.getClass();
                                BiasAlignment iconAlignment = Alignment.Companion.f;
                                ContentScale.a.getClass();
                                ImageKt.b(vector, iconModifier, iconAlignment, ContentScale.Companion.b, colorFilter, composerImpl, 27696, 32);
                            }
                            composerImpl.u(false);
                        }
                        composerImpl.u(false);
                    }
                }
                GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
                composerImpl.u(false);
            }
            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
            GeneralHelpers.saveFourBools(composerImpl, false, false, true, false);
            composerImpl.u(false);
        }
        RecomposeScopeImpl scope = composerImpl.y();
        if (scope != null) {
            // The restart keeps the original defaults. A defaulted modifier is resolved again
            // instead of reusing resolvedModifier.
            scope.d = new TopBarLambda(hasNavigation, slot, resolvedModifier, attributes, changed, defaults, 0);
        }
    }
}
