package app.firebase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class BackgroundListener implements FirebaseApp.BackgroundStateChangeListener {

    public final FirebaseApp firebaseApp;

    public BackgroundListener(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        // Coming to the foreground records a heartbeat of the app given at
        // construction.
        if (!z) this.firebaseApp.get(DefaultHeartBeatController.class).registerHeartBeat();
    }
}
