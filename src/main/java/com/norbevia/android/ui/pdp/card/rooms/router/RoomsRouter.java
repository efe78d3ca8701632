/*
 * Names the navigation that the rooms card asks for: the price breakdown, the price and legal
 * price tooltips, a room's details and the rooms page.
 */
package com.norbevia.android.ui.pdp.card.rooms.router;

import com.norbevia.android.logic.api.pdedge.model.PriceBreakdown;
import com.norbevia.android.ui.pdp.card.rooms.model.PriceTooltipModel;
import com.norbevia.android.ui.pdp.card.rooms.model.RoomDetailsModel;

/**
 * Where the rooms card's prices and rooms lead.
 */
public interface RoomsRouter {

    void showPriceBreakdown(PriceBreakdown priceBreakdown);

    void showPriceTooltip(PriceTooltipModel toolTipModel);

    void openRoomDetails(RoomDetailsModel roomDetails);

    void showLegalPriceTooltip(String legalPrice);

    /**
     * imagePosition is boxed, so a caller can pass null.
     */
    void openRoomsPage(Integer imagePosition, String scrollToRoomId);
}
