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

/**
 * Composables that draw a box filled with a two-color gradient. FillGradientBox always passes true
 * for vertical.
 */
public abstract class GradientBoxes {
    /**
     * Bits 1, 2, 4, 8, 16 and 32 of defaults mark modifier, visible, reversed, color, edgeColor
     * and vertical as omitted. Omitted values are replaced further down; color then comes from the
     * theme's onSecondary.
     */
    public static final void GradientBox(Modifier modifier, boolean visible, boolean reversed, long color,
            long edgeColor, boolean vertical, Composer composer, int changed, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.e0(696876146);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifier1;
        if (modifierDefault != 0) {
            // Each parameter owns a 3-bit slot in the flag words. In a slot, value 4 means the
            // argument differs, 2 means it is the same, and 6 marks a default. For example,
            // visible uses mask 0x70, so 32 means it differs, 16 means it is the same and 0x30
            // means it was defaulted.
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (impl.g(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
            dirty = changed;
        }
        int visibleDefault = defaults & 2;
        if (visibleDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.h(visible) ? 32 : 16;
        }
        int reversedDefault = defaults & 4;
        if (reversedDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.h(reversed) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            // A defaulted color is recorded as 1024 (same), not as a default. Its slot is cleared
            // once the theme value has been read.
            dirty |= (defaults & 8) == 0 && impl.f(color) ? 2048 : 1024;
        }
        int edgeColorDefault = defaults & 0x10;
        if (edgeColorDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= impl.f(edgeColor) ? 16384 : 8192;
        }
        int verticalDefault = defaults & 0x20;
        if (verticalDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= impl.h(vertical) ? 131072 : 65536;
        }
        // The skip needs every slot to read "same", which is 0b010 per slot. Across six slots that
        // gives 0x12492 = 74898.
        if ((dirty & 0x5b6db) == 74898 && impl.H()) {
            impl.W();
        } else {
            impl.Y();
            // When bit 1 of changed is set and the composer check is false, the defaults are not
            // applied again and the passed values stand. Only the color slot is cleared.
            if ((changed & 1) != 0 && !impl.F()) {
                impl.W();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier1 = Modifier.a_4;
                }
                if (visibleDefault != 0) {
                    visible = true;
                }
                if (reversedDefault != 0) {
                    reversed = false;
                }
                if ((defaults & 8) != 0) {
                    color = ((Color) ((ThemeColors) impl.m(AppTheme.getLocalThemeColors())).onSecondary.getValue()).a;
                    dirty &= ~0x1c00;
                }
                if (edgeColorDefault != 0) {
                    edgeColor = Color.g;
                }
                if (verticalDefault != 0) {
                    vertical = true;
                }
            }
            impl.v();
            impl.d0(2083636579);
            // The alpha is recomputed only when the visible slot is 32 or nothing is stored yet.
            int visibleChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object alpha$delegate = impl.R();
            // Fully opaque while visible, hidden otherwise
            if (visibleChanged == 0) {
                if (alpha$delegate == Composer.Companion.b) {
                    alpha$delegate = visible ? 1.0F : 0.0F;
                    impl.p0(alpha$delegate);
                }
            } else {
                alpha$delegate = visible ? 1.0F : 0.0F;
                impl.p0(alpha$delegate);
            }
            float alpha = ((Number) alpha$delegate).floatValue();
            impl.u(false);
            impl.d0(2083636635);
            // For color, a slot of 2048 counts as changed, and a slot left at 0 is compared again.
            // A change to reversed or edgeColor also rebuilds the brush.
            int brushChanged = ((dirty & 0x380) == 256 ? 1 : 0)
                    | ((dirty & 0x1c00 ^ 0xc00) > 2048 && impl.f(color) || (dirty & 0xc00) == 2048 ? 1 : 0)
                    | ((dirty & 0xe000) == 16384 ? 1 : 0);
            Object brush$delegate = impl.R();
            brushCache: {
                if (brushChanged == 0) {
                    if (brush$delegate != Composer.Companion.b) {
                        break brushCache;
                    }
                }
                // When reversed the gradient starts at the edge color, otherwise it ends there
                ArrayList colors = new ArrayList<>();
                if (reversed) {
                    colors.add(new Color(edgeColor));
                }
                colors.add(new Color(color));
                if (!reversed) {
                    colors.add(new Color(edgeColor));
                }
                if (vertical) {
                    brush$delegate = Brush.Companion.b(Brush.a_4, colors, 0.0F, 0.0F, 14);
                } else {
                    long start = OffsetKt.a(0.0F, 0.0F);
                    // An end x of positive infinity makes the horizontal gradient span the full
                    // drawn width, whatever the box size.
                    long end = OffsetKt.a(Float.POSITIVE_INFINITY, 0.0F);
                    brush$delegate = new LinearGradient(colors, start, end, 0);
                }
                impl.p0(brush$delegate);
            }
            Brush brush = (Brush) brush$delegate;
            impl.u(false);
            BoxKt.a(BackgroundKt.a(AlphaKt.a(modifier1.k(new ZIndexElement()), alpha), brush, null, 6), impl, 0);
        }
        RecomposeScopeImpl scope = impl.y();
        if (scope != null) {
            // The restart object receives the resolved values together with the original changed
            // and defaults words.
            scope.d = new GradientBoxRestart(modifier1, visible, reversed, color, edgeColor, vertical, changed, defaults);
        }
    }

    public static final void FillGradientBox(Modifier modifier, boolean visible, boolean reversed, long color,
            long edgeColor, Composer composer, int changed, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.e0(1450167583);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (impl.g(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
            dirty = changed;
        }
        int visibleDefault = defaults & 2;
        if (visibleDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= impl.h(visible) ? 32 : 16;
        }
        int reversedDefault = defaults & 4;
        if (reversedDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= impl.h(reversed) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= impl.f(color) ? 2048 : 1024;
        }
        int edgeColorDefault = defaults & 0x10;
        if (edgeColorDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= impl.f(edgeColor) ? 16384 : 8192;
        }
        // This is the same "all same" test as in GradientBox, over five slots: 0x2492 = 9362.
        if ((0xb6db & dirty) == 9362 && impl.H()) {
            impl.W();
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.a_4;
            }
            if (visibleDefault != 0) {
                visible = true;
            }
            if (reversedDefault != 0) {
                reversed = false;
            }
            if (edgeColorDefault != 0) {
                edgeColor = Color.g;
            }
            // The visible, reversed, color and edgeColor slots are forwarded as they are. 0x30000
            // in the vertical slot reads as "same" in GradientBox's skip test, which fits because
            // vertical is always true here. Passing 0 as defaults works because every value has
            // already been resolved.
            GradientBox(SizeKt.c(modifier1, 1.0F), visible, reversed, color, edgeColor, true, impl,
                    0x30000 | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00 | dirty & 0xe000, 0);
        }
        RecomposeScopeImpl scope = impl.y();
        if (scope != null) {
            scope.d = new FillGradientBoxRestart(modifier1, visible, reversed, color, edgeColor, changed, defaults);
        }
    }
}
