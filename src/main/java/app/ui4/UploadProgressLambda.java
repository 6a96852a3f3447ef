/*
 * A restart function object that reruns one of three composables with stored arguments. classId 0
 * calls TopBarKt.TopBarElement, 1 calls UploadProgressContent.UploadProgress, and any other value
 * calls ClickableIconKt.ClickableIcon. The Object fields are cast to the parameter types of the
 * branch chosen.
 */
package app.ui4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Restart lambda shared by several composables; classId selects which one is invoked again.
public final class UploadProgressLambda extends Lambda implements Function2 {
    public final int classId;
    /**
     * $modifier, $text and $onCancel change meaning with classId. For ids other than 0 and 1 they
     * hold a Function0, a MutableInteractionSource and a Function2. A classId that does not match
     * the stored objects fails with a ClassCastException in recompose.
     */
    public final Object $modifier;
    public final boolean $enabled;
    public final Object $text;
    public final Object $onCancel;
    /**
     * $$changed is the caller's changed mask and $$changed1 the defaults mask.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * Fixes classId to 1, the UploadProgress branch.
     */
    public UploadProgressLambda(Modifier modifier, boolean enabled, String text, Function0 onCancel, int changed,
            int defaults) {
        super(2);
        this.classId = 1;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$text = text;
        this.$onCancel = onCancel;
        this.$$changed = changed;
        this.$$changed1 = defaults;
    }

    /**
     * The caller supplies the id, and in this constructor text comes before modifier among the
     * arguments.
     */
    public UploadProgressLambda(boolean enabled, Object text, Object modifier, Object onCancel, int changed,
            int defaults, int classId) {
        super(2);
        this.classId = classId;
        this.$enabled = enabled;
        this.$text = text;
        this.$modifier = modifier;
        this.$onCancel = onCancel;
        this.$$changed = changed;
        this.$$changed1 = defaults;
    }

    public final void recompose(Composer composer, int changed) {
        int id = this.classId;
        // Each branch builds its flags from the stored mask with bit 0 set to mark a restart. A
        // callee such as UploadProgress then skips its defaults group while defaults are still
        // valid.
        int changedFlags = this.$$changed;
        Object onCancel = this.$onCancel;
        Object modifier = this.$modifier;
        Object text = this.$text;
        switch (id) {
            case 0:
                TopBarKt.TopBarElement($enabled, (TopBarSlot) text, (Modifier) modifier,
                        (TopBarElementAttributes) onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        $$changed1);
                return;
            case 1:
                UploadProgressContent.UploadProgress((Modifier) modifier, $enabled, (String) text, (Function0) onCancel,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), $$changed1);
                return;
            default:
                ClickableIconKt.ClickableIcon($enabled, (MutableInteractionSource) text, (Function0) modifier,
                        (Function2) onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), $$changed1);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        // All branches unwrap the boxed flags the same way and return Unit.
        switch (this.classId) {
            case 0:
                recompose((Composer) composer, ((Number) changed).intValue());
                return unit;
            case 1:
                recompose((Composer) composer, ((Number) changed).intValue());
                return unit;
            default:
                recompose((Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }
}
