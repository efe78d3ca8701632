/*
 * Serializable guest-rating range as two boxed Integers, either of which may be null; nothing here
 * checks that the minimum is at most the maximum.
 */
package com.norbevia.common.model.search;

import java.io.Serializable;

public class GuestRatingFilter implements Serializable {

    private Integer minGuestRating;
    private Integer maxGuestRating;

    public Integer getMinGuestRating() {
        return minGuestRating;
    }

    public void setMinGuestRating(Integer minGuestRating) {
        this.minGuestRating = minGuestRating;
    }

    public Integer getMaxGuestRating() {
        return maxGuestRating;
    }

    public void setMaxGuestRating(Integer maxGuestRating) {
        this.maxGuestRating = maxGuestRating;
    }

}
