/*
 * Runs when a drag on an image page is released, and acts only while the tracker's value equals
 * pointerIdValue. It measures the start-to-end distance in dp and then either calls onDragEnd or
 * returns the offset, alpha and both offset refs to their resting values. Pressed state is cleared
 * in both cases.
 */
package app.imagepager;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.motion.DragTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.jvm.DensityJvm;

// On release: runs onDragEnd if dragged far enough, otherwise resets the drag state.
public final class DragEndAction extends Lambda implements Function0 {
    public final DragTracker dragTracker;
    public final float pointerIdValue;
    public final PointerInputScope pointerScope;
    public final Ref.FloatRef startOffsetState;
    public final Ref.FloatRef endOffsetState;
    public final float minDragDistance;
    public final Function0 onDragEnd;
    public final MutableFloatState offsetState;
    public final MutableFloatState alphaState;
    public final MutableState pressedState;

    public DragEndAction(DragTracker tracker, float f, PointerInputScope pointerInputScope, Ref.FloatRef floatRef, Ref.FloatRef endOffsetState, float f2, Function0 function0, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableState mutableState) {
        super(0);
        this.dragTracker = tracker;
        this.pointerIdValue = f;
        this.pointerScope = pointerInputScope;
        this.startOffsetState = floatRef;
        this.endOffsetState = endOffsetState;
        this.minDragDistance = f2;
        this.onDragEnd = function0;
        this.offsetState = mutableFloatState;
        this.alphaState = mutableFloatState2;
        this.pressedState = mutableState;
    }

    public Object invoke() {
        if (this.dragTracker.currentValue() == this.pointerIdValue) {
            // Offsets are in pixels and are converted with the pointer scope's density: at density
            // 2, a 100 px drag is 50 dp, which meets a minDragDistance of 48. Float.compare ranks
            // NaN above everything, so a NaN distance also calls onDragEnd.
            if (Float.compare(DensityJvm.toDp_u2uoSUM(this.pointerScope, Math.abs(this.startOffsetState.element - this.endOffsetState.element)), this.minDragDistance) >= 0) {
                onDragEnd.invoke();
            } else {
                // On a short drag the offset goes back to 0, alpha to 1 and both refs to 0, so the
                // next drag starts from rest.
                ImagePageContent.setAlphaValue(offsetState, 0.0f);
                ((SnapshotMutableFloatStateImpl) this.alphaState).setFloatValue(1.0f);
                this.endOffsetState.element = 0.0f;
                this.startOffsetState.element = 0.0f;
            }
            // Reached after either branch, but only when the tracker check passed.
            this.pressedState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
