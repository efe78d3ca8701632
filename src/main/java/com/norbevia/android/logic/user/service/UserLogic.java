package com.norbevia.android.logic.user.service;

import com.norbevia.android.logic.user.UserService;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's state as screens refresh it: asks the servers, in the background, who is signed in,
 * so that a sign-in made elsewhere becomes the session's user. Failures leave the session as it is.
 */
public class UserLogic {

    private final UserService userService;

    public UserLogic(UserService userService) {
        this.userService = userService;
    }

    public void refresh() {
        Completable.fromAction(() -> userService.getSession().initialize())
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }
}
