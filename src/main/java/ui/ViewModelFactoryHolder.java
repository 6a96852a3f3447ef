package ui;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * A view model factory around a function that builds the view model from its SavedStateHandle,
 * which comes from the creation extras of the activity that owns the store.
 */
public final class ViewModelFactoryHolder implements ViewModelProvider.Factory {
    public final Function1 create;

    public ViewModelFactoryHolder(Function1 create) {
        this.create = create;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return modelClass.cast(create.invoke(SavedStateHandleSupport.createSavedStateHandle(extras)));
    }
}
