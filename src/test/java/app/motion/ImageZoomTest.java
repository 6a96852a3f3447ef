package app.motion;

import static org.junit.Assert.assertEquals;

import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.unit.Velocity;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;

public class ImageZoomTest {
    @Test
    public void aSteadyOneFingerDragIsMeasuredAtItsSpeed() throws Throwable {
        // The image pager's gesture loop hands each step's zoom, pan, centroid and time to a
        // FlingAnimationJob; its animations are not wanted here, so they go to a cancelled scope.
        ZoomState state = new ZoomState(4f, 0L, DecayAnimationSpecKt.exponentialDecay(1.0f, 0.1f));
        Job job = JobKt.Job(null);
        job.cancel(null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(job);
        for (int i = 0; i < 8; i++) {
            new FlingAnimationJob(1f, OffsetKt.Offset(10f, 0f), OffsetKt.Offset(100f + 10f * i, 50f), 16L * i, null, state).invoke(scope, null);
        }
        // 10 px every 16 ms; Java can't spell the velocity's JVM names, so they are looked up
        MethodHandles.Lookup lookup = MethodHandles.publicLookup();
        long velocity = (long) lookup.findVirtual(VelocityTracker.class, "calculateVelocity-9UxMQ8M", MethodType.methodType(long.class)).invoke(state.velocityTracker);
        float x = (float) lookup.findStatic(Velocity.class, "getX-impl", MethodType.methodType(float.class, long.class)).invoke(velocity);
        assertEquals(625f, x, 10f);
    }
}
