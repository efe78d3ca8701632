// Stand-in for Firebase App Indexing (firebase-appindexing, com.google.firebase.appindexing),
// which can't be had here. User actions are logged to Google Play services, which is not
// available: every call fails with FirebaseApiNotAvailableException.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

/** Logs the start and end of user actions on app content. */
public final class FirebaseUserActions {

    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    private FirebaseUserActions() {
    }

    public static synchronized FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    public Task<Void> start(Action action) {
        return notAvailable();
    }

    public Task<Void> end(Action action) {
        return notAvailable();
    }

    private static Task<Void> notAvailable() {
        return Tasks.forException(new FirebaseApiNotAvailableException("Firebase App Indexing is not available"));
    }
}
