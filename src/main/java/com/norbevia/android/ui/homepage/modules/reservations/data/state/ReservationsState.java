/*
 * Immutable pair of cards and a loaded flag. The list is stored as given, not copied.
 */
package com.norbevia.android.ui.homepage.modules.reservations.data.state;

import com.norbevia.android.ui.homepage.modules.reservations.data.model.CurrentReservationCard;

import java.util.List;

/**
 * A reservation module's state: its cards, and whether loading is over.
 */
public final class ReservationsState {

    /**
     * The reference passed in is kept directly, so changes the caller makes to that list later
     * show through getCards.
     */
    private final List<CurrentReservationCard> cards;
    private final boolean loaded;

    public ReservationsState(List<CurrentReservationCard> cards, boolean loaded) {
        this.cards = cards;
        this.loaded = loaded;
    }

    public List<CurrentReservationCard> getCards() {
        return cards;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
