package com.norbevia.android.common.model.details;

import com.norbevia.android.common.model.search.HotelRoomRateDisplayBean;

import java.io.Serializable;

/**
 *
 * Context for the hotel details screen.
 *
 */
public class HotelDetailsContext implements Serializable {

    private HotelDetailsRemoteResult hotelDetails;

    private HotelRoomDetail selectedHotelRoomDetail;

    private HotelRoomRateDisplayBean selectedDisplayBean;

    /**
     * Boxed, so it stays null until set. Unboxing it directly would throw.
     */
    private Integer position;

    private boolean chosenInAutosuggestList;

    /**
     * Null until set, like position.
     */
    private Integer pageNumberForOmniture;

    /**
     * Null until set, like position.
     */
    private Integer totalReviewsForOmniture;

    private boolean onBookButtonClicked;

    /**
     * True when at least one room detail reports a promo price. The loop checks every room and
     * does not stop at the first match.
     */
    public final boolean hasAvailableRoom() {
        boolean isAvailable = false;
        // Returns false when the details, the room rates or the room list is null, or when the
        // list is empty. Entries inside the list must not be null.
        if (getHotelDetails() != null && getHotelDetails().getRoomRates() != null && getHotelDetails().getRoomRates().getRoomDetails() != null) {
            for (HotelRoomDetail roomDetails : getHotelDetails().getRoomRates().getRoomDetails()) {
                isAvailable |= roomDetails.hasPromoPrice();
            }
        }
        return isAvailable;
    }

    /**
     * True when the hotel's map has a position to show.
     */
    public final boolean canShowMap() {
        return getHotelDetails() != null && getHotelDetails().getMap() != null && getHotelDetails().getMap().getGeoloc() != null;
    }

    /**
     * @return the hotelDetails
     */
    public HotelDetailsRemoteResult getHotelDetails() {
        return hotelDetails;
    }

    /**
     * @param hotelDetails the hotelDetails to set
     */
    public void setHotelDetails(final HotelDetailsRemoteResult hotelDetails) {
        this.hotelDetails = hotelDetails;
    }

    /**
     * @return the selectedHotelRoomDetail
     */
    public HotelRoomDetail getSelectedHotelRoomDetail() {
        return selectedHotelRoomDetail;
    }

    /**
     * @param selectedHotelRoomDetail the selectedHotelRoomDetail to set
     */
    public void setSelectedHotelRoomDetail(final HotelRoomDetail selectedHotelRoomDetail) {
        this.selectedHotelRoomDetail = selectedHotelRoomDetail;
    }

    /**
     * @return the selectedDisplayBean
     */
    public HotelRoomRateDisplayBean getSelectedDisplayBean() {
        return selectedDisplayBean;
    }

    /**
     * @param selectedDisplayBean the selectedDisplayBean to set
     */
    public void setSelectedDisplayBean(HotelRoomRateDisplayBean selectedDisplayBean) {
        this.selectedDisplayBean = selectedDisplayBean;
    }

    /**
     * @return the position
     */
    public Integer getPosition() {
        return position;
    }

    /**
     * @param position the position to set
     */
    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * @return the chosenInAutosuggestList
     */
    public final boolean isChosenInAutosuggestList() {
        return chosenInAutosuggestList;
    }

    /**
     * @param chosenInAutosuggestList the chosenInAutosuggestList to set
     */
    public void setChosenInAutosuggestList(final boolean chosenInAutosuggestList) {
        this.chosenInAutosuggestList = chosenInAutosuggestList;
    }

    /**
     * @return the pageNumberForOmniture
     */
    public Integer getPageNumberForOmniture() {
        return pageNumberForOmniture;
    }

    /**
     * @param pageNumberForOmniture the pageNumberForOmniture to set
     */
    public void setPageNumberForOmniture(final Integer pageNumberForOmniture) {
        this.pageNumberForOmniture = pageNumberForOmniture;
    }

    public Integer getTotalReviewsForOmniture() {
        return totalReviewsForOmniture;
    }

    public void setTotalReviewsForOmniture(final Integer totalReviewsForOmniture) {
        this.totalReviewsForOmniture = totalReviewsForOmniture;
    }

    /**
     * @return the onBookButtonClicked
     */
    public final boolean isOnBookButtonClicked() {
        return onBookButtonClicked;
    }

    /**
     * @param onBookButtonClicked the onBookButtonClicked to set
     */
    public void setOnBookButtonClicked(final boolean onBookButtonClicked) {
        this.onBookButtonClicked = onBookButtonClicked;
    }
}
