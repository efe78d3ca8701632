package com.norbevia.android.modules.common.presenter.callback;

/**
 * Implemented by a host activity that wants to hear from its dialogs: the user signed in there.
 */
public interface ActivityCallback {

    void onUserSignedIn();
}
