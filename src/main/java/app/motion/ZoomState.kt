package app.motion

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.IntSize
import app.jvm.OffsetJvm

/**
 * The zoom and pan of an image page: the scale, from 1 up to limit, and the translation of the
 * scaled image in px, each an Animatable that the motion jobs animate; the translation stays
 * within the bounds that keep the scaled image covering its layout. contentSize is the image's
 * packed size; the layout size comes from onSizeChanged (CityRecord).
 */
class ZoomState(
    @JvmField val limit: Float,
    @JvmField val contentSize: Long,
    @JvmField val decaySpec: DecayAnimationSpec<Float>,
) : DragTracker {
    @JvmField val xAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0f)
    @JvmField val yAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0f)
    @JvmField val scaleAnimatable: Animatable<Float, AnimationVector1D> = Animatable(1f)
    @JvmField val velocityTracker = VelocityTracker()

    /** The layout's size in px, set when the layout is measured. */
    var layoutSize: IntSize = IntSize.Zero

    /** The current scale. */
    val scale: Float get() = scaleAnimatable.value

    /** The current scale, as the image pager's drag handlers read it. */
    override fun currentValue(): Float = scale

    companion object {
        /**
         * The translation after scaling to targetScale about the focus point (in px from the
         * layout's top left), moved by pan: the image point under focus stays under it.
         */
        @JvmStatic
        fun computeOffset(owner: ZoomState, targetScale: Float, pan: Long, focus: Long): Long {
            val ratio = targetScale / owner.scale
            val centerX = owner.layoutSize.width / 2f
            val centerY = owner.layoutSize.height / 2f
            val fromCenterX = OffsetJvm.getX_impl(focus) - centerX
            val fromCenterY = OffsetJvm.getY_impl(focus) - centerY
            val x = (owner.xAnimatable.value - fromCenterX) * ratio + fromCenterX + OffsetJvm.getX_impl(pan)
            val y = (owner.yAnimatable.value - fromCenterY) * ratio + fromCenterY + OffsetJvm.getY_impl(pan)
            return OffsetJvm.unbox_impl(Offset(x, y))
        }

        /** The translations that keep the image, scaled by scale, over the whole layout. */
        @JvmStatic
        fun computeBounds(owner: ZoomState, scale: Float): Rect {
            val maxX = maxOf(0f, owner.layoutSize.width * (scale - 1) / 2)
            val maxY = maxOf(0f, owner.layoutSize.height * (scale - 1) / 2)
            return Rect(-maxX, -maxY, maxX, maxY)
        }
    }
}
