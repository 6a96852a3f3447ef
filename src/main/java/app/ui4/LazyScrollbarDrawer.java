/*
 * Draws a scrollbar track and thumb on top of a lazy list's content, using the list's current
 * layout info. Drawing happens only when some items are visible and either a scroll is running or
 * the alpha state is above zero. Thumb length comes either from a fixed fraction of the main axis
 * or from how much of the list is visible, scaled over the total item count. Thumb position comes
 * from the first visible item. Track and thumb share the same alpha, so they fade together.
 */
package app.ui4;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;

import java.util.List;
import app.jvm.SizeJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.jvm.DrawScopeJvm;

/**
 * reverseLayout picks the axis: when true the bar runs along the width, otherwise along the
 * height. reverseDirection moves the bar to the far edge.
 */
public final class LazyScrollbarDrawer extends Lambda implements Function1 {
    public final LazyListState listState;
    public final boolean reverseLayout;
    public final float startPadding;
    public final java.lang.Float fraction;
    public final float spacing;
    public final boolean reverseDirection;
    public final float thickness;
    public final float endPadding;
    public final float cornerRadius;
    public final long trackColor;
    public final float trackCornerRadius;
    public final long thumbColor;
    public final State alphaState;

    public LazyScrollbarDrawer(
            LazyListState listState, boolean z, float f, java.lang.Float fraction, float spacing, boolean z2, float f4,
            float endPadding, float cornerRadius, long trackColor, float trackCornerRadius, long thumbColor, State state) {
        super(1);
        this.listState = listState;
        this.reverseLayout = z;
        this.startPadding = f;
        this.fraction = fraction;
        this.spacing = spacing;
        this.reverseDirection = z2;
        this.thickness = f4;
        this.endPadding = endPadding;
        this.cornerRadius = cornerRadius;
        this.trackColor = trackColor;
        this.trackCornerRadius = trackCornerRadius;
        this.thumbColor = thumbColor;
        this.alphaState = state;
    }

    @Override // Function1
    public final Object invoke(Object contentDrawScope) {
        LayoutNodeDrawScope contentDrawScope2 = (LayoutNodeDrawScope) contentDrawScope;
        // Content is drawn first so the bar paints over it.
        contentDrawScope2.drawContent();
        LazyListState lazyListState = this.listState;
        LazyListMeasureResult overscrollController = (LazyListMeasureResult) lazyListState.getLayoutInfo();
        List overscrollEffect = overscrollController.getVisibleItemsInfo();
        if (!overscrollEffect.isEmpty()) {
            boolean zC = lazyListState.isScrollInProgress();
            State state = this.alphaState;
            // While a scroll is running the bar is drawn even at alpha 0; when idle it is drawn
            // only while alpha is still above 0.
            if (zC || ((Number) state.getValue()).floatValue() > 0.0f) {
                long jD = DrawScopeJvm.getSize_NH_jbRc(contentDrawScope2);
                float famlVergoed = SizeJvm.getHeight_impl(jD);
                float fDp17 = SizeJvm.getWidth_impl(jD);
                LazyListMeasuredItem next = (LazyListMeasuredItem) overscrollEffect.get(0);
                int i = next.getIndex();
                int iVmlVErgsd = next.getOffset();
                boolean z = this.reverseLayout;
                // Main-axis length is the width when reverseLayout is set and the height
                // otherwise.
                float fDp18 = z ? fDp17 : famlVergoed;
                float f3 = this.startPadding;
                // Track length leaves startPadding at both ends; for example 1000 px minus 2 × 10
                // gives 980.
                float f12 = fDp18 - (((float) 2) * f3);
                int scrollState = overscrollController.getTotalItemsCount();
                float f5 = this.spacing;
                // Item sizes feed float divisions below, so a size of 0 yields infinity or NaN
                // rather than an exception.
                int i2 = next.getSize();
                java.lang.Float f6 = this.fraction;
                float f7;
                if (f6 != null) {
                    // A fixed fraction is taken of the full main axis, not of the padded track.
                    f7 = f6.floatValue() * fDp18;
                } else {
                    int itemCount = overscrollEffect.size();
                    if (itemCount > 0) {
                        LazyListItemInfo f8 = (LazyListItemInfo) overscrollEffect.get(0);
                        int i3 = itemCount - 1;
                        LazyListMeasuredItem next2 = (LazyListMeasuredItem)
                                (i3 > 0 ? (LazyListItemInfo) overscrollEffect.get(i3) : f8);
                        int totalCount = next2.getSize();
                        int iVmConfigChange = next2.getOffset() + totalCount;
                        // The thumb keeps length 0 when everything fits. That means the first item
                        // is at index 0 with offset ≥ 0, the last visible item's index equals the
                        // visible count minus one, and that item ends within the main axis.
                        if (i > 0 || iVmlVErgsd < 0 || next2.getIndex() != i3 || !(iVmConfigChange <= fDp18)) {
                            // Visible count minus the hidden shares of the first and last items,
                            // divided by the total count, scales the track above spacing. Example:
                            // track 980, spacing 20, padding 10, main axis 1000, 10 of 100 items
                            // visible, first offset -50, both sizes 100, last end 1050. The
                            // fraction is (10 - 0.6 - 0.6)/100 = 0.088, giving a length of 960 ×
                            // 0.088 + 20 = 104.48.
                            f7 = StaticHelpers.scaleAndOffset(f12, f5, (itemCount - ((f3 - iVmlVErgsd) / i2)
                                    - ((f3 + (iVmConfigChange - fDp18)) / totalCount)) / scrollState, f5);
                        } else {
                            f7 = 0.0f;
                        }
                    } else {
                        f7 = 0.0f;
                    }
                }
                float thumbOffset;
                // The offset stays at startPadding until the first item leaves index 0 or scrolls past
                // startPadding. After that it tracks the first index minus the share already
                // scrolled.
                if (overscrollEffect.isEmpty() || (i <= 0 && iVmlVErgsd >= f3)) {
                    thumbOffset = f3;
                } else {
                    // With the numbers above plus a first index of 5: (5 + 0.6)/100 = 0.056, so
                    // the thumb starts at 960 × 0.056 + 10 = 63.76.
                    thumbOffset = StaticHelpers.scaleAndOffset(f12, f5,
                            (i - ((iVmlVErgsd - f3) / i2)) / scrollState, f3);
                }
                boolean z2 = this.reverseDirection;
                float endPadding = this.endPadding;
                float thickness = this.thickness;
                // Track origin. With reverseLayout it sits at the bottom edge when
                // reverseDirection is set and at the top otherwise; without reverseLayout it sits
                // at the right or left edge. endPadding insets it from that edge, and startPadding
                // from the start of the main axis.
                long trackColor = z && z2 ? OffsetKt.Offset(f3, famlVergoed - thickness - endPadding) : z && !z2 ? OffsetKt.Offset(f3, endPadding) : z2 ? OffsetKt.Offset(fDp17 - thickness - endPadding, f3) : OffsetKt.Offset(endPadding, f3);
                // The track is f12 long on the main axis and thickness wide across it.
                long size = z ? SizeKt.Size(f12, thickness) : SizeKt.Size(thickness, f12);
                float fFloatValue = ((Number) state.getValue()).floatValue();
                float cornerRadius = this.cornerRadius;
                // Default mask 208 sets bits 4, 6 and 7, so style, colorFilter and blendMode keep
                // their defaults, while alpha comes from the state. The track's corners use
                // cornerRadius.
                DrawScopeJvm.drawRoundRect_u_Aw5IA$default(contentDrawScope2, this.trackColor, trackColor, size,
                        CornerRadiusKt.CornerRadius(cornerRadius, cornerRadius), null, fFloatValue, null, 0, 208, null);
                // Thumb origin mirrors the track's, with thumbOffset in place of startPadding on
                // the main axis.
                long topLeft = z && z2 ? OffsetKt.Offset(thumbOffset, famlVergoed - thickness - endPadding) : z && !z2 ? OffsetKt.Offset(thumbOffset, endPadding) : z2 ? OffsetKt.Offset(fDp17 - thickness - endPadding, thumbOffset) : OffsetKt.Offset(endPadding, thumbOffset);
                long j2 = z ? SizeKt.Size(f7, thickness) : SizeKt.Size(thickness, f7);
                // The thumb's corners use trackCornerRadius, and alpha is read from the state
                // again.
                DrawScopeJvm.drawRoundRect_u_Aw5IA$default(contentDrawScope2, this.thumbColor, topLeft, j2,
                        CornerRadiusKt.CornerRadius(this.trackCornerRadius, this.trackCornerRadius), null,
                        ((Number) state.getValue()).floatValue(), null, 0, 208, null);
            }
        }
        return Unit.INSTANCE;
    }
}
