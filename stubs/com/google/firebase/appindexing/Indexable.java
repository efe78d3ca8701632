// Stand-in for Firebase App Indexing (firebase-appindexing, com.google.firebase.appindexing),
// which can't be had here.
package com.google.firebase.appindexing;

/** Content of the app that can be put in the on-device index. */
public interface Indexable {
}
