/*
 * Handles each drag movement on an image page. Only while the tracker's value equals slopDistance
 * does it mark the page pressed, store the pointer's y position, consume the change, and update
 * the progress and offset states. The Refs and states are passed in, so its writes are seen by
 * every holder of the same objects.
 */
package app.imagepager;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import app.motion.DragTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.jvm.OffsetJvm;
import app.jvm.PointerInputChangeJvm;

// Tracks the drag; progress falls from 1 towards 0 as the drag nears 75% of maxWidth.
public final class DragChangeHandler extends Lambda implements Function2 {
    public final DragTracker dragTracker;
    public final float slopDistance;
    public final Ref.FloatRef dragOffset;
    public final int maxWidth;
    public final Ref.FloatRef startOffset;
    public final MutableState pressedState;
    public final MutableFloatState progressState;
    public final MutableFloatState offsetState;

    public DragChangeHandler(DragTracker tracker, float f, Ref.FloatRef floatRef, int i, Ref.FloatRef startOffsetState, MutableState mutableState, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2) {
        super(2);
        this.dragTracker = tracker;
        this.slopDistance = f;
        this.dragOffset = floatRef;
        this.maxWidth = i;
        this.startOffset = startOffsetState;
        this.pressedState = mutableState;
        this.progressState = mutableFloatState;
        this.offsetState = mutableFloatState2;
    }

    public Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        float f = ((Number) obj2).floatValue();
        // This is an exact float comparison; any other tracker value leaves every state untouched.
        if (this.dragTracker.currentValue() == this.slopDistance) {
            this.pressedState.setValue(Boolean.TRUE);
            this.dragOffset.element = OffsetJvm.getY_impl(PointerInputChangeJvm.getPosition_F1C5BW0(pointerInputChange));
            // Consuming the change stops later pointer handlers from acting on this event as well.
            pointerInputChange.consume();
            // For example, maxWidth 400 gives 300; with the pointer 150 px from startOffset,
            // progress is (300 − 150) / 300 = 0.5. Past 300 px it turns negative, and abs makes
            // either direction count.
            float maxWidth = ((float) this.maxWidth) * 0.75f;
            ((SnapshotMutableFloatStateImpl) this.progressState).setFloatValue((maxWidth - Math.abs(this.dragOffset.element - this.startOffset.element)) / maxWidth);
            // The offset grows by this event's drag amount f: the current float is read and the
            // sum is written through ImagePageContent.setAlphaValue.
            ImagePageContent.setAlphaValue(this.offsetState, ((SnapshotMutableFloatStateImpl) this.offsetState).getFloatValue() + f);
        }
        return Unit.INSTANCE;
    }
}
