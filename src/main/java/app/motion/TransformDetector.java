/*
 * Decides whether pointer movement has become a transform gesture, using the slop given to the
 * constructor. Each update multiplies the running scale by the change in centroid size and adds
 * the pan of the event. Once the zoom or pan distance passes the slop, it latches triggered.
 */
package app.motion;

import androidx.compose.foundation.gestures.TransformGestureDetectorKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEvent;
import app.jvm.OffsetCompanionJvm;
import app.jvm.OffsetJvm;
import kotlin.jvm.internal.Intrinsics;

public final class TransformDetector
{
    public boolean triggered;
    public final float slop;
    public float   scale;
    public long    pan;

    public TransformDetector(final float slop)
    {
        this.slop = slop;
        this.scale = 1f;
        this.pan = OffsetCompanionJvm.getZero_F1C5BW0();
    }
    
    public final boolean update(final PointerEvent event) {
        Intrinsics.checkNotNullParameter((Object)event, "event");
        // Once triggered is true it stays true, and later events leave scale and pan unchanged.
        if (this.triggered) {
            return true;
        }
        final float previous = this.scale;
        final float currentSize = TransformGestureDetectorKt.calculateCentroidSize(event, true);
        final float previousSize = TransformGestureDetectorKt.calculateCentroidSize(event, false);
        float current;
        // A zero centroid size in either pass counts as no zoom. This also avoids dividing by
        // zero.
        if (currentSize == 0.0f) {
            current = 1.0f;
        }
        else if (previousSize == 0.0f) {
            current = 1.0f;
        }
        else {
            current = currentSize / previousSize;
        }
        // For example, a current size of 110 and a previous size of 100 give 1.1, which turns a
        // running scale of 1 into 1.1.
        this.scale = current * previous;
        this.pan = OffsetJvm.plus_MK_Hz9U(this.pan, TransformGestureDetectorKt.calculatePan(event));
        final float abs = Math.abs(1 - this.scale);
        final float span = TransformGestureDetectorKt.calculateCentroidSize(event, false);
        // The relative zoom is turned into pixels. A scale of 1.1 at a span of 100 gives 10.
        final float zoomMotion = abs * span;
        final float panMotion = OffsetJvm.getDistance_impl(this.pan);
        // The gesture starts once the accumulated zoom or pan exceeds the slop
        this.triggered = (zoomMotion > this.slop || panMotion > this.slop);
        return this.triggered;
    }
}
