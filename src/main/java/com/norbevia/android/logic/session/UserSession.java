package com.norbevia.android.logic.session;

import io.reactivex.Completable;

/**
 * The user's session, loaded before a request that needs it.
 */
public interface UserSession {

    Completable load();
}
