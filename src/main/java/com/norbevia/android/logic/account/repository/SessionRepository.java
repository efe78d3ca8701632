package com.norbevia.android.logic.account.repository;

import com.norbevia.android.logic.user.UserService;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The user's session: a refresh asks the servers again who is signed in, in the background, and a
 * user they know becomes the session's user (which tells the user's listeners).
 */
public class SessionRepository {

    private final UserService userService;

    public SessionRepository(UserService userService) {
        this.userService = userService;
    }

    public Disposable refresh() {
        return Completable.fromAction(() -> userService.getSession().initialize())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e);
    }
}
