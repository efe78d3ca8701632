/*
 * Holds the retriever provider, the trips list launcher and the user service, but no activity,
 * plus a boolean set at construction. It overrides no event, so every page event gets the
 * interface default and it never takes an address.
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.trips.list.launcher.TripsListLauncher;
import com.norbevia.android.ui.reservation.retriever.RetrieverProvider;

/**
 * The embedded browser's controller of the trips pages.
 */
public class TripsPageController implements PageController {

    private final RetrieverProvider retrieverProvider;
    private final TripsListLauncher tripsListLauncher;
    private final UserService userService;

    /**
     * Whether the shopping flow made it (it rebuilds the trips controller with true).
     */
    private final boolean fromShoppingFlow;

    /**
     * The three-argument form chains to the full constructor with false, so any caller that passes
     * no boolean gets the false case.
     */
    public TripsPageController(RetrieverProvider retrieverProvider, TripsListLauncher tripsListLauncher, UserService userService) {
        this(retrieverProvider, tripsListLauncher, userService, false);
    }

    public TripsPageController(RetrieverProvider retrieverProvider, TripsListLauncher tripsListLauncher, UserService userService,
                               boolean fromShoppingFlow) {
        this.retrieverProvider = retrieverProvider;
        this.tripsListLauncher = tripsListLauncher;
        this.userService = userService;
        this.fromShoppingFlow = fromShoppingFlow;
    }
}
