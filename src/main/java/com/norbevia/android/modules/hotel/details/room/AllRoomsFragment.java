/*
 * Fragment that builds one room card per group of room rates. onCreateView inflates a LinearLayout
 * container and creates a single RoomCardAdapter. populateRooms, called by the host activity after
 * the view exists, prepares the amenity, dialog and booking helpers, then groups the room details
 * with RoomRatesHelper.group. It also fetches room image data from the host AllRoomsActivity, and
 * for each group it adds a card with an image URL. When the experiment variant is enabled, it also
 * attaches a room image card. The same adapter instance is reconfigured and asked for a view for
 * every group.
 */
package com.norbevia.android.modules.hotel.details.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.image.ImageUrlBuilder;
import com.norbevia.android.settings.ImageSettings;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.experiment.ExperimentFactory;
import com.norbevia.android.modules.common.experiment.model.ExperimentVariant;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.hotel.details.card.view.RoomImageCard;
import com.norbevia.android.modules.hotel.details.room.adapter.RoomCardAdapter;
import com.norbevia.android.modules.hotel.details.room.adapter.helper.AccessibleRoomAmenitiesView;
import com.norbevia.android.modules.hotel.details.room.adapter.helper.BookingController;
import com.norbevia.android.modules.hotel.details.room.adapter.helper.RoomAmenitiesView;
import com.norbevia.android.modules.hotel.details.room.adapter.helper.RoomDialogLauncher;
import com.norbevia.android.modules.hoteldetails.RoomRatesHelper;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsRemoteResult;
import com.norbevia.android.modules.hoteldetails.model.HotelOmniture;
import com.norbevia.android.modules.hoteldetails.model.HotelRoomDetail;
import com.norbevia.android.modules.hotelimage.model.ImageData;
import com.norbevia.android.modules.hotelimage.model.RoomData;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.model.HotelRoomRateDisplayBean;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AllRoomsFragment extends HcomBaseFragment {

    /**
     * Receives every room card and also serves as the fragment's root view.
     */
    private LinearLayout roomsContainer;
    /**
     * One adapter is shared by all cards. It is created in onCreateView, so populateRooms must not
     * run before the view is created.
     */
    private RoomCardAdapter roomAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        roomsContainer = (LinearLayout) inflater.inflate(R.layout.pdp_p_allrooms, container, false);

        roomAdapter = new RoomCardAdapter(getActivity().getLayoutInflater());

        return roomsContainer;
    }

    public void populateRooms(HotelDetailsContext hotelDetailsContext, SearchModel searchModel, SearchFormHistory searchFormHistory) {
        final HotelDetailsRemoteResult hotelDetails = hotelDetailsContext.getHotelDetails();
        List<HotelRoomDetail> rooms = hotelDetails.getRoomRates().getRoomDetails();

        // Setup the Amenity and Room dialog helpers
        final RoomAmenitiesView accessibleAmenities = new AccessibleRoomAmenitiesView(getActivity().getSupportFragmentManager());
        // Amenity data is loaded into this view once. addRoomCard then wraps it in a new
        // RoomAmenitiesView for each card.
        accessibleAmenities.setAccessibilityOptions(hotelDetails.getAmenities().getAccessibilityOptions());
        accessibleAmenities.setRoomAmenities(hotelDetails.getAmenities().getRoomAmenities());
        RoomDialogLauncher dialogHelper = new RoomDialogLauncher(getActivity().getSupportFragmentManager());

        // One booking controller, carrying the context, search model and history, is shared by all
        // cards.
        BookingController bookingController = new BookingController(getBaseActivity());
        bookingController.setHotelDetailsContext(hotelDetailsContext);
        bookingController.setSearchModel(searchModel);
        bookingController.setSearchFormHistory(searchFormHistory);

        // Add all rooms
        Map<String, List<HotelRoomRateDisplayBean>> rooms2 = RoomRatesHelper.group(rooms);
        // This is null when any link of the image result chain is missing. The loop replaces null
        // with an empty list so findRoomData can iterate without a null check.
        List<RoomData> roomData = getRooms2();

        for (Map.Entry<String, List<HotelRoomRateDisplayBean>> entry : rooms2.entrySet()) {

            if (!ObjectUtils.isPresent(roomData)) {
                roomData = Collections.emptyList();
            }

            // Returns an empty string when no room with a matching id and images exists.
            String roomImageUrl = getRoomImageUrl(entry.getKey(), roomData);

            addRoomCard(entry, accessibleAmenities, dialogHelper, bookingController, hotelDetails.getResortFee(), roomImageUrl);

            // A new experiment variant is created and tracked for each group, so tracking runs
            // once per card, not once per page.
            if (isOmnitureEnabled()) {
                addRoomImage(entry.getKey(), roomData, hotelDetails.getOmniture());
            }
        }
    }

    protected void addRoomCard(Map.Entry<String, List<HotelRoomRateDisplayBean>> entry, RoomAmenitiesView accessibleAmenities,
                               RoomDialogLauncher dialogHelper, BookingController bookingController, String resortFee, String roomImageUrl) {
        // The view is added to the container before bind fills it with the group's rates, the
        // resort fee and the image URL.
        roomAdapter.setExpanded(true);
        View roomView = roomAdapter.getView();
        roomAdapter.setRoomLauncher(dialogHelper);
        // Each card gets its own RoomAmenitiesView wrapping the shared accessible one.
        roomAdapter.setAmenitiesView(new RoomAmenitiesView(accessibleAmenities));
        roomAdapter.setBookingController(bookingController);
        roomView.setBackgroundResource(getCardBackground());

        roomView.setLayoutParams(createCardLayoutParams());

        roomsContainer.addView(roomView);
        roomAdapter.bind(entry.getValue(), resortFee, roomImageUrl);
    }

    protected LinearLayout.LayoutParams createCardLayoutParams() {
        // The card fills its parent's width and height, and a bottom margin of the inter-card
        // spacing dimension separates stacked cards. This method is protected, like
        // getCardBackground, so subclasses can restyle the cards.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.pdp_sp_allrooms_inter_card_spacing));
        return layoutParams;
    }

    protected int getCardBackground() {
        return R.drawable.pdp_p_card_bg;
    }

    private void addRoomImage(final String roomId, List<RoomData> rooms, final HotelOmniture omniture) {
        RoomData roomData = findRoomData(roomId, rooms);
        // A room image is set only when a room with a matching id has images; otherwise the card
        // is left without one.
        if (ObjectUtils.isPresent(roomData)) {
            RoomImageCard roomImageCard = new RoomImageCard(getBaseActivity(), roomData.getImages(), omniture);
            roomAdapter.setRoomImage(roomData, roomImageCard);
        }
    }

    private List<RoomData> getRooms2() {
        // The cast assumes the host is AllRoomsActivity; any other host throws ClassCastException.
        AllRoomsActivity activity = (AllRoomsActivity) getActivity();

        // Each level of the image result is checked in turn, and null is returned as soon as one
        // is missing.
        if (ObjectUtils.isPresent(activity.getHotelImageResult()) && ObjectUtils.isPresent(activity.getHotelImageResult().getHotelImagesRemoteResult())
                && ObjectUtils.isPresent(activity.getHotelImageResult().getHotelImagesRemoteResult().getHotel())) {
            return activity.getHotelImageResult().getHotelImagesRemoteResult().getHotel().getRooms();
        }

        return null;
    }

    private String getRoomImageUrl(String roomId, List<RoomData> rooms) {
        RoomData roomData = findRoomData(roomId, rooms);

        return ObjectUtils.isPresent(roomData) ? buildImageUrl(roomData) : "";
    }

    /**
     * Keys are matched against the room id converted with String.valueOf; for example, key "201"
     * matches a room whose id is 201. The first match decides the result: if it has no images, the
     * loop breaks and returns null without checking later rooms with the same id.
     */
    private RoomData findRoomData(String roomId, List<RoomData> rooms) {
        for (RoomData room : rooms) {
            if (roomId.equals(String.valueOf(room.getRoomId()))) {
                if (ObjectUtils.isPresent(room.getImages())) {
                    return room;
                }

                break;
            }
        }

        return null;
    }

    /**
     * Only the first image of the room is used. Tablets size it to the subpage dialog width
     * dimension, while phones use the activity-based overload.
     */
    private String buildImageUrl(RoomData room) {
        return DeviceUtils.isTablet(getActivity()) ?
                ImageUrlBuilder.buildUrl(getActivity().getResources().getDimensionPixelSize(R.dimen.pdp_tablet_subpage_dialog_width),
                        (ImageData) room.getImages().get(0), ImageSettings.getInstance().getImageQuality())
                :
                ImageUrlBuilder.buildUrl(getActivity(),
                        (ImageData) room.getImages().get(0), ImageSettings.getInstance().getImageQuality());
    }

    /**
     * Each call builds a fresh variant and tracks it before returning whether it is enabled.
     */
    private boolean isOmnitureEnabled() {
        ExperimentFactory experimentFactory = new ExperimentFactory();
        ExperimentVariant variant = experimentFactory.createVariant();
        variant.track();

        return variant.isEnabled();
    }

    public LinearLayout getRoomsContainer() {
        return roomsContainer;
    }
}
