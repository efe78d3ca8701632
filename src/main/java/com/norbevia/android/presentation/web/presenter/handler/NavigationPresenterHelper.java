package com.norbevia.android.presentation.web.presenter.handler;

import com.norbevia.android.g.b.u.b.ReservationCache;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.reservation.list.retriever.NetworkState;

/**
 * What a web navigation handler needs of the user's reservations: the user, the screen's
 * reservation cache and the retrieval state. No file of the tree names a call on it.
 */
public class NavigationPresenterHelper {

    private final UserService userService;
    private final ReservationCache cache;
    private final NetworkState networkState;

    public NavigationPresenterHelper(UserService userService, ReservationCache cache, NetworkState networkState) {
        this.userService = userService;
        this.cache = cache;
        this.networkState = networkState;
    }
}
