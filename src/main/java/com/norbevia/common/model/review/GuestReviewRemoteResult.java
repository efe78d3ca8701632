package com.norbevia.common.model.review;

import java.io.Serializable;

/**
 * The guest reviews of a hotel as the server sends them.
 */
public class GuestReviewRemoteResult implements Serializable {

    private GuestReviewGroups guestReviewGroups;

    public GuestReviewGroups getGuestReviewGroups() {
        return guestReviewGroups;
    }

    public void setGuestReviewGroups(GuestReviewGroups guestReviewGroups) {
        this.guestReviewGroups = guestReviewGroups;
    }

}
