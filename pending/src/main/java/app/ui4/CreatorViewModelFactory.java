package app.ui4;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the function that builds the view model on top of the saved-state factory base.
 */
public final class CreatorViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Function1 creator;

    public CreatorViewModelFactory(Function1 creator) {
        this.creator = creator;
    }
}
