/*
 * Gives the pager four pages. The first three split the first container into its upcoming,
 * completed and cancelled cards, and the last lists every card of the second container in the
 * order allCards builds. Page titles and empty texts come from two parallel arrays indexed by
 * position, and the page count is the length of TITLES.
 */
package com.norbevia.android.modules.trips.list.adapter;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.card.ReservationCard;
import com.norbevia.android.modules.trips.list.model.ReservationCardViewModelsContainer;

import java.util.List;

/**
 * A signed-in user's trips: her upcoming, completed and cancelled trips, a page each, and a fourth
 * page with the bookings found by the reservation form.
 */
public class UpcomingTripsPagerAdapter extends TripsPagerAdapter {

    /**
     * TITLES and EMPTY_TEXTS must keep the same length and order, because getCount uses the length
     * of TITLES and both arrays are read at the same position. A fifth title without a fifth empty
     * text would throw an index error on that page.
     */
    private static final int[] TITLES = { R.string.trp_lis_p_tab_upcoming, R.string.trp_lis_p_tab_completed,
            R.string.trp_lis_p_tab_cancelled, R.string.trp_lis_p_tab_found };
    private static final int[] EMPTY_TEXTS = { R.string.trp_lis_p_empty_upcoming, R.string.trp_lis_p_empty_completed,
            R.string.trp_lis_p_empty_cancelled, R.string.trp_lis_p_empty_found };

    private final ReservationCardViewModelsContainer upcomingContainer;
    private final ReservationCardViewModelsContainer completedContainer;

    public UpcomingTripsPagerAdapter(Context context, ReservationCardViewModelsContainer upcomingContainer,
            ReservationCardViewModelsContainer completedContainer) {
        super(context);
        this.upcomingContainer = upcomingContainer;
        this.completedContainer = completedContainer;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getContext().getString(TITLES[position]);
    }

    @Override
    protected List<ReservationCard> getCards(int position) {
        // Any position past 2 falls to the found page; getCount keeps positions within 0 to 3.
        switch (position) {
            case 0:
                return upcomingContainer.getUpcomings();
            case 1:
                return upcomingContainer.getCompleted();
            case 2:
                return upcomingContainer.getCancelled();
            default:
                return PastTripsPagerAdapter.allCards(completedContainer);
        }
    }

    @Override
    protected int getEmptyTextResId(int position) {
        return EMPTY_TEXTS[position];
    }
}
