package app.ui7;

import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class EmptyWindowRecomposerFactory implements WindowRecomposerFactory {
    /** As the library's lifecycle-aware factory: a recomposer that runs while the view's lifecycle does. */
    @Override
    public androidx.compose.runtime.Recomposer createRecomposer(android.view.View rootView) {
        return androidx.compose.ui.platform.WindowRecomposer_androidKt.createLifecycleAwareWindowRecomposer(
                rootView, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, null);
    }
}
