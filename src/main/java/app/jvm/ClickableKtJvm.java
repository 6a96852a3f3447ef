/*
 * Wraps four mangled forms of Compose's click modifiers: clickable with an interaction source and
 * indication, its $default form, the $default form of the simpler clickable without those two, and
 * combinedClickable, which adds long-click and double-click actions. Each handle is found once
 * when the class loads, and every wrapper passes its arguments straight through in the same order.
 */
package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.foundation.ClickableKt whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class ClickableKtJvm {

    private static final MethodHandle CLICKABLE_O2VRCR0 = Jvm.find(androidx.compose.foundation.ClickableKt.class, "clickable-O2vRcR0", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, androidx.compose.foundation.Indication.class, boolean.class, java.lang.String.class, androidx.compose.ui.semantics.Role.class, kotlin.jvm.functions.Function0.class);

    /**
     * Arguments follow the Kotlin order: modifier, interaction source, indication, enabled flag,
     * click label, Role and onClick; the Role goes in as a boxed object, as the handle's type
     * lists it, not as a raw int.
     */
    public static androidx.compose.ui.Modifier clickable_O2vRcR0(androidx.compose.ui.Modifier p0, androidx.compose.foundation.interaction.MutableInteractionSource p1, androidx.compose.foundation.Indication p2, boolean p3, java.lang.String p4, androidx.compose.ui.semantics.Role p5, kotlin.jvm.functions.Function0 p6) {
        try {
            // The Modifier cast is what lets invokeExact match the handle's declared return type.
            return (androidx.compose.ui.Modifier) CLICKABLE_O2VRCR0.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle CLICKABLE_O2VRCR0_DEFAULT = Jvm.find(androidx.compose.foundation.ClickableKt.class, "clickable-O2vRcR0$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, androidx.compose.foundation.Indication.class, boolean.class, java.lang.String.class, androidx.compose.ui.semantics.Role.class, kotlin.jvm.functions.Function0.class, int.class, java.lang.Object.class);

    public static androidx.compose.ui.Modifier clickable_O2vRcR0$default(androidx.compose.ui.Modifier p0, androidx.compose.foundation.interaction.MutableInteractionSource p1, androidx.compose.foundation.Indication p2, boolean p3, java.lang.String p4, androidx.compose.ui.semantics.Role p5, kotlin.jvm.functions.Function0 p6, int p7, java.lang.Object p8) {
        try {
            // p7 is the default mask: each set bit makes the callee ignore the placeholder passed
            // in that slot and use the parameter's default; p8 is the extra Object slot every
            // $default method carries.
            return (androidx.compose.ui.Modifier) CLICKABLE_O2VRCR0_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle CLICKABLE_XHW0XAI_DEFAULT = Jvm.find(androidx.compose.foundation.ClickableKt.class, "clickable-XHw0xAI$default", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, boolean.class, java.lang.String.class, androidx.compose.ui.semantics.Role.class, kotlin.jvm.functions.Function0.class, int.class, java.lang.Object.class);

    public static androidx.compose.ui.Modifier clickable_XHw0xAI$default(androidx.compose.ui.Modifier p0, boolean p1, java.lang.String p2, androidx.compose.ui.semantics.Role p3, kotlin.jvm.functions.Function0 p4, int p5, java.lang.Object p6) {
        try {
            // The simpler clickable has no interaction source or indication argument, so its mask
            // and Object slot come right after onClick, at p5 and p6.
            return (androidx.compose.ui.Modifier) CLICKABLE_XHW0XAI_DEFAULT.invokeExact(p0, p1, p2, p3, p4, p5, p6);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private static final MethodHandle COMBINEDCLICKABLE_XVZZFYC = Jvm.find(androidx.compose.foundation.ClickableKt.class, "combinedClickable-XVZzFYc", androidx.compose.ui.Modifier.class, androidx.compose.ui.Modifier.class, androidx.compose.foundation.interaction.MutableInteractionSource.class, androidx.compose.foundation.Indication.class, boolean.class, java.lang.String.class, androidx.compose.ui.semantics.Role.class, java.lang.String.class, kotlin.jvm.functions.Function0.class, kotlin.jvm.functions.Function0.class, kotlin.jvm.functions.Function0.class);

    public static androidx.compose.ui.Modifier combinedClickable_XVZzFYc(androidx.compose.ui.Modifier p0, androidx.compose.foundation.interaction.MutableInteractionSource p1, androidx.compose.foundation.Indication p2, boolean p3, java.lang.String p4, androidx.compose.ui.semantics.Role p5, java.lang.String p6, kotlin.jvm.functions.Function0 p7, kotlin.jvm.functions.Function0 p8, kotlin.jvm.functions.Function0 p9) {
        try {
            // The three Function0 arguments come last, as the long-click, double-click and click
            // actions in that order, after the long-click label in p6.
            return (androidx.compose.ui.Modifier) COMBINEDCLICKABLE_XVZZFYC.invokeExact(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private ClickableKtJvm() {
    }
}
