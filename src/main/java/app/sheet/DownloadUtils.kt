@file:JvmName("DownloadUtils")
@file:OptIn(ExperimentalMaterialApi::class)

package app.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/**
 * A modal bottom sheet that shows while visible is true, in a popup over the whole activity
 * window. The sheet reports a swipe or tap that hides it through onVisibleChange(false).
 * Colours are packed Compose colours.
 */
@Composable
fun modalSheet(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    skipHalfExpanded: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    shape: Shape = RectangleShape,
    elevation: Float = ModalBottomSheetDefaults.Elevation.value,
    backgroundColor: Long = MaterialTheme.colors.surface.value.toLong(),
    contentColor: Long = contentColorFor(Color(backgroundColor.toULong())).value.toLong(),
    scrimColor: Long = ModalBottomSheetDefaults.scrimColor.value.toLong(),
    contentPadding: PaddingValues? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { AllowHiddenCheck(true).invoke(it) as Boolean },
        skipHalfExpanded = skipHalfExpanded,
    )
    LaunchedEffect(visible) { SheetAnimationJob(visible, sheetState) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        sheetState.progress, sheetState.currentValue, sheetState.targetValue,
        block = SheetVisibilityObserver(sheetState, visible, onVisibleChange, null) as suspend CoroutineScope.() -> Unit
    )
    // The popup stays while the sheet animates out, and goes once it rests hidden.
    if (!visible && !sheetState.isVisible && sheetState.currentValue == sheetState.targetValue) {
        return
    }
    renderSheetWithParams(
        sheetState, onDismiss ?: { onVisibleChange(false) }, shape, elevation, backgroundColor,
        contentColor, scrimColor, contentPadding, content
    )
}

/** The sheet of modalSheet for a given state, drawn by ModalSheetLayout in a PopupComposeView. */
@Composable
fun renderSheetWithParams(
    sheetState: ModalBottomSheetState,
    onDismiss: (() -> Unit)?,
    shape: Shape,
    elevation: Float,
    backgroundColor: Long,
    contentColor: Long,
    scrimColor: Long,
    contentPadding: PaddingValues? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val view = LocalView.current
    val id = rememberSaveable(init = UuidFactory.instance as () -> UUID)
    val parent = rememberCompositionContext()
    // A plain class cast: Kotlin's cast to a function type checks its arity, which a caller's
    // ComposableLambdaImpl (Function2 to Function21 at once) reports as 2.
    val layout by rememberUpdatedState(
        ModalSheetLayout(
            contentPadding ?: PaddingValues(), Function3::class.java.cast(content), sheetState, shape, elevation, backgroundColor,
            contentColor, scrimColor, 0
        )
    )
    val popup = remember(view, id) {
        PopupComposeView(onDismiss, view, id).apply {
            val current = mutableStateOf<@Composable () -> Unit>({
                @Suppress("UNCHECKED_CAST")
                (layout as (Composer, Int) -> Unit)(currentComposer, 0)
            })
            setContent(parent) {
                @Suppress("UNCHECKED_CAST")
                (SheetBoxContent(current) as (Composer, Int) -> Unit)(currentComposer, 0)
            }
        }
    }
    DisposableEffect(popup) {
        popup.show()
        onDispose { popup.dismiss() }
    }
    SideEffect { popup.onDismiss = onDismiss }
}
