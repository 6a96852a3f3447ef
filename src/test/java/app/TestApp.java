package app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import kotlin.coroutines.ContinuationInterceptor;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as Robolectric hosts it (Robolectric takes Test + the manifest's application class):
 * app.App itself, with one thing that Android does and Robolectric doesn't: a service that a
 * screen binds is created and hands its binder to the connection (Robolectric would hand it null).
 */
public class TestApp extends App implements TestLifecycleApplication {
    private final Set<ComponentName> created = new HashSet<>();

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName component = intent.getComponent();
        if (component != null && created.add(component)) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                Service service = Robolectric.buildService(type, intent).create().get();
                Shadows.shadowOf(this).setComponentNameAndServiceForBindService(component, service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return super.bindService(intent, connection, flags);
    }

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
