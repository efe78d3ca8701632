package com.norbevia.android.presentation.pdp.main.hero.state;

/**
 * The hero card's details line: the stars, the guest rating and the price, as shown.
 */
public class HeroCardDetailsState {

    private final String text;

    public HeroCardDetailsState(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
