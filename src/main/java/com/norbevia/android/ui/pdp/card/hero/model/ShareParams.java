package com.norbevia.android.ui.pdp.card.hero.model;

/**
 * What the hero card shares of the hotel.
 */
public class ShareParams {
}
