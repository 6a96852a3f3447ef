/*
 * Zero-argument function that, on each call, wraps a new RegisterViewModelFactory for the captured
 * activity in a new ViewModelFactoryHolder.
 */
package register;

import activities.register.RegisterActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.ViewModelFactoryHolder;

public final class RegisterFactoryLambda extends Lambda implements Function0 {
    public final RegisterActivity activity;

    @Override
    public final Object invoke() {
        return new ViewModelFactoryHolder(new RegisterViewModelFactory(this.activity));
    }

    public RegisterFactoryLambda(RegisterActivity activity) {
        // An arity of 0 matches Function0.
        super(0);
        this.activity = activity;
    }
}
