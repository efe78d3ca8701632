/*
 * Carries the state of one hotel chosen from search results: the remote details result, the
 * selected room and its display bean, the list position, whether the hotel came from the
 * autosuggest list, a page number and a book-button flag. Two query methods walk the room list
 * inside the details result, each guarded by the same null check on the chain of objects leading
 * to it. Everything else is plain getters and setters with no validation.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.modules.loyalty.util.LoyaltyBadgeHelper;
import com.norbevia.android.modules.search.model.HotelRoomRateDisplayBean;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/*
 * Data transfer object for hotel search result context
 */
public class HotelDetailsContext implements Serializable {

    private HotelDetailsRemoteResult hotelDetails;

    private HotelRoomDetail selectedHotelRoomDetail;

    private HotelRoomRateDisplayBean selectedDisplayBean;

    private Integer position;

    private boolean chosenInAutosuggestList; // has the user chosen the current hotel in the autosuggest list

    private Integer pageNumberForOmniture;

    private boolean onBookButtonClicked;

    /**
     * Returns true at the first room whose price LoyaltyBadgeHelper.hasPrice accepts, and false
     * when the details, the room rates or the room list is null, when the list is empty, or when
     * no price qualifies.
     */
    public boolean hasRoomWithPrice() {
        if (hasRoomRates()) {
            Iterator<HotelRoomDetail> iterator = getRoomDetailList().iterator();
            while (iterator.hasNext()) {
                // Each list entry must be non-null; a null room would throw NullPointerException
                // when its price is read.
                if (LoyaltyBadgeHelper.hasPrice(iterator.next().getRoomPrice())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Despite the name, the test is each room's hasPromoPrice(); it returns true at the first room
     * reporting a promo price and false for a missing or empty list.
     */
    public boolean hasEnabledRoom() {
        if (hasRoomRates()) {
            Iterator<HotelRoomDetail> iterator = getRoomDetailList().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().hasPromoPrice()) {
                    return true;
                }
            }
        } 
        return false;
    }

    /**
     * Must pass before getRoomDetailList is called, because that method dereferences the same
     * chain without checks; the && order stops at the first null link.
     */
    private boolean hasRoomRates() {
        return getHotelDetails() != null && getHotelDetails().getRoomRates() != null
                && getHotelDetails().getRoomRates().getRoomDetails() != null;
    }

    /**
     * Assumes hasRoomRates() has just returned true; calling it while the details or room rates
     * are null throws NullPointerException.
     */
    private List<HotelRoomDetail> getRoomDetailList() {
        return getHotelDetails().getRoomRates().getRoomDetails();
    }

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

    public HotelRoomRateDisplayBean getSelectedDisplayBean() {
        return selectedDisplayBean;
    }

    public void setSelectedDisplayBean(HotelRoomRateDisplayBean selectedDisplayBean) {
        this.selectedDisplayBean = selectedDisplayBean;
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

    public Integer getPageNumberForOmniture() {
        return pageNumberForOmniture;
    }

    public void setPageNumberForOmniture(Integer pageNumberForOmniture) {
        this.pageNumberForOmniture = pageNumberForOmniture;
    }

    public void setOnBookButtonClicked(boolean onBookButtonClicked) {
        this.onBookButtonClicked = onBookButtonClicked;
    }

}
