/*
 * Supplies one page of reservation cards to TripsPagerAdapter, which builds the rows. The page
 * lists every card of the container given at construction. allCards is also used by
 * UpcomingTripsPagerAdapter, whose last page applies it to its own second container.
 */
package com.norbevia.android.modules.trips.list.adapter;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.card.ReservationCard;
import com.norbevia.android.modules.trips.list.model.ReservationCardViewModelsContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The trips of a user who is not signed in: one page with the bookings that the reservation form
 * found (upcoming, then completed, then cancelled).
 */
public class PastTripsPagerAdapter extends TripsPagerAdapter {

    private final ReservationCardViewModelsContainer completedContainer;

    public PastTripsPagerAdapter(Context context, ReservationCardViewModelsContainer completedContainer) {
        super(context);
        this.completedContainer = completedContainer;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getContext().getString(R.string.trp_lis_p_tab_found);
    }

    @Override
    protected List<ReservationCard> getCards(int position) {
        return allCards(completedContainer);
    }

    @Override
    protected int getEmptyTextResId(int position) {
        return R.string.trp_lis_p_empty_found;
    }

    /**
     * Copies the upcoming list into a new list and appends the other two, so the container's own
     * lists are left unchanged. For example, 2 upcoming, 1 completed and 0 cancelled cards give 3
     * cards, with the completed one last.
     */
    static List<ReservationCard> allCards(ReservationCardViewModelsContainer container) {
        List<ReservationCard> cards = new ArrayList<>(container.getUpcomings());
        cards.addAll(container.getCompleted());
        cards.addAll(container.getCancelled());
        return cards;
    }
}
