/*
 * Holds the inputs of one hotel-details request (a hotel id, a POS value and the search parameters
 * it came from) and defines when two such requests count as the same. equals and hashCode both
 * walk the nested search parameters with a null check at each level. equals compares the hotel id,
 * the POS reference, the check-in and check-out times and the room count. hashCode mixes in only
 * the hotel id, the check-in day and month, and the room count. Because the class is Serializable,
 * each non-null field must also be serializable for Java serialization to succeed.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.modules.common.model.locale.POS;
import com.norbevia.android.modules.search.model.HotelSearchRequestParams;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.io.Serializable;

public class HotelDetailsParams implements Serializable {

    /**
     * Nested search state. Only its date parameters and its room list affect equals and hashCode.
     */
    private HotelSearchRequestParams searchParams;
    /**
     * Boxed, so null means no id. equals treats two null ids as a match.
     */
    private Long hotelId;
    /**
     * equals compares this with ==, by reference and not with equals(), and hashCode leaves it
     * out.
     */
    private POS pos;

    public HotelSearchRequestParams getSearchParams() {
        return searchParams;
    }

    public void setSearchParams(HotelSearchRequestParams searchParams) {
        this.searchParams = searchParams;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public POS getPos() {
        return pos;
    }

    public void setPos(POS pos) {
        this.pos = pos;
    }

    @Override
    public int hashCode() {
        // Starts at 1 so a request with no hotel id still gets a fixed seed. Worked example: id 5
        // gives 5, check-in day 14 gives 31*5+14=169, month 3 gives 13*169+3=2200, and two rooms
        // give 7*2200+2=15402.
        int hashCode = 1;
        try {
            if (ObjectUtils.isNotNull(hotelId)) {
                hashCode = hotelId.hashCode();
            }
            if (ObjectUtils.isNotNull(searchParams)) {
                if (ObjectUtils.isNotNull(searchParams.getDateParams())) {
                    if (ObjectUtils.isNotNull(searchParams.getDateParams().getCheckInDate())) {
                        // The guard tests the check-in date itself, so getDayInMonthCheckIn is
                        // called only when a date is set.
                        hashCode = 31 * hashCode + searchParams.getDateParams().getDayInMonthCheckIn();
                    }
                    if (ObjectUtils.isNotNull(searchParams.getDateParams().getMonthCheckIn())) {
                        hashCode = 13 * hashCode + searchParams.getDateParams().getMonthCheckIn();
                    }
                }
                if (ObjectUtils.isNotNull(searchParams.getRoomInfoList())) {
                    // Only the list size is mixed in, in line with equals, which compares room
                    // counts and not room contents.
                    hashCode = 7 * hashCode + searchParams.getRoomInfoList().size();
                }
            }
        } catch (ArithmeticException e) {
            if (ObjectUtils.isNotNull(hotelId)) {
                hashCode = hotelId.hashCode();
            }
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or foreign-typed argument makes the method return false. Each later block runs
        // only while match is still true, so the first mismatch skips every remaining check.
        boolean match = ((obj != null) && (obj instanceof HotelDetailsParams));
        if (match) {
            HotelDetailsParams newObj = (HotelDetailsParams) obj;

            if (ObjectUtils.isNotNull(hotelId)) {
                match = hotelId.equals(newObj.getHotelId());
            } else {
                match = ObjectUtils.isNull(newObj.getHotelId());
            }

            if (match) {
                match = (pos == newObj.getPos());
            }

            if (match) {
                // This side has search parameters and the other does not, so they differ. Because
                // of this branch order, the later branches can assume the other side's search
                // parameters are non-null whenever this side's are.
                if (ObjectUtils.isNotNull(searchParams) && ObjectUtils.isNull(newObj.getSearchParams())) {
                    match = false;
                } else if (ObjectUtils.isNotNull(searchParams)) {
                    if (ObjectUtils.isNotNull(searchParams.getDateParams()) && ObjectUtils.isNull(newObj.getSearchParams().getDateParams())) {
                        match = false;
                    } else if (ObjectUtils.isNotNull(searchParams.getDateParams())) {
                        if (ObjectUtils.isNotNull(searchParams.getDateParams().getCheckInDate())) {
                            // Both check-in values must be set and DateUtils.compare must return 0
                            // on their getTime() results. A set date never matches an unset one.
                            match = ObjectUtils.isNotNull(newObj.getSearchParams().getDateParams().getCheckInDate())
                                    && (DateUtils.compare(searchParams.getDateParams().getCheckInDate().getTime(), newObj.getSearchParams().getDateParams().getCheckInDate().getTime()) == 0);
                        } else {
                            match = ObjectUtils.isNull(newObj.getSearchParams().getDateParams().getCheckInDate());
                        }
                        if (match) {
                            // Check-out is compared only when check-in already matched, with the
                            // same set/unset rule.
                            if (ObjectUtils.isNotNull(searchParams.getDateParams().getCheckOutDate())) {
                                match = ObjectUtils.isNotNull(newObj.getSearchParams().getDateParams().getCheckOutDate())
                                        && (DateUtils.compare(searchParams.getDateParams().getCheckOutDate().getTime(), newObj.getSearchParams().getDateParams().getCheckOutDate().getTime()) == 0);
                            } else {
                                match = ObjectUtils.isNull(newObj.getSearchParams().getDateParams().getCheckOutDate());
                            }
                        }
                    } else {
                        // This side has no date parameters, so a match requires the other side to
                        // have none either.
                        match = ObjectUtils.isNull(newObj.getSearchParams().getDateParams());
                    }
                    if (match) {
                        // only the number of rooms is compared
                        if (ObjectUtils.isNotNull(searchParams.getRoomInfoList()) && ObjectUtils.isNotNull(newObj.getSearchParams().getRoomInfoList())) {
                            match = searchParams.getRoomInfoList().size() == newObj.getSearchParams().getRoomInfoList().size();
                        } else {
                            // Reached when either list is null. It matches only when both are
                            // null, so a null list never equals an empty one.
                            match = ObjectUtils.isNull(searchParams.getRoomInfoList()) && ObjectUtils.isNull(newObj.getSearchParams().getRoomInfoList());
                        }
                    }
                } else {
                    // This side has no search parameters, so it matches only when the other side
                    // has none either.
                    match = ObjectUtils.isNull(newObj.getSearchParams());
                }
            }

        }
        return match;
    }
}
