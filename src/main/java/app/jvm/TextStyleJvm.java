/*
 * Lets Java build and derive TextStyle objects through Kotlin's default-argument entry points.
 * new_default constructs one, copy and merge derive one from an existing style, and getColor reads
 * a style's packed color. In the $default calls an int mask picks which parameters take their
 * Kotlin defaults, so the values passed at masked positions don't count. The trailing Object or
 * marker argument is passed as given. Each handle is looked up once, when the class initializes.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.TextStyle whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class TextStyleJvm {

    /**
     * The type list must match the static copy method exactly: the receiver first, then the 24
     * copy parameters, then the mask and the trailing Object. invokeExact fails on any mismatch,
     * including a long passed where an int is declared.
     */
    private static final MethodHandle COPY_P1ETXEG_DEFAULT = Jvm.find(androidx.compose.ui.text.TextStyle.class, "copy-p1EtxEg$default", androidx.compose.ui.text.TextStyle.class, androidx.compose.ui.text.TextStyle.class, long.class, long.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontSynthesis.class, androidx.compose.ui.text.font.FontFamily.class, java.lang.String.class, long.class, androidx.compose.ui.text.style.BaselineShift.class, androidx.compose.ui.text.style.TextGeometricTransform.class, androidx.compose.ui.text.intl.LocaleList.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.graphics.Shadow.class, androidx.compose.ui.graphics.drawscope.DrawStyle.class, int.class, int.class, long.class, androidx.compose.ui.text.style.TextIndent.class, androidx.compose.ui.text.PlatformTextStyle.class, androidx.compose.ui.text.style.LineHeightStyle.class, int.class, int.class, androidx.compose.ui.text.style.TextMotion.class, int.class, java.lang.Object.class);

    /**
     * p0 is the style to copy, p1 to p24 are the new values in copy's order, and p25 is the mask.
     * With one bit per parameter, starting at bit 0 for p1, overriding only the color p1 means
     * setting every other bit: 0xFFFFFE for the 24 parameters.
     */
    public static androidx.compose.ui.text.TextStyle copy_p1EtxEg$default(androidx.compose.ui.text.TextStyle p0, long p1, long p2, androidx.compose.ui.text.font.FontWeight p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontSynthesis p5, androidx.compose.ui.text.font.FontFamily p6, java.lang.String p7, long p8, androidx.compose.ui.text.style.BaselineShift p9, androidx.compose.ui.text.style.TextGeometricTransform p10, androidx.compose.ui.text.intl.LocaleList p11, long p12, androidx.compose.ui.text.style.TextDecoration p13, androidx.compose.ui.graphics.Shadow p14, androidx.compose.ui.graphics.drawscope.DrawStyle p15, int p16, int p17, long p18, androidx.compose.ui.text.style.TextIndent p19, androidx.compose.ui.text.PlatformTextStyle p20, androidx.compose.ui.text.style.LineHeightStyle p21, int p22, int p23, androidx.compose.ui.text.style.TextMotion p24, int p25, java.lang.Object p26) {
        try {
            // The arguments go through in the handle's exact order, and the cast to TextStyle is
            // needed for invokeExact to match the return type.
            return (androidx.compose.ui.text.TextStyle) COPY_P1ETXEG_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Virtual handle with the style as receiver; the color comes back as the raw long, not as a
     * Color object.
     */
    private static final MethodHandle GETCOLOR_0D7_KJU = Jvm.findVirtual(androidx.compose.ui.text.TextStyle.class, "getColor-0d7_KjU", long.class);

    public static long getColor_0d7_KjU(androidx.compose.ui.text.TextStyle receiver) {
        try {
            return (long) GETCOLOR_0D7_KJU.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * Same shape as copy but not the same order. Here LineHeightStyle comes at p20 and two ints at
     * p21 and p22, with PlatformTextStyle at p23, while copy has PlatformTextStyle at p20. So
     * arguments can't be forwarded between the two by position.
     */
    private static final MethodHandle MERGE_DA7VX0O_DEFAULT = Jvm.find(androidx.compose.ui.text.TextStyle.class, "merge-dA7vx0o$default", androidx.compose.ui.text.TextStyle.class, androidx.compose.ui.text.TextStyle.class, long.class, long.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontSynthesis.class, androidx.compose.ui.text.font.FontFamily.class, java.lang.String.class, long.class, androidx.compose.ui.text.style.BaselineShift.class, androidx.compose.ui.text.style.TextGeometricTransform.class, androidx.compose.ui.text.intl.LocaleList.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.graphics.Shadow.class, androidx.compose.ui.graphics.drawscope.DrawStyle.class, int.class, int.class, long.class, androidx.compose.ui.text.style.TextIndent.class, androidx.compose.ui.text.style.LineHeightStyle.class, int.class, int.class, androidx.compose.ui.text.PlatformTextStyle.class, androidx.compose.ui.text.style.TextMotion.class, int.class, java.lang.Object.class);

    /**
     * p0 is the style being merged into, and the mask p25 marks defaulted parameters the same way
     * as in copy.
     */
    public static androidx.compose.ui.text.TextStyle merge_dA7vx0o$default(androidx.compose.ui.text.TextStyle p0, long p1, long p2, androidx.compose.ui.text.font.FontWeight p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontSynthesis p5, androidx.compose.ui.text.font.FontFamily p6, java.lang.String p7, long p8, androidx.compose.ui.text.style.BaselineShift p9, androidx.compose.ui.text.style.TextGeometricTransform p10, androidx.compose.ui.text.intl.LocaleList p11, long p12, androidx.compose.ui.text.style.TextDecoration p13, androidx.compose.ui.graphics.Shadow p14, androidx.compose.ui.graphics.drawscope.DrawStyle p15, int p16, int p17, long p18, androidx.compose.ui.text.style.TextIndent p19, androidx.compose.ui.text.style.LineHeightStyle p20, int p21, int p22, androidx.compose.ui.text.PlatformTextStyle p23, androidx.compose.ui.text.style.TextMotion p24, int p25, java.lang.Object p26) {
        try {
            return (androidx.compose.ui.text.TextStyle) MERGE_DA7VX0O_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /**
     * The synthetic constructor takes 24 parameters, then the mask and a DefaultConstructorMarker.
     * Unlike copy and merge, it takes TextAlign and TextDirection objects where those two methods
     * take ints.
     */
    private static final MethodHandle NEW_DEFAULT = Jvm.findConstructor(androidx.compose.ui.text.TextStyle.class, long.class, long.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontSynthesis.class, androidx.compose.ui.text.font.FontFamily.class, java.lang.String.class, long.class, androidx.compose.ui.text.style.BaselineShift.class, androidx.compose.ui.text.style.TextGeometricTransform.class, androidx.compose.ui.text.intl.LocaleList.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.graphics.Shadow.class, androidx.compose.ui.graphics.drawscope.DrawStyle.class, androidx.compose.ui.text.style.TextAlign.class, androidx.compose.ui.text.style.TextDirection.class, long.class, androidx.compose.ui.text.style.TextIndent.class, androidx.compose.ui.text.PlatformTextStyle.class, androidx.compose.ui.text.style.LineHeightStyle.class, androidx.compose.ui.text.style.LineBreak.class, androidx.compose.ui.text.style.Hyphens.class, androidx.compose.ui.text.style.TextMotion.class, int.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /**
     * TextStyle's default-argument constructor with the values the app sets (color, fontSize,
     * fontWeight, fontFamily, letterSpacing, lineHeight); mask marks the defaulted ones, one bit a
     * parameter of the full constructor.
     */
    public static androidx.compose.ui.text.TextStyle new_default(long color, long fontSize, androidx.compose.ui.text.font.FontWeight fontWeight, androidx.compose.ui.text.font.FontFamily fontFamily, long letterSpacing, long lineHeight, int mask) {
        try {
            // Only constructor parameters 0, 1, 2, 5, 7 and 17 (color, fontSize, fontWeight,
            // fontFamily, letterSpacing, lineHeight) carry caller values; every other slot gets
            // null or 0L. A mask meant to default all the rest has those six bits clear and the
            // other 18 set: 0xFFFFFF minus 0x200A7 gives 0xFDFF58. If the bit for a null slot is
            // clear, that null is used as the value.
            return (androidx.compose.ui.text.TextStyle) NEW_DEFAULT.invokeExact(color, fontSize, fontWeight, (androidx.compose.ui.text.font.FontStyle) null, (androidx.compose.ui.text.font.FontSynthesis) null, fontFamily, (java.lang.String) null, letterSpacing, (androidx.compose.ui.text.style.BaselineShift) null, (androidx.compose.ui.text.style.TextGeometricTransform) null, (androidx.compose.ui.text.intl.LocaleList) null, 0L, (androidx.compose.ui.text.style.TextDecoration) null, (androidx.compose.ui.graphics.Shadow) null, (androidx.compose.ui.graphics.drawscope.DrawStyle) null, (androidx.compose.ui.text.style.TextAlign) null, (androidx.compose.ui.text.style.TextDirection) null, lineHeight, (androidx.compose.ui.text.style.TextIndent) null, (androidx.compose.ui.text.PlatformTextStyle) null, (androidx.compose.ui.text.style.LineHeightStyle) null, (androidx.compose.ui.text.style.LineBreak) null, (androidx.compose.ui.text.style.Hyphens) null, (androidx.compose.ui.text.style.TextMotion) null, mask, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private TextStyleJvm() {
    }
}
