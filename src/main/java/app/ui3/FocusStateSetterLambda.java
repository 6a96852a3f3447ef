/*
 * Single-argument callback that writes into one captured MutableState, with kind choosing how the
 * argument becomes the stored value. Kinds 0, 2 and 5 store booleans, kind 1 a String, kind 3 an
 * IntSize, kind 6 window bounds, and kind 7 and above a focus flag. Kind 4 instead reads the state
 * as a Boolean and uses it to gate drawing.
 */
package app.ui3;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.unit.IntSize;

import register.ComposeScreens;

import kotlin.Unit;
import app.jvm.IntSizeJvm;

public final class FocusStateSetterLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Kinds above 7 are not rejected; they reach the default branch of invoke and store the focus
     * flag exactly as kind 7 does.
     */
    public final int kind;
    public final MutableState state;

    public FocusStateSetterLambda(MutableState mutableState, int i) {
        super(1);
        this.kind = i;
        this.state = mutableState;
    }

    /**
     * Both branches store isFocused after casting the argument to FocusStateImpl, so a FocusState
     * of any other implementation throws ClassCastException.
     */
    public final void onFocusChanged(FocusState focusState) {
        int switchingField = this.kind;
        MutableState targetState = this.state;
        switch (switchingField) {
            case 7:
                boolean isFocused = ((FocusStateImpl) focusState).isFocused();
                StringBuilder sb = ComposeScreens.timeBuilder;
                targetState.setValue(isFocused);
                break;
            default:
                boolean focused = ((FocusStateImpl) focusState).isFocused();
                StringBuilder process = ComposeScreens.timeBuilder;
                targetState.setValue(focused);
                break;
        }
    }

    /**
     * Every branch stores the same boxed boolean, so the result does not depend on kind.
     */
    public final void updateValue(boolean z) {
        switch (this.kind) {
            case 0:
                this.state.setValue(z);
                break;
            case 2:
                this.state.setValue(z);
                break;
            default:
                this.state.setValue(z);
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit resource = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                updateValue(((java.lang.Boolean) obj).booleanValue());
                return resource;
            case 1:
                this.state.setValue((String) obj);
                return resource;
            case 2:
                updateValue(((java.lang.Boolean) obj).booleanValue());
                return resource;
            case 3:
                // The size is unboxed to its packed long and boxed again before storing, so the
                // state receives an IntSize equal to the argument.
                long intSize = IntSizeJvm.unbox_impl(((IntSize) obj));
                this.state.setValue(IntSizeJvm.box_impl(intSize));
                return resource;
            case 4:
                // For this kind the state must hold a Boolean; the cast below throws if a value of
                // another type was stored in it.
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                // Draw the content only while the flag is set
                if (((java.lang.Boolean) this.state.getValue()).booleanValue()) {
                    ((LayoutNodeDrawScope) contentDrawScope).drawContent();
                }
                return resource;
            case 5:
                updateValue(((java.lang.Boolean) obj).booleanValue());
                return resource;
            case 6:
                // Stores the element's bounding rectangle in window coordinates each time this
                // callback is invoked with new coordinates.
                this.state.setValue(LayoutCoordinatesKt.boundsInWindow((LayoutCoordinates) obj));
                return resource;
            case 7:
                onFocusChanged((FocusState) obj);
                return resource;
            default:
                onFocusChanged((FocusState) obj);
                return resource;
        }
    }
}
