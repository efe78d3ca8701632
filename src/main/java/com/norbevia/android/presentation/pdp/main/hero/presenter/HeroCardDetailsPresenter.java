package com.norbevia.android.presentation.pdp.main.hero.presenter;

import com.norbevia.android.presentation.pdp.main.hero.state.HeroCardDetailsState;
import com.norbevia.android.presentation.pdp.main.hero.state.HeroCardState;

/**
 * Makes the hero card's details line: "4 stars · 8.6 Excellent · €812", each part where the hotel
 * has it, and "Sold out" for a hotel that is not available.
 */
public class HeroCardDetailsPresenter {

    public HeroCardDetailsState createDetailsState(HeroCardState state) {
        StringBuilder text = new StringBuilder();
        if (state.getStarRating() != null) {
            text.append(state.getStarRating().intValue()).append(" stars");
        }
        append(text, state.getGuestRating());
        append(text, state.isAvailable() ? state.getPrice() : "Sold out");
        append(text, state.isAvailable() ? state.getPriceInfo() : null);
        return new HeroCardDetailsState(text.toString());
    }

    private static void append(StringBuilder text, String part) {
        if (part != null) {
            text.append(text.length() == 0 ? "" : " · ").append(part);
        }
    }
}
