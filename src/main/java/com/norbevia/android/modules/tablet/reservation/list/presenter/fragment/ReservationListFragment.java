/*
 * Shows the reservations as a list with one selected item and reports that selection to a
 * ReservationSelectionCallback. selectReservation records the index. Whenever the view is created
 * or the fragment is shown again, onHiddenChanged applies that index to the adapter and passes the
 * matching reservation to the callback.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.modules.common.analytics.AnalyticsSession;
import com.norbevia.android.modules.tablet.reservation.list.presenter.adapter.ReservationListAdapter;
import com.norbevia.android.modules.tablet.reservation.list.presenter.callback.ReservationSelectionCallback;
import com.norbevia.android.modules.tablet.reservation.list.presenter.listener.ReservationItemClickListener;

import java.util.List;

public class ReservationListFragment extends Fragment {

    private ListView listView;

    /**
     * Index into reservations; it starts at 0, so the first item is selected by default.
     */
    private int selectedIndex;

    private final List<Reservation> reservations;

    private final ReservationSelectionCallback selectionListener;

    private ReservationListAdapter adapter;

    public ReservationListFragment(List<Reservation> reservations, ReservationSelectionCallback selectionListener) {
        this.reservations = reservations;
        this.selectionListener = selectionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.listView = (ListView) inflater.inflate(R.layout.tab_res_lis_p_reservationlist_list, null);

        this.adapter = new ReservationListAdapter(reservations, getActivity());

        listView.setAdapter(adapter);
        // Item clicks reach the same selection callback through ReservationItemClickListener.
        listView.setOnItemClickListener(new ReservationItemClickListener(this.selectionListener));

        // initial selection
        onHiddenChanged(false);

        return listView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding does nothing; showing reapplies the stored index and asks the callback to show
        // that item.
        if (!hidden) {
            adapter.setSelectedPosition(selectedIndex);
            selectionListener.showReservation((Reservation) listView.getItemAtPosition(adapter.getSelectedPosition()));
        }
    }

    public final void selectReservation(Reservation reservation) {
        // The analytics session resets only when the selection moves to a different index; indexOf
        // gives -1 for a reservation not in the list, and that value is stored as it is.
        if (reservations.indexOf(reservation) != selectedIndex) {
            AnalyticsSession.reset();
        }
        selectedIndex = reservations.indexOf(reservation);
        // Before onCreateView there is no adapter, so only the index is kept, and onCreateView
        // applies it.
        if (adapter != null) {
            adapter.setSelectedPosition(selectedIndex);
            listView.setSelection(selectedIndex);
        }
    }

    public final List<Reservation> getReservations() {
        return this.reservations;
    }
}
