package com.norbevia.android.logic.api.propertycontent.model;

/**
 * The review part of a property content reply; its groups are null when the reply holds none.
 */
public class ReviewData {

    private GuestReviewGroups guestReviewGroups;

    public GuestReviewGroups getGuestReviewGroups() {
        return guestReviewGroups;
    }

    public void setGuestReviewGroups(GuestReviewGroups guestReviewGroups) {
        this.guestReviewGroups = guestReviewGroups;
    }
}
