package app.firebase;

import com.google.firebase.FirebaseApp;

public final class BackgroundListener implements FirebaseApp.BackgroundStateChangeListener {

    public final FirebaseApp firebaseApp;

    public BackgroundListener(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        // Passes each change, with its flag unchanged, to FirebaseApp.a for the app given at
        // construction.
        FirebaseApp.a(this.firebaseApp, z);
    }
}
