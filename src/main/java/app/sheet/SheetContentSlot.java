/*
 * Composable content lambda that emits nothing: for any variant it only runs the skip test and
 * returns. There are two shared instances, variant 0 and variant 1, and both run the same code.
 * ComposableLambdas wraps skippable and DefaultSheetContent wraps nonSkippable.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


public final class SheetContentSlot extends Lambda implements Function2 {

    public static final SheetContentSlot nonSkippable = new SheetContentSlot(0);
    public static final SheetContentSlot skippable = new SheetContentSlot(1);
    public final int variant;

    public SheetContentSlot(int i) {
        super(2);
        this.variant = i;
    }

    /**
     * When the flags masked by 11 equal 2 and the composer is skipping, skipToGroupEnd is called.
     * Every other path returns at once without emitting anything.
     */
    public final void RenderContent(Composer composer, int i) {
        switch (variant) {
            case 0:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                    return;
                }
                return;
            default:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                RenderContent((Composer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                RenderContent((Composer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
