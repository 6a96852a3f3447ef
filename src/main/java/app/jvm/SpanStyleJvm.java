/*
 * Builds SpanStyle instances and reads their font size from Java through two handles resolved once
 * at class initialization: one for the constructor that takes a default mask, one for the
 * hash-suffixed font-size getter.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.text.SpanStyle that Java can't reach: its synthetic
 * default-argument constructor.
 */
public final class SpanStyleJvm {

    /**
     * Jvm.findConstructor lists only parameter types; the trailing int and
     * DefaultConstructorMarker are what single out the default-argument constructor.
     */
    private static final MethodHandle NEW_DEFAULT = Jvm.findConstructor(androidx.compose.ui.text.SpanStyle.class, long.class, long.class, androidx.compose.ui.text.font.FontWeight.class, androidx.compose.ui.text.font.FontStyle.class, androidx.compose.ui.text.font.FontSynthesis.class, androidx.compose.ui.text.font.FontFamily.class, java.lang.String.class, long.class, androidx.compose.ui.text.style.BaselineShift.class, androidx.compose.ui.text.style.TextGeometricTransform.class, androidx.compose.ui.text.intl.LocaleList.class, long.class, androidx.compose.ui.text.style.TextDecoration.class, androidx.compose.ui.graphics.Shadow.class, int.class, kotlin.jvm.internal.DefaultConstructorMarker.class);

    /** SpanStyle(color, fontSize, … shadow) with mask marking the defaulted parameters. */
    public static androidx.compose.ui.text.SpanStyle new_default(long p0, long p1, androidx.compose.ui.text.font.FontWeight p2, androidx.compose.ui.text.font.FontStyle p3, androidx.compose.ui.text.font.FontSynthesis p4, androidx.compose.ui.text.font.FontFamily p5, java.lang.String p6, long p7, androidx.compose.ui.text.style.BaselineShift p8, androidx.compose.ui.text.style.TextGeometricTransform p9, androidx.compose.ui.text.intl.LocaleList p10, long p11, androidx.compose.ui.text.style.TextDecoration p12, androidx.compose.ui.graphics.Shadow p13, int mask) {
        try {
            // Bit i of mask stands for parameter pi: mask = 1 requests the default for p0 only and
            // keeps p1 to p13, while mask = 0x3FFF sets all fourteen bits. The null marker needs
            // its cast, otherwise the literal is typed Void and the exact type check fails.
            return (androidx.compose.ui.text.SpanStyle) NEW_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, mask, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle GETFONTSIZE_XSAIIZE = Jvm.findVirtual(androidx.compose.ui.text.SpanStyle.class, "getFontSize-XSAIIZE", long.class);

    public static long getFontSize_XSAIIZE(androidx.compose.ui.text.SpanStyle receiver) {
        try {
            // The font size comes back as a raw long rather than a boxed value.
            return (long) GETFONTSIZE_XSAIIZE.invokeExact(receiver);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private SpanStyleJvm() {
    }
}
