/*
 * Names the property page's dialog and overlay requests, passing the page's params wherever the
 * target screen needs the hotel and search; PdpDialogNavigator implements it.
 */
package com.norbevia.android.ui.pdp.router;

import com.norbevia.android.logic.api.pdedge.model.PriceBreakdown;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.ui.pdp.card.rooms.model.PriceTooltipModel;
import com.norbevia.android.ui.pdp.card.rooms.model.RoomDetailsModel;

/**
 * Opens the property details page's dialogs and overlays.
 */
public interface PdpDialogRouter {

    void showPriceBreakdown(PriceBreakdown priceBreakdown);

    void showPriceTooltip(PriceTooltipModel toolTipModel);

    /**
     * The room details model must hold a room, because the navigator reads the room's name.
     */
    void openRoomDetails(RoomDetailsModel roomDetails, PropertyDetailsPageParams params);

    void openReviews(String overviewWebAddress, PropertyDetailsPageParams params);

    void openMap(PropertyDetailsPageParams params);
}
