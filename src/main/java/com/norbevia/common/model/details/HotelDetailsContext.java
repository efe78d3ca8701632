/*
 * Keeps the state of one hotel-details view: the fetched HotelDetailsRemoteResult, the selected
 * room, the hotel's position, whether it was chosen from the autosuggest list, a review total and
 * page number for tracking, and whether the book button was clicked. The fields are set
 * independently, and nothing links the selected room to the loaded details.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelDetailsContext implements Serializable {

    private HotelDetailsRemoteResult hotelDetails;
    private HotelRoomDetail selectedHotelRoomDetail;
    /**
     * Integer, so null means no position was recorded; unboxing null into an int throws
     * NullPointerException.
     */
    private Integer position;
    private boolean chosenInAutosuggestList;
    /**
     * The review total and page number for tracking both stay null until set, like position.
     */
    private Integer totalReviewsForOmniture;
    private Integer pageNumberForOmniture;
    /**
     * Primitive flags default to false, so a new context reads as not chosen from autosuggest and
     * not booked.
     */
    private boolean onBookButtonClicked;

    public HotelDetailsRemoteResult getHotelDetails() {
        return hotelDetails;
    }

    public void setHotelDetails(HotelDetailsRemoteResult hotelDetails) {
        this.hotelDetails = hotelDetails;
    }

    public HotelRoomDetail getSelectedHotelRoomDetail() {
        return selectedHotelRoomDetail;
    }

    public void setSelectedHotelRoomDetail(HotelRoomDetail selectedHotelRoomDetail) {
        this.selectedHotelRoomDetail = selectedHotelRoomDetail;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public boolean isChosenInAutosuggestList() {
        return chosenInAutosuggestList;
    }

    public void setChosenInAutosuggestList(boolean chosenInAutosuggestList) {
        this.chosenInAutosuggestList = chosenInAutosuggestList;
    }


    public Integer getTotalReviewsForOmniture() {
        return totalReviewsForOmniture;
    }

    public void setTotalReviewsForOmniture(Integer totalReviewsForOmniture) {
        this.totalReviewsForOmniture = totalReviewsForOmniture;
    }

    public Integer getPageNumberForOmniture() {
        return pageNumberForOmniture;
    }

    public void setPageNumberForOmniture(Integer pageNumberForOmniture) {
        this.pageNumberForOmniture = pageNumberForOmniture;
    }

    public boolean isOnBookButtonClicked() {
        return onBookButtonClicked;
    }

    public void setOnBookButtonClicked(boolean onBookButtonClicked) {
        this.onBookButtonClicked = onBookButtonClicked;
    }

}
