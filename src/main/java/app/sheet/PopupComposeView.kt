/*
 * Hosts Compose content in a view laid over the whole window of the Activity found behind the
 * anchor view's context, and gives it the anchor's lifecycle, view-model and saved-state owners.
 * Callers first call setContent to compose under a parent composition, then show to attach the
 * view to the decor view, and finally dismiss to dispose and detach it. While onDismiss is set, a
 * back press calls it instead of passing the key on.
 */
package app.sheet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.R
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.runtime.CompositionContext
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import java.util.UUID

@SuppressLint("ViewConstructor")
internal class PopupComposeView constructor(
    var onDismiss: (() -> Unit)?,
    composeView: View,
    @Suppress("UnusedPrivateMember") INTERNSHEET_ID: UUID,
) : AbstractComposeView(composeView.context) {

    private var shouldCreateComposition = false
    private val decorView: ViewGroup

    private val content = mutableStateOf<@Composable () -> Unit>({ })

    init {
        // Unwrap context wrappers until the hosting Activity is found
        var context: Context = composeView.context
        // Follows baseContext links and stops at the first Activity; a context that is not a
        // wrapper also ends the loop.
        while (context is ContextWrapper) {
            if (context is Activity) {
                break
            }
            context = context.baseContext
        }
        val window = (context as? Activity)?.window
        // Without an Activity the window is null and this non-null cast throws, so the anchor's
        // context must lead to an Activity.
        decorView = window?.decorView as ViewGroup
        id = android.R.id.content

        // This view is added under the decor view rather than under the anchor, so tree lookups
        // from it would not reach the anchor's owners; they are copied here.
        setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())

        // Set unique id for capturing state
        setTag(R.id.compose_view_saveable_id_tag, "Popup:$INTERNSHEET_ID")
        setTag(R.id.consume_window_insets_tag, false)
    }

    @Composable
    override fun Content() {
        content.value()
    }

    /**
     * Back is handled by down/up tracking: the first down (repeat 0) is tracked and consumed, and
     * only an up matching a tracked, uncanceled down calls onDismiss. Repeated downs and untracked
     * ups go to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && onDismiss != null) {
            // Without a dispatcher state, as before the view is attached, nothing can be tracked,
            // so the key is handled normally.
            if (keyDispatcherState == null) {
                return super.dispatchKeyEvent(event)
            }
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                keyDispatcherState?.startTracking(event, this)
                return true
            }
            if (event.action == KeyEvent.ACTION_UP) {
                val dispatcherState = keyDispatcherState
                if (dispatcherState != null && dispatcherState.isTracking(event) && !event.isCanceled) {
                    onDismiss?.invoke()
                    return true
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * This is false until setContent runs, so attaching earlier creates no composition.
     */
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    /** Composes content in this view, as a child of the parent composition. */
    fun setContent(parent: CompositionContext, content: @Composable () -> Unit) {
        // The parent context is set before createComposition so the composition can be built while
        // the view is still detached, before show.
        setParentCompositionContext(parent)
        this.content.value = content
        shouldCreateComposition = true
        createComposition()
    }

    /** Adds this view over the whole activity window. */
    fun show() {
        decorView.addView(
            this,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    fun dismiss() {
        disposeComposition()
        decorView.removeView(this)
    }
}
