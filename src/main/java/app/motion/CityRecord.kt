package app.motion

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntSize

/**
 * The two callbacks that TransformModifier gives a zoomable layout: kind 1 records the layout's
 * size in target (onSizeChanged), kind 2 applies target's scale and translation to the graphics
 * layer.
 */
class CityRecord(private val target: ZoomState, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        if (kind == 1) {
            target.layoutSize = arg as IntSize
        } else {
            val layer = arg as GraphicsLayerScope
            layer.scaleX = target.scale
            layer.scaleY = target.scale
            layer.translationX = target.xAnimatable.value
            layer.translationY = target.yAnimatable.value
        }
    }
}
