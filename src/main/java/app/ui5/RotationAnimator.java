/*
 * Starts a continuous clockwise spin of an image as soon as it is constructed, turning 0 to 360
 * degrees every 10 seconds and restarting forever; the animator is kept in a field.
 */
package app.ui5;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public final class RotationAnimator {

    public final ObjectAnimator animator;

    public RotationAnimator(ImageView target) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, View.ROTATION, 0f, 360f);
        anim.setDuration(10000); // 10 seconds
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        // Constant speed makes the jump from 360 back to 0 invisible.
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        this.animator = anim;
    }
}
