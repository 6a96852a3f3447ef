/*
 * Draws a box filled with a two-color gradient between a main color and an edge color, shown fully
 * or hidden by a visible flag, following the Compose restart-group protocol. GradientBox folds the
 * caller's changed and defaults words into a dirty bitmask and skips the body when nothing
 * changed. Otherwise it resolves omitted arguments: theme onSecondary for color, transparent edge,
 * visible, not reversed and vertical. It then keeps alpha and brush in composer slots so they are
 * rebuilt only when their inputs change. FillGradientBox resolves its own defaults, widens the
 * modifier to full width and calls GradientBox with vertical set. Both register a scope lambda so
 * recomposition can replay the call.
 */
package app.ui4;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexElement;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.LinearGradient;

import java.util.ArrayList;

import app.theme.AppTheme;
import app.theme.ThemeColors;
import app.jvm.ColorCompanionJvm;
import app.jvm.ColorJvm;
import app.jvm.BrushCompanionJvm;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

public abstract class GradientBoxes {
    /**
     * changed packs three bits per parameter above a reserved bit 0 (modifier 0xe, visible 0x70,
     * reversed 0x380, color 0x1c00, edgeColor 0xe000, vertical 0x70000), and defaults holds one
     * bit per parameter in the same order, set when the caller omitted that argument.
     */
    public static final void GradientBox(Modifier modifier, boolean visible, boolean reversed, long color,
            long edgeColor, boolean vertical, Composer composer, int changed, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(696876146);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifier1;
        // Each block below fills one slot of dirty: an omitted argument is marked 6 in its slot, a
        // slot the caller already filled is kept, and otherwise the composer compares against the
        // stored value, giving 4 for changed and 2 for same (32 and 16 in the visible slot).
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
            dirty = changed;
        }
        int visibleDefault = defaults & 2;
        if (visibleDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.changed(visible) ? 32 : 16;
        }
        int reversedDefault = defaults & 4;
        if (reversedDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.changed(reversed) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            // The color slot has no omitted branch of its own: an omitted color is marked
            // unchanged (1024) here, and the slot is cleared later once the theme color has been
            // resolved.
            dirty |= (defaults & 8) == 0 && impl.changed(color) ? 2048 : 1024;
        }
        int edgeColorDefault = defaults & 0x10;
        if (edgeColorDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= impl.changed(edgeColor) ? 16384 : 8192;
        }
        int verticalDefault = defaults & 0x20;
        if (verticalDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= impl.changed(vertical) ? 131072 : 65536;
        }
        // Skips only when bit 0 is clear and every slot reads unchanged or static; with all six
        // slots at same, the masked value is 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898.
        if ((dirty & 0x5b6db) == 74898 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            impl.startDefaults();
            // With bit 0 set and the stored defaults still valid, the defaults group is skipped
            // and the arguments are used exactly as passed.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    // Clearing the color slot leaves it 0, which the brush check below treats as
                    // unknown, so the resolved color is then compared directly in the composer.
                    dirty &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier1 = Modifier.Companion;
                }
                if (visibleDefault != 0) {
                    visible = true;
                }
                if (reversedDefault != 0) {
                    reversed = false;
                }
                if ((defaults & 8) != 0) {
                    color = ColorJvm.unbox_impl(((Color) ((ThemeColors) impl.consume(AppTheme.getLocalColors())).onSecondary.getValue()));
                    dirty &= ~0x1c00;
                }
                if (edgeColorDefault != 0) {
                    edgeColor = ColorCompanionJvm.getTransparent_0d7_KjU();
                }
                if (verticalDefault != 0) {
                    vertical = true;
                }
            }
            impl.endDefaults();
            impl.startReplaceableGroup(2083636579);
            // Only a visible slot reported as changed (32) forces a new alpha; otherwise the
            // stored value is reused and is computed only on first composition.
            int visibleChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object alpha$delegate = impl.rememberedValue();
            // Fully opaque while visible, hidden otherwise
            if (visibleChanged == 0) {
                if (alpha$delegate == Composer.Companion.getEmpty()) {
                    alpha$delegate = visible ? 1.0F : 0.0F;
                    impl.updateRememberedValue(alpha$delegate);
                }
            } else {
                alpha$delegate = visible ? 1.0F : 0.0F;
                impl.updateRememberedValue(alpha$delegate);
            }
            float alpha = ((Number) alpha$delegate).floatValue();
            impl.endReplaceableGroup();
            impl.startReplaceableGroup(2083636635);
            // The brush is rebuilt when reversed (256) or edgeColor (16384) is reported changed,
            // or when color is. A color slot of 2048 counts as changed, and a cleared or uncertain
            // slot, where the slot xor 0xc00 exceeds 2048 (a cleared slot gives 3072), falls back
            // to impl.changed(color).
            int brushChanged = ((dirty & 0x380) == 256 ? 1 : 0)
                    | ((dirty & 0x1c00 ^ 0xc00) > 2048 && impl.changed(color) || (dirty & 0xc00) == 2048 ? 1 : 0)
                    | ((dirty & 0xe000) == 16384 ? 1 : 0);
            Object brush$delegate = impl.rememberedValue();
            // Breaking out of the labelled block keeps the cached brush; falling through it builds
            // a new one and stores it, so brush$delegate holds a brush either way.
            brushCache: {
                if (brushChanged == 0) {
                    if (brush$delegate != Composer.Companion.getEmpty()) {
                        break brushCache;
                    }
                }
                // When reversed the gradient starts at the edge color, otherwise it ends there
                ArrayList colors = new ArrayList<>();
                if (reversed) {
                    colors.add(ColorJvm.box_impl(edgeColor));
                }
                colors.add(ColorJvm.box_impl(color));
                if (!reversed) {
                    colors.add(ColorJvm.box_impl(edgeColor));
                }
                if (vertical) {
                    // The mask 14 marks startY, endY and tileMode as omitted, so the 0.0F
                    // arguments are ignored and the library defaults stretch the gradient over the
                    // full height.
                    brush$delegate = BrushCompanionJvm.verticalGradient_8A_3gB4$default(Brush.Companion, colors, 0.0F, 0.0F, 0, 14, null);
                } else {
                    long start = OffsetKt.Offset(0.0F, 0.0F);
                    // An infinite end x is read by the gradient as the right edge of the drawn
                    // area, so the colors span the full width whatever the box size.
                    long end = OffsetKt.Offset(Float.POSITIVE_INFINITY, 0.0F);
                    brush$delegate = BrushCompanionJvm.linearGradient_mHitzGk$default(Brush.Companion, colors, start, end, 0, 0, null);
                }
                impl.updateRememberedValue(brush$delegate);
            }
            Brush brush = (Brush) brush$delegate;
            impl.endReplaceableGroup();
            // zIndex 1 draws the box above siblings in the same parent, and alpha comes before
            // background so the whole filled rectangle is shown or hidden together.
            BoxKt.Box(BackgroundKt.background(AlphaKt.alpha(ZIndexModifierKt.zIndex(modifier1, 1.0F), alpha), brush, RectangleShapeKt.getRectangleShape(), 1.0F), impl, 0);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) impl.endRestartGroup();
        // A scope comes back only when recomposition may need to rerun this call; the lambda
        // replays it with the resolved arguments and the changed and defaults words as received.
        if (scope != null) {
            scope.updateScope(new SwitchLambda(modifier1, visible, reversed, color, edgeColor, vertical, changed, defaults));
        }
    }

    /**
     * Uses the same parameter slots as GradientBox, without the vertical slot.
     */
    public static final void FillGradientBox(Modifier modifier, boolean visible, boolean reversed, long color,
            long edgeColor, Composer composer, int changed, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1450167583);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
            dirty = changed;
        }
        int visibleDefault = defaults & 2;
        if (visibleDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.changed(visible) ? 32 : 16;
        }
        int reversedDefault = defaults & 4;
        if (reversedDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.changed(reversed) ? 256 : 128;
        }
        // An omitted color is marked static (0xc00), so the skip test below counts it as
        // unchanged.
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= impl.changed(color) ? 2048 : 1024;
        }
        int edgeColorDefault = defaults & 0x10;
        if (edgeColorDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= impl.changed(edgeColor) ? 16384 : 8192;
        }
        // Five slots at same give 2 + 16 + 128 + 1024 + 8192 = 9362 under mask 0xb6db, and bit 0
        // must be clear; there is no defaults group here, so omitted values are filled in on every
        // run that is not skipped.
        if ((0xb6db & dirty) == 9362 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            if (visibleDefault != 0) {
                visible = true;
            }
            if (reversedDefault != 0) {
                reversed = false;
            }
            if (edgeColorDefault != 0) {
                edgeColor = ColorCompanionJvm.getTransparent_0d7_KjU();
            }
            // The visible, reversed, color and edgeColor slots are forwarded as they are. 0x30000
            // in the vertical slot reads as "same" in GradientBox's skip test, which fits because
            // vertical is always true here. Only the color default bit is passed on, so GradientBox
            // resolves an omitted color from the theme; every other value has already been resolved.
            GradientBox(SizeKt.fillMaxWidth(modifier1, 1.0F), visible, reversed, color, edgeColor, true, impl,
                    0x30000 | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00 | dirty & 0xe000, defaults & 8);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) impl.endRestartGroup();
        // The replay receives modifier1 and the other resolved values together with the changed
        // and defaults words this call received.
        if (scope != null) {
            scope.updateScope(new ToggleRowLambda(modifier1, visible, reversed, color, edgeColor, changed, defaults));
        }
    }
}
