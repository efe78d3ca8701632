/*
 * Big box adapter over upcoming reservations, one card each. The title is the hotel's name, and
 * the check-in and check-out fill the upcoming reservation string below it.
 */
package com.norbevia.android.modules.chp.bigbox.reservations.presenter.adapter;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.modules.chp.bigbox.base.presenter.adapter.CHPBigBoxBaseAdapter;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

import java.util.List;

/**
 * The user's coming stays, one card each: the hotel and the dates.
 */
public class CHPUpcomingReservationAdapter extends CHPBigBoxBaseAdapter {

    /**
     * Entries are read with no null check, so every position must hold a reservation.
     */
    private final List<Reservation> reservations;

    public CHPUpcomingReservationAdapter(HcomBaseActivity activity, List<Reservation> reservations, SafeViewPager viewPager) {
        super(activity, viewPager);
        this.reservations = reservations;
    }

    @Override
    public int getCount() {
        return reservations.size();
    }

    @Override
    protected String getTitle(int position) {
        return reservations.get(position).getHotelName();
    }

    @Override
    protected String getSubtitle(int position) {
        Reservation reservation = reservations.get(position);
        // This is the same shape as the current reservation card but uses the upcoming string. The
        // dates fill its format arguments, check-in first.
        return getActivity().getString(R.string.chp_p_upcoming_reservation, reservation.getCheckIn(), reservation.getCheckOut());
    }
}
