/*
 * Home page module base that listens for local reservation broadcasts while resumed and refreshes
 * when they arrive. The receiver is built in onActivityCreated, which runs before onResume,
 * registered in onResume and unregistered in onPause, so it is active only while the fragment is
 * in the foreground. It also holds a reservations list that subclasses set and read.
 */
package com.norbevia.android.modules.homepage.modules.common.presenter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.norbevia.android.modules.homepage.presenter.reservation.broadcast.ReservationReceiver;
import com.norbevia.android.modules.homepage.presenter.reservation.broadcast.ReservationSubscriber;
import com.norbevia.android.modules.reservation.common.model.Reservation;

import java.util.List;

public abstract class ReservationRelatedModuleFragment extends HomePageModuleFragment implements ReservationSubscriber {

    private ReservationReceiver receiver;

    private List<Reservation> reservations;

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter(ReservationReceiver.ACTION_RESERVATIONS_ARRIVED));
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops broadcasts from reaching the fragment once
        // pausing begins.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        receiver = new ReservationReceiver(getHomePageActivity(), this);
    }

    @Override
    public void onReservationUpdate() {
        refresh();
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    public void setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }
}
