package ad_edit.ui;

import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.core.view.ViewCompat;

/**
 * Carries only left, top and right offsets with their states. There is no bottom value.
 */
public final class InsetsListenerSetup extends v8.nul implements a9.new_ {
    public final int left;
    public final MutableIntState leftState;
    public final int right;
    public final MutableIntState rightState;
    public final int top;
    public final MutableIntState topState;
    public final View view;

    public InsetsListenerSetup(View view, int left, int top, int right, MutableIntState leftState, MutableIntState topState, MutableIntState rightState, t8.new_ completion) {
        super(2, completion);
        this.view=view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.leftState = leftState;
        this.topState = topState;
        this.rightState = rightState;
    }

    @Override
    public final t8.new_ create(Object scope, t8.new_ completion) {
        // Each run gets a fresh instance with the same view, offsets and states plus the new
        // completion.
        return new InsetsListenerSetup(this.view, this.left, this.top, this.right, this.leftState, this.topState, this.rightState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // scope must be an r9.com8 and completion a t8.new_, or the casts throw
        // ClassCastException.
        return ((InsetsListenerSetup)create(((r9.com8)scope), (t8.new_)completion)).invokeSuspend(p8.Byte.a);
    }

    @Override
    public final Object invokeSuspend(Object oriResult) {
        b9.Byte.u(oriResult);
        // A new InsetsListener is built on every run from the captured values.
        InsetsListener looper = new InsetsListener(this.left, this.top, this.right, this.leftState, this.topState, this.rightState);
        ViewCompat.h0(this.view, looper);
        return p8.Byte.a;
    }
}
