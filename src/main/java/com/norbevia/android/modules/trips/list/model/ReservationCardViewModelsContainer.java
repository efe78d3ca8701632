/*
 * Holds reservation cards in three groups (upcoming, completed, cancelled) and can also present
 * them as one combined list. The groups stay as separate lists so callers can read each on its
 * own, while getCards and getSize treat all three together.
 */
package com.norbevia.android.modules.trips.list.model;

import com.norbevia.android.modules.common.card.ReservationCard;

import java.util.ArrayList;
import java.util.List;

public class ReservationCardViewModelsContainer {

    private List<ReservationCard> upcomings = new ArrayList<>();
    private List<ReservationCard> completed = new ArrayList<>();
    private List<ReservationCard> cancelled = new ArrayList<>();

    public ReservationCardViewModelsContainer(){
        upcomings = new ArrayList<>();
        completed = new ArrayList<>();
        cancelled = new ArrayList<>();
    }
    /**
     * Stores the given lists by reference without copying, so later changes to them show through
     * the getters; none may be null, because getCards and getSize call methods on all three.
     */
    public ReservationCardViewModelsContainer(List<ReservationCard> upcomings, List<ReservationCard> completed, List<ReservationCard> cancelled) {
        this.upcomings = upcomings;
        this.completed = completed;
        this.cancelled = cancelled;
    }

    public List<ReservationCard> getUpcomings() {
        return upcomings;
    }

    /**
     * All the cards: upcoming, then completed, then cancelled.
     */
    public List<ReservationCard> getCards() {
        // Copying upcomings into a fresh list first means the addAll calls below never modify the
        // stored lists; a new list is built on every call.
        List<ReservationCard> cards = new ArrayList<>(upcomings);
        cards.addAll(completed);
        cards.addAll(cancelled);
        return cards;
    }

    public List<ReservationCard> getCompleted() {
        return completed;
    }

    public List<ReservationCard> getCancelled() {
        return cancelled;
    }

    public int getSize() {
        return upcomings.size() + completed.size() + cancelled.size();
    }
}
