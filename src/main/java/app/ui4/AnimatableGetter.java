/*
 * Property reference whose get method reads the current value of its receiver, which must be an
 * Animatable; any other receiver makes the cast throw.
 */
package app.ui4;

import androidx.compose.animation.core.Animatable;
import kotlin.jvm.internal.PropertyReference0Impl;

public final class AnimatableGetter extends PropertyReference0Impl {
    public AnimatableGetter(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Object get() {
        return ((Animatable)this.receiver).getValue();
    }
}
