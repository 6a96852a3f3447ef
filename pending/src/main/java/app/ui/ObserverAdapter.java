package app.ui;

import androidx.lifecycle.Observer;

import app.core.ContentFunction;
import app.credential.ObjectUtils;
import app.functions.SingleArgFunction;
import app.lambdas.FunctionOwner;

/**
 * Observer that forwards each change to the wrapped function.
 */
public final class ObserverAdapter implements Observer, FunctionOwner {
    public final SingleArgFunction function;

    public ObserverAdapter(AdapterListUpdater adapterListUpdater) {
        function = adapterListUpdater;
    }

    @Override
    public final ContentFunction getFunction() {
        return function;
    }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }

    @Override
    public final boolean equals(Object o) {
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        if (isObserver && o instanceof FunctionOwner) {
            ContentFunction other = ((FunctionOwner) o).getFunction();
            result = ObjectUtils.equals(function, other);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
