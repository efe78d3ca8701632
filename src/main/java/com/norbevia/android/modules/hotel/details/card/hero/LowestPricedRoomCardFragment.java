/*
 * Shows a card with the rates of one room type and a link to the full room list. onCreateView
 * inflates the card and inserts the RoomCardAdapter's view. onResume activates the room-amenities
 * experiment and records whether image tracking is on. setSearchData stores the search state,
 * builds the card and refreshes images. setImageResult can arrive on its own and refreshes again,
 * so whichever of the two arrives second completes the images. Both setters use views created in
 * onCreateView, so they must come after it.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.experiment.model.ExperimentVariant;
import com.norbevia.android.modules.common.experiment.ExperimentFactory;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.modules.common.navigation.builder.RoomListNavigationBuilder;
import com.norbevia.android.modules.hotel.common.fragment.PDPFragment;
import com.norbevia.android.modules.hotel.details.room.card.RoomCardAdapter;
import com.norbevia.android.modules.hotel.details.room.card.component.AccessibleRoomAmenitiesView;
import com.norbevia.android.modules.hotel.details.room.card.component.BookingController;
import com.norbevia.android.modules.hotel.details.room.card.component.RoomAmenitiesView;
import com.norbevia.android.modules.hotel.details.room.card.component.RoomDialogLauncher;
import com.norbevia.android.modules.hoteldetails.RoomRatesGrouper;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsRemoteResult;
import com.norbevia.android.modules.hoteldetails.model.HotelRoomDetail;
import com.norbevia.android.modules.hotelimage.model.HotelImageResult;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.model.HotelRoomRateDisplayBean;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.List;
import java.util.Map;

public class LowestPricedRoomCardFragment extends PDPFragment {

    private RoomCardAdapter roomCardAdapter;
    private SearchModel searchModel;
    private HotelImageResult imageResult;
    private HotelDetailsContext detailsContext;
    private List<HotelRoomDetail> roomDetails;
    private TextView seeAllRoomsView;
    /**
     * Stays false until onResume runs, so tracking calls made before then do nothing.
     */
    private boolean trackingEnabled;
    private SearchFormHistory searchFormHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pdp_p_lowest_priced_room_card, container, false);

        LinearLayout container1 = (LinearLayout) v.findViewById(R.id.pdp_p_lowest_priced_card_container);

        roomCardAdapter = new RoomCardAdapter(inflater);

        // Index 1 places the adapter's view as the container's second child, after the first child
        // from the layout.
        container1.addView(roomCardAdapter.getView(), 1);

        seeAllRoomsView = (TextView) v.findViewById(R.id.pdp_p_lowest_priced_see_all_rooms_textView);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        final ExperimentFactory experimentFactory = new ExperimentFactory();
        ExperimentVariant roomAmenitiesExperiment = experimentFactory.getRoomAmenitiesExperiment();
        // activate is called before isEnabled is read, and the result is stored for
        // refreshOmniture.
        roomAmenitiesExperiment.activate();

        trackingEnabled = roomAmenitiesExperiment.isEnabled();
    }

    public void setSearchData(HotelDetailsContext detailsContext, SearchModel searchModel, SearchFormHistory searchFormHistory) {
        this.detailsContext = detailsContext;
        this.searchModel = searchModel;
        this.searchFormHistory = searchFormHistory;

        setupRoomCard();
        // If images have not arrived yet, this refresh neither sets images nor tracks anything.
        refreshRooms();
    }

    public void setImageResult(HotelImageResult imageResult) {
        this.imageResult = imageResult;

        // When this runs before setSearchData, images are set but tracking is skipped because
        // detailsContext is still null.
        refreshRooms();
    }

    private void setupRoomCard() {
        HotelDetailsRemoteResult details = detailsContext.getHotelDetails();
        // Requires getRoomRates() to be non-null. The list is replaced on each setSearchData call.
        roomDetails =  detailsContext.getHotelDetails().getRoomRates().getRoomDetails();

        // Taken from the first element of roomDetails, so an empty list throws
        // IndexOutOfBoundsException.
        String lowestPricedRoom = getLowestPricedRoomTypeCode();
        final Map<String, List<HotelRoomRateDisplayBean>> groupedRooms = RoomRatesGrouper.groupByRoomType(roomDetails);
        // When the code is not a key of groupedRooms, the card gets no adapter setup or rates, but
        // the see-all link below is still set.
        if (groupedRooms.containsKey(lowestPricedRoom)) {

            final RoomDialogLauncher roomDialogLauncher = new RoomDialogLauncher(getActivity().getSupportFragmentManager());
            final RoomAmenitiesView roomAmenitiesView = createRoomsAdapter();
            roomAmenitiesView.setAccessibilityOptions(details.getAmenities().getAccessibilityOptions());
            roomAmenitiesView.setRoomAmenities(details.getAmenities().getRoomAmenities());

            roomCardAdapter.setRoomAmenitiesView(roomAmenitiesView);
            roomCardAdapter.setRoomDialogLauncher(roomDialogLauncher);

            BookingController bookingController = new BookingController(getPropertyDetailsActivity());
            bookingController.setHotelDetailsContext(detailsContext);
            bookingController.setSearchModel(searchModel);
            bookingController.setSearchFormHistory(searchFormHistory);

            roomCardAdapter.setBookingController(bookingController);

            // The null third argument is passed as-is to setRoomRates.
            roomCardAdapter.setRoomRates(groupedRooms.get(lowestPricedRoom), details.getResortFee(), null);
        }

        // The count is the number of keys in groupedRooms. For example, five rate rows grouped
        // under three room type codes give "3".
        final String seeAllText = getResources().getString(R.string.pdp_p_lowest_priced_room_card_see_all_rooms_text, Integer.toString(groupedRooms.keySet().size()));
        seeAllRoomsView.setText(seeAllText);

        // The listener reads the fields when it is clicked, so an imageResult set after setup is
        // still passed to the room list.
        seeAllRoomsView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new RoomListNavigationBuilder().with(LowestPricedRoomCardFragment.this.getActivity(), searchModel, searchFormHistory, detailsContext, imageResult)
                        .navigate();
            }
        });
    }

    private void refreshRooms() {
        // A result that reports an error leaves the previous room images in place.
        if (imageResult != null && !imageResult.isHasError()) {
            roomCardAdapter.setRoomImages(imageResult.getHotelImagesRemoteResult().getHotel().getRooms());
        }

        refreshOmniture();
    }

    private void refreshOmniture() {
        if (trackingEnabled) {
            // Tracking needs both an error-free, non-empty image result and Omniture data on the
            // details. If either is missing, the call is skipped silently.
            boolean imagesExist = imageResult != null && !imageResult.isHasError() && ObjectUtils.isNotEmpty(imageResult.getHotelImagesRemoteResult());
            boolean omnitureExists = detailsContext != null && detailsContext.getHotelDetails() != null && detailsContext.getHotelDetails().getOmniture() != null;

            if (imagesExist && omnitureExists) {
                roomCardAdapter.trackRoomImages(getPropertyDetailsActivity(), imageResult.getHotelImagesRemoteResult().getHotel().getRooms(),
                        detailsContext.getHotelDetails().getOmniture());
            }
        }
    }


    private RoomAmenitiesView createRoomsAdapter() {
        RoomAmenitiesView roomAmenitiesView;

        // The accessible variant is chosen whenever DeviceUtils reports accessibility as enabled.
        // Both variants take the activity's support fragment manager.
        if (DeviceUtils.isAccessibilityEnabled(getActivity())) {
            roomAmenitiesView = new AccessibleRoomAmenitiesView(getActivity().getSupportFragmentManager());
        } else {
            roomAmenitiesView = new RoomAmenitiesView(getActivity().getSupportFragmentManager());
        }
        return roomAmenitiesView;
    }

    private String getLowestPricedRoomTypeCode() {
        return roomDetails.get(0).getRoomTypeCode();
    }
}
