/*
 * Returns drag state to rest with no conditions: the offset state goes to 0 through
 * ImagePageContent.setAlphaValue, alpha goes to 1, both Ref offsets go to 0 and pressed goes to
 * false.
 */
package app.imagepager;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Resets offsets, alpha and pressed state after a cancelled drag.
public final class DragResetAction extends Lambda implements Function0 {
    public final Ref.FloatRef offsetX;
    public final Ref.FloatRef offsetY;
    public final MutableFloatState dragProgress;
    public final MutableFloatState alphaState;
    public final MutableState pressedState;

    public DragResetAction(Ref.FloatRef floatRef, Ref.FloatRef floatRef2, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableState mutableState) {
        super(0);
        this.offsetX = floatRef;
        this.offsetY = floatRef2;
        this.dragProgress = mutableFloatState;
        this.alphaState = mutableFloatState2;
        this.pressedState = mutableState;
    }

    public Object invoke() {
        // Unlike DragEndAction, this checks neither the tracker value nor the distance and never
        // calls a completion callback, so it runs the same way whatever state the drag is in.
        ImagePageContent.setAlphaValue(dragProgress, 0.0f);
        ((SnapshotMutableFloatStateImpl) this.alphaState).setFloatValue(1.0f);
        this.offsetX.element = 0.0f;
        this.offsetY.element = 0.0f;
        this.pressedState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
