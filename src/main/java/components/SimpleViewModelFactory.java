package components;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * Makes a screen's view model with the initializer it was given, which receives the model's
 * SavedStateHandle.
 */
public final class SimpleViewModelFactory implements ViewModelProvider.Factory {
    public final Function1 initializer;

    public SimpleViewModelFactory(Function1 initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return (T) initializer.invoke(SavedStateHandleSupport.createSavedStateHandle(extras));
    }
}
