package com.norbevia.android.presentation.homepage.presenter.reservations.data;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.util.ArrayList;

/**
 * The signed-in user's reservations as the home screen's reservation modules see them at one
 * moment: the stays under way now, those to come and those past, whether the upcoming and past
 * lists are loaded, and whether the modules should load their services now.
 */
public class ReservationsSnapshot {

    private final ArrayList<Reservation> currentReservations;
    private final ArrayList<Reservation> upcomingReservations;
    private final ArrayList<Reservation> pastReservations;
    private final boolean upcomingLoaded;
    private final boolean pastLoaded;
    private final boolean loadServices;

    public ReservationsSnapshot(ArrayList<Reservation> currentReservations, ArrayList<Reservation> upcomingReservations,
                                ArrayList<Reservation> pastReservations, boolean upcomingLoaded, boolean pastLoaded,
                                boolean loadServices) {
        this.currentReservations = currentReservations;
        this.upcomingReservations = upcomingReservations;
        this.pastReservations = pastReservations;
        this.upcomingLoaded = upcomingLoaded;
        this.pastLoaded = pastLoaded;
        this.loadServices = loadServices;
    }

    public ArrayList<Reservation> getCurrentReservations() {
        return currentReservations;
    }

    public ArrayList<Reservation> getUpcomingReservations() {
        return upcomingReservations;
    }

    public ArrayList<Reservation> getPastReservations() {
        return pastReservations;
    }

    public boolean isUpcomingLoaded() {
        return upcomingLoaded;
    }

    public boolean isPastLoaded() {
        return pastLoaded;
    }

    public boolean shouldLoadServices() {
        return loadServices;
    }
}
