package app.ui5

import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.TranslateAnimation
import java.lang.ref.WeakReference

/**
 * Slides a hint out to the right over one second with the interpolator given, then hides it. The
 * one instance is shared (SelectorStyles.primaryStyle): each use sets the view in listener.target.
 */
class InterpolatorWrapper(interpolator: Interpolator) :
    TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f) {

    val listener = HideListener()

    init {
        setInterpolator(interpolator)
        duration = 1000L
        setAnimationListener(listener)
    }

    /** Hides the view that the animation ran on once it ends. */
    class HideListener : Animation.AnimationListener {
        var target: WeakReference<View>? = null

        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            val view = target?.get() ?: return
            target = null
            view.visibility = View.GONE
        }
    }
}
