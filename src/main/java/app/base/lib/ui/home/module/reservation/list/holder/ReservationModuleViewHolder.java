package app.base.lib.ui.home.module.reservation.list.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * A home screen reservations module's views: its header, its "more reservations" footer and the
 * list its reservation cards go in.
 */
public class ReservationModuleViewHolder {

    private final TextView headerTextView;
    private final TextView moreReservationsTextView;
    private final LinearLayout reservationList;

    public ReservationModuleViewHolder(View view) {
        headerTextView = view.findViewById(R.id.hp_reservations_header);
        moreReservationsTextView = view.findViewById(R.id.hp_reservations_more);
        reservationList = view.findViewById(R.id.hp_reservations_list);
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public TextView getMoreReservationsTextView() {
        return moreReservationsTextView;
    }

    public LinearLayout getReservationList() {
        return reservationList;
    }
}
