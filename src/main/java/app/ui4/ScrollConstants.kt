@file:JvmName("ScrollConstants")

package app.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/** Thickness of the app's scrollbars, in dp. */
@JvmField
val scrollbarThickness: Float = 4f

/** Shortest thumb of a lazy list's scrollbar, in dp. */
private const val MIN_THUMB = 16f

/**
 * A lazy list's scrollbar in thumbColor over trackColor (packed colours), along the list's end
 * edge (its bottom when horizontal). It shows while the list scrolls and fades out after; with
 * enabled false the list gets none.
 */
fun scrollbar(
    modifier: Modifier,
    state: LazyListState,
    horizontal: Boolean,
    thumbColor: Long,
    trackColor: Long,
    enabled: Boolean,
): Modifier = if (!enabled) modifier else modifier.composed {
    val alpha = remember { Animatable(0f) }
    val scrolling = state.isScrollInProgress
    LaunchedEffect(scrolling) { AnimateAlphaCoroutine(scrolling, alpha) }
    val density = LocalDensity.current
    val thickness = with(density) { scrollbarThickness.dp.toPx() }
    val minThumb = with(density) { MIN_THUMB.dp.toPx() }
    val radius = thickness / 2
    @Suppress("UNCHECKED_CAST")
    Modifier.drawWithContent(
        LazyScrollbarDrawer(
            state, horizontal, thickness, null, minThumb, false, thickness, thickness, radius,
            trackColor, radius, thumbColor, alpha.asState()
        ) as ContentDrawScope.() -> Unit
    )
}

/**
 * Vertical scrolling through state with a scrollbar in the theme's scrollbar colour; animated
 * shows it only while scrolling, gradientEnabled adds a shadow above the scrolled content.
 */
fun scrollWithBar(modifier: Modifier, state: ScrollState, animated: Boolean, gradientEnabled: Boolean): Modifier =
    modifier.composed {
        ScrollbarModifier(
            state, Color.Unspecified.value.toLong(), animated, Orientation.Vertical, gradientEnabled
        ).invoke(this, currentComposer, 0) as Modifier
    }
