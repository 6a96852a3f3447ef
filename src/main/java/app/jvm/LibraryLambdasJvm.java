package app.jvm;

import android.app.Activity;
import android.content.Context;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

/**
 * Runs the bodies of library lambdas that the shrinker merged into the app's dispatch classes
 * (DispatchTask, DispatchTask2, DeferredAction) under short names. Each body is a private
 * synthetic method of its library class, which no public member runs at once; it is reached
 * through a method handle, looked up when it is called.
 */
public final class LibraryLambdasJvm {

    private static MethodHandle find(Class<?> owner, String name, Class<?>... parameterTypes) {
        try {
            Method method = owner.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return MethodHandles.lookup().unreflect(method);
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(owner.getName() + "." + name, e);
        }
    }

    /** RippleHostView's delayed reset: the ripple goes back to its resting state. */
    public static void resetRipple(androidx.compose.material.ripple.RippleHostView view) {
        try {
            find(androidx.compose.material.ripple.RippleHostView.class, "setRippleState$lambda$2",
                    androidx.compose.material.ripple.RippleHostView.class).invoke(view);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** TextInputServiceAndroid's posted run of the queued input commands. */
    public static void processInputCommands(androidx.compose.ui.text.input.TextInputServiceAndroid service) {
        try {
            find(androidx.compose.ui.text.input.TextInputServiceAndroid.class, "sendInputCommand$lambda$1",
                    androidx.compose.ui.text.input.TextInputServiceAndroid.class).invoke(service);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** ActivityCompat.recreate's posted step: recreates the activity unless it is finishing. */
    public static void recreate(Activity activity) {
        try {
            find(androidx.core.app.ActivityCompat.class, "lambda$recreate$0", Activity.class).invoke(activity);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** WorkInitializer's background step: schedules the work of every active transport context. */
    public static void scheduleContexts(
            com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer initializer) {
        try {
            find(com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer.class,
                    "lambda$ensureContextsScheduled$1").invoke(initializer);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** ProfileInstallerInitializer's step after the first frame: the profile install is delayed on. */
    public static void installAfterFirstFrame(androidx.profileinstaller.ProfileInstallerInitializer initializer,
            Context context) {
        try {
            find(androidx.profileinstaller.ProfileInstallerInitializer.class, "lambda$delayAfterFirstFrame$0",
                    Context.class).invoke(initializer, context);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** DeviceProfileWriter's posted result: its diagnostics callback hears the install's result. */
    public static void deviceProfileResult(androidx.profileinstaller.DeviceProfileWriter writer, int code, Object data) {
        try {
            find(androidx.profileinstaller.DeviceProfileWriter.class, "lambda$result$0", int.class, Object.class)
                    .invoke(writer, code, data);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** Uploader's background step: uploads the context's events, then runs the callback. */
    public static void upload(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader,
            com.google.android.datatransport.runtime.TransportContext context, int attempt, Runnable callback) {
        try {
            find(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.class, "lambda$upload$1",
                    com.google.android.datatransport.runtime.TransportContext.class, int.class, Runnable.class)
                    .invoke(uploader, context, attempt, callback);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** Uploader's critical section that asks the event store whether the context has events waiting. */
    public static Object hasPendingEvents(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader,
            com.google.android.datatransport.runtime.TransportContext context) {
        return uploaderStep(uploader, "lambda$logAndUpdateState$2",
                new Class<?>[] {com.google.android.datatransport.runtime.TransportContext.class}, context);
    }

    /** Uploader's critical section that loads the context's next batch of events. */
    public static Object loadBatch(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader,
            com.google.android.datatransport.runtime.TransportContext context) {
        return uploaderStep(uploader, "lambda$logAndUpdateState$3",
                new Class<?>[] {com.google.android.datatransport.runtime.TransportContext.class}, context);
    }

    /** Uploader's critical section after a transient failure: the events count a failure, the next call waits. */
    public static Object recordFailure(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader,
            Iterable<?> events, com.google.android.datatransport.runtime.TransportContext context, long waitMillis) {
        return uploaderStep(uploader, "lambda$logAndUpdateState$4", new Class<?>[] {Iterable.class,
                com.google.android.datatransport.runtime.TransportContext.class, long.class}, events, context, waitMillis);
    }

    /** Uploader's critical section after a success: the sent events leave the store. */
    public static Object recordSuccess(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader,
            Iterable<?> events) {
        return uploaderStep(uploader, "lambda$logAndUpdateState$5", new Class<?>[] {Iterable.class}, events);
    }

    /** Uploader's critical section that records the events dropped, counted by log source. */
    public static Object recordDropped(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader,
            java.util.Map<?, ?> counts) {
        return uploaderStep(uploader, "lambda$logAndUpdateState$7", new Class<?>[] {java.util.Map.class}, counts);
    }

    private static Object uploaderStep(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader,
            String name, Class<?>[] types, Object... args) {
        try {
            Object[] all = new Object[args.length + 1];
            all[0] = uploader;
            System.arraycopy(args, 0, all, 1, args.length);
            return find(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.class, name, types)
                    .invokeWithArguments(all);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** LibraryVersionComponent.fromContext's factory: the library's version, read from the app's context. */
    public static Object libraryVersion(String name,
            com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor<?> extractor,
            com.google.firebase.components.ComponentContainer container) {
        try {
            return find(com.google.firebase.platforminfo.LibraryVersionComponent.class, "lambda$fromContext$0", String.class,
                    com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor.class,
                    com.google.firebase.components.ComponentContainer.class).invoke(name, extractor, container);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** ComponentMonitor's wrapped factory: the component is created inside a trace named after it. */
    public static Object monitoredComponent(String name, com.google.firebase.components.Component<?> component,
            com.google.firebase.components.ComponentContainer container) {
        try {
            return find(com.google.firebase.tracing.ComponentMonitor.class, "lambda$processRegistrar$0", String.class,
                    com.google.firebase.components.Component.class, com.google.firebase.components.ComponentContainer.class)
                    .invoke(name, component, container);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** The accessibility delegate's state listener: the enabled services are read again, none while off. */
    public static void accessibilityStateChanged(
            androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat delegate, boolean enabled) {
        try {
            find(androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat.class,
                    "enabledStateListener$lambda$0",
                    androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat.class, boolean.class)
                    .invoke(delegate, enabled);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    /** The accessibility delegate's touch-exploration listener: the enabled services are read again. */
    public static void touchExplorationChanged(
            androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat delegate, boolean enabled) {
        try {
            find(androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat.class,
                    "touchExplorationStateListener$lambda$1",
                    androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat.class, boolean.class)
                    .invoke(delegate, enabled);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private LibraryLambdasJvm() {
    }
}
