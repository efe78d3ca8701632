package app.base.lib.ui.home.module.reservation.list.holder;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * A home screen reservation card's views: the card, its hotel's name and the stay's dates.
 */
public class ReservationCardViewHolder {

    private final View view;
    private final TextView hotelName;
    private final TextView dates;

    public ReservationCardViewHolder(View view) {
        this.view = view;
        hotelName = view.findViewById(R.id.hp_reservation_card_hotel_name);
        dates = view.findViewById(R.id.hp_reservation_card_dates);
    }

    public View getView() {
        return view;
    }

    public TextView getHotelName() {
        return hotelName;
    }

    public TextView getDates() {
        return dates;
    }
}
