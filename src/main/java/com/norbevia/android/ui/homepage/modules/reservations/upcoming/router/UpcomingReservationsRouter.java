package com.norbevia.android.ui.homepage.modules.reservations.upcoming.router;

/**
 * Where the upcoming reservations module leads: the user's reservations.
 */
public interface UpcomingReservationsRouter {

    void open(int tab);
}
