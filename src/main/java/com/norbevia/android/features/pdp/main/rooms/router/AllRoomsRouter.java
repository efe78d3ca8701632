/*
 * Declares the calls through which models and presenters drive the all-rooms page: leading to
 * other pages, showing parts of the page, starting a booking, refreshing and reaching its
 * scrolling container.
 */
package com.norbevia.android.features.pdp.main.rooms.router;

import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsItemModel;
import com.norbevia.android.features.pdp.main.rooms.model.AllRoomsModel;
import com.norbevia.android.logic.api.booking.model.BookingRequest;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.pdedge.model.PriceBreakdown;
import com.norbevia.android.logic.search.form.history.IntlidPage;
import com.norbevia.android.presentation.common.widget.nestedscrollview.NotifyingScrollView;

import java.util.List;

/**
 * The all-rooms page as its models and presenters see it.
 */
public interface AllRoomsRouter {

    void openGallery(List<ImageData> imageDataList);

    void onRoomDetailsClicked(AllRoomsItemModel allRoomsItemModel);

    void openIntlidPage(String propertyId, IntlidPage page);

    /**
     * The room comes wrapped in an AllRoomsModel, unlike onRoomDetailsClicked, which takes the
     * item model itself.
     */
    void showRoom(AllRoomsModel allRoomsModel);

    void startBooking(BookingRequest bookingRequest);

    void showRoomCta(String propertyId);

    void showPriceBreakdown(PriceBreakdown priceBreakdown);

    void refresh();

    NotifyingScrollView getScrollView();

    void showPriceToolTip(String text);
}
