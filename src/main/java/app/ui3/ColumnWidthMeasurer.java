/*
 * Recomputes a column width from a layout's measured size each time it is called with
 * LayoutCoordinates. It writes the intermediate and final values into shared int states and the
 * result as Dp into widthDp. The steps form a fixed chain: raw size, share per column, clamp, then
 * conversion through the density. Each step reads back the state written by the step before it.
 */
package app.ui3;

import app.jvm.DpJvm;
import app.jvm.LayoutCoordinatesJvm;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.jvm.DensityJvm;

public final class ColumnWidthMeasurer extends Lambda implements Function1 {
    public final int divisor;
    public final Density density;
    public final MutableIntState widthState;
    public final MutableIntState columnWidthState;
    public final MutableIntState minWidthState;
    public final MutableIntState paddingState;
    public final MutableIntState maxWidthState;
    public final MutableState widthDp;

    public ColumnWidthMeasurer(int divisor, Density density, MutableIntState widthState, MutableIntState columnWidthState, MutableIntState minWidthState, MutableIntState paddingState, MutableIntState maxWidthState, MutableState widthDp) {
        super(1);
        this.divisor = divisor;
        this.density = density;
        this.widthState = widthState;
        this.columnWidthState = columnWidthState;
        this.minWidthState = minWidthState;
        this.paddingState = paddingState;
        this.maxWidthState = maxWidthState;
        this.widthDp = widthDp;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutCoordinates it = (LayoutCoordinates) obj;
        long size = LayoutCoordinatesJvm.getSize_YbymL2g(it);
        IntSize.Companion companion = IntSize.Companion;
        SnapshotMutableIntStateImpl width = (SnapshotMutableIntStateImpl) widthState;
        // Only the low 32 bits of the packed size are kept.
        width.setIntValue((int) (size & 0xFFFFFFFFL));
        // Integer division truncates: 1000 over a divisor of 3 gives 333. A divisor of 0 throws
        // ArithmeticException.
        int columnWidth = width.getIntValue() / divisor;
        SnapshotMutableIntStateImpl column = (SnapshotMutableIntStateImpl) columnWidthState;
        column.setIntValue(columnWidth);
        // The share is capped by minWidthState and then raised to at least paddingState. A share
        // of 333 with cap 300 and floor 200 gives 300; a share of 150 with the same bounds gives
        // 200.
        int max = Math.max(Math.min(column.getIntValue(), ((SnapshotMutableIntStateImpl) minWidthState).getIntValue()), ((SnapshotMutableIntStateImpl) paddingState).getIntValue());
        SnapshotMutableIntStateImpl clamped = (SnapshotMutableIntStateImpl) maxWidthState;
        clamped.setIntValue(max);
        float dpValue = DensityJvm.toDp_u2uoSUM(density, clamped.getIntValue());
        Dp dpValue2 = DpJvm.box_impl(dpValue);
        widthDp.setValue(dpValue2);
        return Unit.INSTANCE;
    }
}
