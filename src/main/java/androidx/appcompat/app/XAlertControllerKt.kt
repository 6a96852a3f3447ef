/*
 * Top-level helpers for building dialog layouts. They search a view tree for a view that accepts
 * text input, center a button inside a LinearLayout, and choose between a container and a
 * replacement hint, inflating either one if it is a ViewStub. JvmName fixes the Java class name
 * these functions appear under.
 */
@file:JvmName("XAlertControllerKt")

package androidx.appcompat.app

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout

fun hasTextEditor(view: View): Boolean {
    if (view.onCheckIsTextEditor()) {
        return true
    }

    if (view is ViewGroup) {
        // Depth-first, last child first, stopping at the first text editor; an empty group yields
        // false.
        for (i in view.childCount - 1 downTo 0) {
            if (hasTextEditor(view.getChildAt(i))) {
                return true
            }
        }
    }

    return false
}

fun centerButton(button: Button) {
    val params: LinearLayout.LayoutParams = button.layoutParams as LinearLayout.LayoutParams
    params.gravity = Gravity.CENTER_HORIZONTAL
    params.weight = 0.5f
    button.layoutParams = params
}

/**
 * Resolves the container to use: the hint when present (detaching the
 * original container from its parent), else the container itself.
 * A ViewStub is inflated first.
 */
fun resolveContainer(
    containerHint: View?,
    container: View?
): ViewGroup {
    return when {
        containerHint == null -> {
            val target =
                if (container is ViewStub) (container as ViewStub).inflate() else container
            // A null or non-ViewGroup container makes this cast throw.
            target as ViewGroup
        }

        else -> {
            // Detaching the container leaves only the hint in the layout; a null or parentless
            // container is skipped.
            val oldParent = container?.parent
            if (oldParent is ViewGroup) {
                oldParent.removeView(container)
            }

            var replacement = containerHint
            if (replacement is ViewStub) {
                replacement = replacement.inflate()
            }
            replacement as ViewGroup
        }
    }
}
