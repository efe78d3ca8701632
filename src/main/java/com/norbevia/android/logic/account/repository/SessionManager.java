package com.norbevia.android.logic.account.repository;

import com.norbevia.android.logic.user.UserService;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Starts the user's session for a screen that needs it: unless it was started already, the servers
 * are asked, in the background, who is signed in.
 */
public class SessionManager {

    private final UserService userService;

    public SessionManager(UserService userService) {
        this.userService = userService;
    }

    public Disposable start() {
        return Completable.fromAction(() -> {
            if (!userService.getSession().isInitialized()) {
                userService.getSession().initialize();
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> { }, Timber::e);
    }
}
