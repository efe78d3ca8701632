package com.norbevia.android.feature.homepage.modules.reservations.completed.router;

/**
 * Where the completed reservations module leads: the user's reservations, on the given tab.
 */
public interface CompletedReservationsRouter {

    void selectTab(int tab);
}
