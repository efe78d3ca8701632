// Stand-in for Firebase App Indexing (firebase-appindexing, com.google.firebase.appindexing),
// which can't be had here. The on-device index lives in Google Play services, which is not
// available: every update fails with FirebaseApiNotAvailableException.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

/** Adds app content to the on-device index. */
public final class FirebaseAppIndex {

    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private FirebaseAppIndex() {
    }

    public static synchronized FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the given content in the index. */
    public Task<Void> update(Indexable... indexables) {
        return Tasks.forException(new FirebaseApiNotAvailableException("Firebase App Indexing is not available"));
    }
}
