/*
 * Adapts a list of reservations for a ListView: getCount and getItem guard against a null list and
 * out-of-range positions, and getView fills each recycled or newly inflated row. The selected
 * position is held here and compared in getView, so changing it through setSelectedPosition
 * redraws the rows and moves the activated mark.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;

import java.util.List;

/**
 * Rows of one tab's reservations (hotel, place, dates); the selected row is marked as activated.
 * A position outside the list (-1: no selection, 0 of an empty list) has no item.
 */
public class ReservationListAdapter extends BaseAdapter {

    private final List<Reservation> reservations;
    private final Context context;
    /**
     * Starts at 0, so until a selection is set the first row, if any, is drawn as activated.
     */
    private int selectedPosition;

    public ReservationListAdapter(List<Reservation> reservations, Context context) {
        this.reservations = reservations;
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Without this call, rows already on screen would keep their old activated state until the
        // next redraw.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return reservations != null ? reservations.size() : 0;
    }

    @Override
    public Reservation getItem(int position) {
        return position >= 0 && position < getCount() ? reservations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a reservation only while the list
        // is not changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.tab_res_lis_p_reservationlist_item, parent, false);
        Reservation reservation = getItem(position);
        ((TextView) view.findViewById(R.id.tab_res_lis_p_reservationlist_item_hotel_name)).setText(reservation.getHotelName());
        ((TextView) view.findViewById(R.id.tab_res_lis_p_reservationlist_item_location)).setText(reservation.getLocation());
        ((TextView) view.findViewById(R.id.tab_res_lis_p_reservationlist_item_dates))
                .setText(reservation.getCheckIn() + " - " + reservation.getCheckOut());
        view.setActivated(position == selectedPosition);
        return view;
    }
}
