// Stand-in for Firebase App Indexing (firebase-appindexing, com.google.firebase.appindexing),
// which can't be had here.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

/** Makes the common user actions. */
public final class Actions {

    private Actions() {
    }

    /** The user views the content named name at url. */
    public static Action newView(String name, String url) {
        return new Action.Builder(Action.Builder.VIEW_ACTION).setObject(name, url).build();
    }
}
