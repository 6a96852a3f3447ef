package app.ui4;

import androidx.compose.ui.focus.FocusRequester;

/**
 * Coroutine body that requests focus once when enabled.
 */
public final class FocusRequestEffect extends v8.nul implements a9.new_ {
    public final FocusRequester focusRequester;
    public final boolean enabled;

    public FocusRequestEffect(boolean z, FocusRequester focusRequester, t8.new_ continuation) {
        super(2, continuation);
        this.enabled = z;
        this.focusRequester = focusRequester;
    }

    /**
     * A new copy is made per run, carrying the same flag and requester.
     */
    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation) {
        return new FocusRequestEffect(this.enabled, this.focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusRequestEffect effect = (FocusRequestEffect) create(obj, (t8.new_) obj2);
        p8.Byte unit = p8.Byte.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        // When disabled, the body does nothing and returns.
        if (this.enabled) {
            this.focusRequester.requestFocus();
        }
        return p8.Byte.a;
    }
}
