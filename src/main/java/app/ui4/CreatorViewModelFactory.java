/*
 * Lets a saved-state view model be built by a caller-supplied function of the SavedStateHandle.
 */
package app.ui4;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import kotlin.jvm.functions.Function1;

public final class CreatorViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Function1 creator;

    public CreatorViewModelFactory(Function1 creator) {
        this.creator = creator;
    }

    /** The view model that creator builds from the saved-state handle. */
    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // key and modelClass are ignored, so every request receives whatever creator returns for
        // the handle; the generic cast is unchecked.
        return (T) this.creator.invoke(handle);
    }
}
