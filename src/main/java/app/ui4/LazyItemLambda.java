/*
 * Adapts a plain (Composer, Int) content function to the three-argument shape used for lazy list
 * items, whose first argument is the LazyItemScope receiver. The receiver is cast but not
 * otherwise used. invoke passes the composer and flags to render, which either skips the group or
 * calls content with flags 0.
 */
package app.ui4;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LazyItemLambda extends Lambda implements Function3 {
    /**
     * Both kind values lead to identical code in render and in invoke.
     */
    public final int kind;
    public final Function2 content;

    public LazyItemLambda(Function2 content, int kind) {
        super(3);
        this.kind = kind;
        this.content = content;
    }

    public final void render(Composer composer, int changed) {
        Integer zero = 0;
        int kind = this.kind;
        Function2 content = this.content;
        switch (kind) {
            case 0: {
                // 0x51 keeps bits 0, 4 and 6, and the result is 16 only when bit 4 is set and bits
                // 0 and 6 are clear. For example, changed=16 gives 16 and may skip. changed=17
                // gives 17 because the force bit is set, so content runs.
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Content always receives 0 as its changed mask, so none of the caller's flags
                // carry over into it.
                content.invoke(composer, zero);
                return;
            }
            default: {
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                content.invoke(composer, zero);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if the receiver is not a LazyItemScope, even
                // though the value is never read.
                LazyItemScope receiverScope = (LazyItemScope) obj;
                render((Composer) obj2, ((Number) obj3).intValue());
                return unit;
            }
            default: {
                LazyItemScope receiverScope = (LazyItemScope) obj;
                render((Composer) obj2, ((Number) obj3).intValue());
                return unit;
            }
        }
    }
}
