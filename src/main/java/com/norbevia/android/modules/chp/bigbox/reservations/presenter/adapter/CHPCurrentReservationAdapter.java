/*
 * Big box adapter over current reservations, one card each. The title is the hotel's name, and the
 * check-in and check-out fill the current reservation string below it. A null entry still counts
 * as a card and shows empty text.
 */
package com.norbevia.android.modules.chp.bigbox.reservations.presenter.adapter;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.modules.chp.bigbox.base.presenter.adapter.CHPBigBoxBaseAdapter;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

import java.util.List;

/**
 * The stay the user is in now: its hotel and dates. A missing reservation shows an empty card.
 */
public class CHPCurrentReservationAdapter extends CHPBigBoxBaseAdapter {

    private final List<Reservation> reservations;

    public CHPCurrentReservationAdapter(HcomBaseActivity activity, List<Reservation> reservations, SafeViewPager viewPager) {
        super(activity, viewPager);
        this.reservations = reservations;
    }

    @Override
    public int getCount() {
        // Null entries are counted too, so a list holding only null still yields one empty card.
        return reservations.size();
    }

    @Override
    protected String getTitle(int position) {
        Reservation reservation = reservations.get(position);
        return reservation == null ? "" : reservation.getHotelName();
    }

    @Override
    protected String getSubtitle(int position) {
        Reservation reservation = reservations.get(position);
        // The check-in and check-out values fill the string resource's two format arguments, in
        // that order.
        return reservation == null ? "" : getActivity().getString(R.string.chp_p_current_reservation,
                reservation.getCheckIn(), reservation.getCheckOut());
    }
}
