package app.flow;

import app.App;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;

public final class CrashlyticsKeysTask extends v8.nul implements Function2 {
    public final String deviceModel;
    public final App app;
    public final String version;
    public final String userId;

    public CrashlyticsKeysTask(App app, String deviceModel, String version, String userId, t8.new_ completion) {
        super(2, completion);
        this.deviceModel = deviceModel;
        this.app = app;
        this.version = version;
        this.userId = userId;
    }

    @Override
    public final t8.new_ create(Object scope, t8.new_ completion) {
        String deviceModel = this.deviceModel;
        return new CrashlyticsKeysTask(app, deviceModel, version, userId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CrashlyticsKeysTask task = (CrashlyticsKeysTask) create((r9.com8) scope, (t8.new_) completion);
        p8.Byte result = p8.Byte.a;
        task.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);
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
                crashlytics.setUserId(userId);
            } catch (Throwable e) {
                AppState.logException(e);
            }
        }
        return p8.Byte.a;
    }
}
