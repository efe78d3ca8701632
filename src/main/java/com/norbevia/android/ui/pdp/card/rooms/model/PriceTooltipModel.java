package com.norbevia.android.ui.pdp.card.rooms.model;

/**
 * A room price's tooltip.
 */
public class PriceTooltipModel {
}
