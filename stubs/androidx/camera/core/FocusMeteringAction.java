// Stand-in for androidx.camera.core.FocusMeteringAction (CameraX is not served): the points to
// focus or meter on, and when the camera drops them again.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 2;
    public static final int FLAG_AWB = 4;

    public final List<MeteringPoint> afPoints;
    public final List<MeteringPoint> aePoints;
    public final List<MeteringPoint> awbPoints;
    /** 0 keeps the action until it is cancelled. */
    public final long autoCancelDurationMillis;

    public FocusMeteringAction(final Builder builder) {
        afPoints = Collections.unmodifiableList(new ArrayList<>(builder.afPoints));
        aePoints = Collections.unmodifiableList(new ArrayList<>(builder.aePoints));
        awbPoints = Collections.unmodifiableList(new ArrayList<>(builder.awbPoints));
        autoCancelDurationMillis = builder.autoCancelDurationMillis;
    }

    public static final class Builder {
        final List<MeteringPoint> afPoints = new ArrayList<>();
        final List<MeteringPoint> aePoints = new ArrayList<>();
        final List<MeteringPoint> awbPoints = new ArrayList<>();
        long autoCancelDurationMillis = 5000;

        public Builder(final MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        /**
         * Any flags are accepted here; CameraX rejects a value outside 1 to 7 with
         * IllegalArgumentException.
         */
        public Builder(final MeteringPoint point, final int flags) {
            if ((flags & FLAG_AF) != 0) {
                afPoints.add(point);
            }
            if ((flags & FLAG_AE) != 0) {
                aePoints.add(point);
            }
            if ((flags & FLAG_AWB) != 0) {
                awbPoints.add(point);
            }
        }

        /**
         * Zero or a negative duration is taken as given; CameraX throws IllegalArgumentException
         * below 1.
         */
        public Builder setAutoCancelDuration(final long duration, final TimeUnit unit) {
            autoCancelDurationMillis = unit.toMillis(duration);
            return this;
        }

        public Builder disableAutoCancel() {
            autoCancelDurationMillis = 0;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
