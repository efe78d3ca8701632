/*
 * Request parameters for a hotel details call: search parameters, a hotel id and a POS object.
 * Equality and hashing look at only part of this data: the id, the POS by identity, the check-in
 * and check-out dates, and the number of getR() entries but never their contents. Both methods are
 * final, so subclasses cannot change them.
 */
package com.norbevia.android.common.model.details;

import com.norbevia.android.common.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import java.io.Serializable;

/**
 * Request params for Hotel Details.
 */
public class HotelDetailsParams implements Serializable {

    private HotelSearchRequestParams searchParams;

    private Long hotelId;

    private POS pos;

    /**
     * @return the searchParams
     */
    public HotelSearchRequestParams getSearchParams() {
        return searchParams;
    }

    /**
     * @param searchParams the searchParams to set
     */
    public void setSearchParams(final HotelSearchRequestParams searchParams) {
        this.searchParams = searchParams;
    }

    /**
     * @return the hotelId
     */
    public Long getHotelId() {
        return hotelId;
    }

    /**
     * @param hotelId the hotelId to set
     */
    public void setHotelId(final Long hotelId) {
        this.hotelId = hotelId;
    }

    /**
     * @return POS object indicating Point of Sale that should be used for this hotel details request
     */
    public POS getPos() {
        return pos;
    }

    /**
     * @param pos POS object
     */
    public void setPos(POS pos) {
        this.pos = pos;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, so params with no id and no search params hash to 1.
        int hash = 1;
        try {
            // For example, with id 42, check-in day 15, check-in month 3 and a getR() size of 2,
            // the hash goes 42, then 15 + 31 * 42 = 1317, then 3 + 13 * 1317 = 17124, then 2 + 7 *
            // 17124 = 119870.
            hash = ObjectUtils.isNotNull(hotelId) ? hotelId.hashCode() : hash;
            if (ObjectUtils.isNotNull(searchParams)) {
                if (ObjectUtils.isNotNull(searchParams.getDateParams())) {
                    // A null check-in date leaves the hash unchanged here, as a null check-in
                    // month does on the next step.
                    hash = ObjectUtils.isNotNull(
                            searchParams.getDateParams().getCheckInDate()) ? searchParams.getDateParams().getDayInMonthCheckIn() + 31 * hash : hash;
                    hash = ObjectUtils.isNotNull(
                            searchParams.getDateParams().getMonthCheckIn()) ? searchParams.getDateParams().getMonthCheckIn() + 13 * hash : hash;
                }
                // Only the list size enters, so lists of equal length hash alike; a list that
                // fails ObjectUtils.isNotEmpty adds nothing.
                hash = ObjectUtils.isNotEmpty(searchParams.getR()) ? searchParams.getR().size() + 7 * hash : hash;
            }
        } catch (ArithmeticException e) {
            // fall back to the hotel id's hash
            hash = ObjectUtils.isNotNull(hotelId) ? hotelId.hashCode() : hash;
        }
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so a null or foreign object is unequal without further
        // checks.
        boolean equal = obj != null && obj instanceof HotelDetailsParams;
        if (equal) {
            HotelDetailsParams hotelDetailsParams = (HotelDetailsParams) obj;

            // Two null ids match; otherwise Long.equals decides, so a null id never matches a
            // non-null one.
            equal = ObjectUtils.isNotNull(hotelId) ? hotelId.equals(hotelDetailsParams.getHotelId()) : hotelDetailsParams.getHotelId() == null;

            // POS is compared by identity with ==, not with equals, and only after the ids have
            // matched.
            equal = equal ? (pos == hotelDetailsParams.getPos()) : equal;

            if (equal) {
                // Non-null search params here require non-null ones on the other side; null ones
                // here match only null ones, as set further down.
                if (ObjectUtils.isNotNull(searchParams)) {
                    if (hotelDetailsParams.getSearchParams() == null) {
                        equal = false;
                    } else if (ObjectUtils.isNotNull(searchParams.getDateParams())) {
                        // Check-in dates match when DateUtils.difference of their getTime() values
                        // is 0; a null check-in here matches only a null one there.
                        equal = ObjectUtils.isNotNull(hotelDetailsParams.getSearchParams().getDateParams())
                                && (ObjectUtils.isNotNull(searchParams.getDateParams().getCheckInDate())
                                ? (DateUtils.difference(searchParams.getDateParams().getCheckInDate().getTime(),
                                        hotelDetailsParams.getSearchParams().getDateParams().getCheckInDate().getTime()) == 0)
                                : hotelDetailsParams.getSearchParams().getDateParams().getCheckInDate() == null);
                        // Check-out is compared the same way, and only if everything before it
                        // matched.
                        equal = equal ? (ObjectUtils.isNotNull(searchParams.getDateParams().getCheckOutDate())
                                ? DateUtils.difference(searchParams.getDateParams().getCheckOutDate().getTime(),
                                        hotelDetailsParams.getSearchParams().getDateParams().getCheckOutDate().getTime()) == 0
                                : hotelDetailsParams.getSearchParams().getDateParams().getCheckOutDate() == null) : equal;
                    } else {
                        // There are no date params here, so the other side must have none either.
                        equal = hotelDetailsParams.getSearchParams().getDateParams() == null;
                    }

                    // If both getR() lists are non-null, only their sizes are compared. A null
                    // list matches only a null list.
                    equal = equal ? (ObjectUtils.isNotNull(searchParams.getR())
                            ? (ObjectUtils.isNotNull(hotelDetailsParams.getSearchParams().getR())
                                    && searchParams.getR().size() == hotelDetailsParams.getSearchParams().getR().size())
                            : hotelDetailsParams.getSearchParams().getR() == null) : equal;
                } else {
                    equal = hotelDetailsParams.getSearchParams() == null;
                }
            }
        }
        return equal;
    }
}
