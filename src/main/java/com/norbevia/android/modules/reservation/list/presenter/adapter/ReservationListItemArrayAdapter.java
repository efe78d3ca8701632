/*
 * Renders each Reservation of a list as a row showing its date interval, hotel name, location,
 * confirmation number and, when enabled, the days until check-in. getView builds a new row on each
 * call from the row layout and fills it from the item at that position. setDaysLeft decides
 * whether the days field is shown and what it says.
 */
package com.norbevia.android.modules.reservation.list.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.util.DateUtil;

import java.util.List;

public class ReservationListItemArrayAdapter extends ArrayAdapter<Reservation> {

    private final List<Reservation> items;
    private final boolean showDaysLeft;

    public ReservationListItemArrayAdapter(Context context, int textViewResourceId, List<Reservation> items,
            boolean showDaysLeft) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.showDaysLeft = showDaysLeft;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The adapter's context must be an Activity, since its inflater is reached through this
        // cast; any other context throws ClassCastException. A fresh row is inflated on every
        // call, so no visibility or text from an earlier row carries over.
        View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.res_lis_p_reservationlist_item, parent,
                false);

        Reservation reservation = items.get(position);
        // A null item yields a row with only the layout's default contents.
        if (reservation != null) {

            TextView dates = (TextView) view.findViewById(R.id.res_lis_p_reservationlist_item_date_interval);
            dates.setText(reservation.getCheckIn() + " - " + reservation.getCheckOut());

            setDaysLeft(view, reservation);

            TextView address = (TextView) view.findViewById(R.id.reservation_list_hotel_name);
            address.setText(reservation.getHotelName());

            TextView location = (TextView) view.findViewById(R.id.reservation_list_hotel_location);
            location.setText(reservation.getLocation());

            TextView confirmationNumber = (TextView) view.findViewById(R.id.reservation_list_confirmation_number);
            confirmationNumber.setText(getContext().getString(R.string.res_lis_p_reservationlist_item_txt_confirmation_number,
                    reservation.getConfirmationId()));
        }

        return view;
    }

    private void setDaysLeft(View view, Reservation reservation) {
        TextView days = (TextView) view.findViewById(R.id.res_lis_p_reservationlist_item_days);
        if (!showDaysLeft) {
            days.setVisibility(View.GONE);
        } else {

            // Worked cases: a negative count hides the field, 0 shows the today string, and 3
            // shows "3". Visibility is only ever set to GONE here, never back to visible, which
            // relies on each row being freshly inflated.
            long daysLeft = DateUtil.computeDaysLeft(reservation.getCheckInDate());
            if (daysLeft < 0) {
                days.setVisibility(View.GONE);
            } else if (daysLeft < 1) {
                days.setText(getContext().getString(R.string.res_lis_p_reservationlist_item_txt_today));
            } else {
                days.setText(Long.toString(daysLeft));
            }
        }
    }
}
