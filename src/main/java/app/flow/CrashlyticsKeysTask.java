/*
 * Coroutine body that tags Firebase Crashlytics reports with the device model, package name, app
 * version, a fixed flavor and build type, and sets the user ID. create copies the captured values
 * into a fresh instance for each start. invoke builds that instance, runs its body once on the
 * calling thread and returns Unit. The keys are set in separately guarded blocks, so a failure in
 * one block does not stop the later ones.
 */
package app.flow;

import app.App;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class CrashlyticsKeysTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String deviceModel;
    public final App app;
    public final String version;
    public final String userId;

    public CrashlyticsKeysTask(App app, String deviceModel, String version, String userId, Continuation completion) {
        super(2, completion);
        this.deviceModel = deviceModel;
        this.app = app;
        this.version = version;
        this.userId = userId;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        String deviceModel = this.deviceModel;
        return new CrashlyticsKeysTask(app, deviceModel, version, userId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CrashlyticsKeysTask task = (CrashlyticsKeysTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        task.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // If getInstance throws, crashlytics stays null and every later key is skipped. A throw
        // from the first two setCustomKey calls is swallowed without logging, and the obtained
        // instance is still used.
        FirebaseCrashlytics crashlytics = null;
        try {
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("device", deviceModel);
            crashlytics.setCustomKey("package_name", app.getPackageName());
        } catch (Throwable e) {}
        if (crashlytics != null) {
            try {
                crashlytics.setCustomKey("version", version);
                crashlytics.setCustomKey("flavor", "_cs0_global");
                crashlytics.setCustomKey("type", "release");
            } catch (Throwable e) {
                AppState.logException(e);
            }
            try {
                // Kept in its own try so a failure in the version keys still lets the user ID be
                // set.
                crashlytics.setUserId(userId);
            } catch (Throwable e) {
                AppState.logException(e);
            }
        }
        return Unit.INSTANCE;
    }
}
