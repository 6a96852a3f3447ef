package app.ui4

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * PopupPositionProvider for Java subclasses: Kotlin gives calculatePosition a JVM name that Java
 * can't declare, so this implements it and asks the subclass through position, with sizes and the
 * result packed as longs (width or x in the high 32 bits, height or y in the low).
 */
abstract class PopupPositionBase : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val packed = position(anchorBounds, pack(windowSize), pack(popupContentSize))
        return IntOffset((packed shr 32).toInt(), packed.toInt())
    }

    abstract fun position(anchorBounds: IntRect, windowSize: Long, popupContentSize: Long): Long

    private fun pack(size: IntSize): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
}
