/*
 * Provider whose constructor fixes kind. Kind 0, built from a FirebaseApp and a context, yields a
 * DataCollectionConfigStorage keyed by the app's persistence key and wired to its Publisher. Kind
 * 1, built from a context and a string, calls HeartBeatStorages.open with that string. get does
 * this work on every call.
 */
package app.firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.heartbeatinfo.HeartBeatStorages;
import com.google.firebase.internal.DataCollectionConfigStorage;
import com.google.firebase.inject.Provider;

public final class FirebaseProvider implements Provider {

    public final int kind;

    /**
     * Holds a FirebaseApp for kind 0 and a String for kind 1; get casts it according to kind.
     */
    public final Object argument;

    public final Context context;

    public FirebaseProvider(FirebaseApp firebaseApp, Context context) {
        this.kind = 0;
        this.argument = firebaseApp;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new DataCollectionConfigStorage(this.context, ((FirebaseApp) this.argument).getPersistenceKey(), ((FirebaseApp) this.argument).get(Publisher.class));
            default:
                return HeartBeatStorages.open(this.context, (String) this.argument);
        }
    }

    public FirebaseProvider(Context context, String str) {
        this.kind = 1;
        this.context = context;
        this.argument = str;
    }
}
