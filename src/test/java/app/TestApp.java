package app;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import java.lang.reflect.Method;

import kotlin.coroutines.ContinuationInterceptor;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as Robolectric hosts it (Robolectric takes Test + the manifest's application class):
 * app.App itself. A service that a screen binds is created and answers with its own binder, as
 * Android does, through Robolectric's robolectric.bindRealServices (surefire's argLine).
 */
public class TestApp extends App implements TestLifecycleApplication {
    /**
     * Compose's main dispatcher is one for the JVM: a dispatch that a test left posted went with the
     * looper queue that Robolectric drops after it, and its flags, still set, would keep every
     * later test's recomposition from being posted. They are cleared before each test.
     */
    @Override
    public void beforeTest(Method method) {
        Object main = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(main, "scheduledTrampolineDispatch", false);
        ReflectionHelpers.setField(main, "scheduledFrameDispatch", false);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
