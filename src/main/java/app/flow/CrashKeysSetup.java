/*
 * Runs as a coroutine body that initializes the crash-reporting library with the application
 * context and publishes its instance in CrashHolder.crash. It then attaches custom keys in three
 * guarded steps: device and package name first, then the version with a fixed flavor and build
 * type, then the user id, which is set both as the user id and as a key. Each later step reads
 * CrashHolder.crash again and does nothing when it is null.
 */
package app.flow;

import android.content.Context;

import app.App;
import app.crash.CrashHolder;

import com.huawei.agconnect.crash.AGConnectCrash;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CrashKeysSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final App app;
    public final String device;
    public final String version;
    public final String userId;

    public CrashKeysSetup(App application, String device, String version, String userId, Continuation continuation) {
        super(2, continuation);
        this.app = application;
        this.device = device;
        this.version = version;
        this.userId = userId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CrashKeysSetup(app, device, version, userId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CrashKeysSetup) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        ResultKt.throwOnFailure(obj);
        try {
            Context context = app;
            // Initialization has to come before getInstance. An exception in this block is
            // swallowed without a report, and CrashHolder.crash then keeps whatever it held
            // before.
            agconnect.instance.AGConnectInstance.initialize(context);
            AGConnectCrash instance = AGConnectCrash.getInstance();
            // The instance is stored even when it is null, which turns the later steps into
            // no-ops.
            CrashHolder.crash = instance;
            String deviceName = device;
            if (instance != null) {
                instance.setCustomKey("device", deviceName);
                instance.setCustomKey("package_name", context.getPackageName());
            }
        } catch (Throwable ignored) {
        }
        try {
            String versionName = version;
            AGConnectCrash crash = CrashHolder.crash;
            if (crash != null) {
                crash.setCustomKey("version", versionName);
                crash.setCustomKey("flavor", "_cs0_global");
                crash.setCustomKey("type", "release");
            }
        } catch (Throwable e) {
            // From this step on, failures go to AppState.reportError, unlike the initialization
            // step.
            AppState.reportError(e);
        }
        try {
            String id = userId;
            AGConnectCrash crash = CrashHolder.crash;
            if (crash != null) {
                crash.setUserId(id);
                crash.setCustomKey("userID", id);
            }
        } catch (Throwable e) {
            AppState.reportError(e);
        }
        result = Unit.INSTANCE;
        return result;
    }
}
