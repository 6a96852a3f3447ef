/*
 * Wraps a Kotlin one-argument function as a lifecycle Observer, passing each changed value to it.
 */
package app.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import app.credential.ObjectUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverAdapter(AdapterListUpdater adapterListUpdater) {
        function = adapterListUpdater;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }

    /**
     * Two adapters are equal when the other object is an Observer and a FunctionAdapter whose
     * delegate equals this function; hashCode hashes the same function, keeping it consistent with
     * equals.
     */
    @Override
    public final boolean equals(Object o) {
        boolean isObserver = o instanceof Observer;
        boolean result = false;
        if (isObserver && o instanceof FunctionAdapter) {
            Function other = ((FunctionAdapter) o).getFunctionDelegate();
            result = ObjectUtils.equals(function, other);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
