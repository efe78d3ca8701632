// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android;

/** A request to Affirm's servers: create() sends it, cancel() drops it and its reply. */
public interface AffirmRequest {

    void create();

    void cancel();
}
