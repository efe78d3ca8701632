/*
 * A titled group of guest review items that sorts by its group id.
 */
package com.norbevia.android.common.model.review;


import com.norbevia.common.model.review.GuestReviewItem;
import java.io.Serializable;
import java.util.List;

public class GuestReviewGroup implements Serializable, Comparable {

    private GuestReviewGroupId id;
    private String title;
    private List<GuestReviewItem> reviews;

    @Override
    public int compareTo(Object o) {
        // Passing an object of another type throws ClassCastException here; a null passes the cast
        // and is rejected just below.
        GuestReviewGroup comp = (GuestReviewGroup) o;

        if (comp == null) {
            throw new NullPointerException("GuestReviewGroup is null");
        }
        // The same id, including both null, counts as equal; enum ids compare by identity.
        if (this == comp || this.id == comp.id) {
            return 0;
        }
        // A null id sorts after any id that is set.
        if (this.id == null) {
            return 1;
        }
        if (comp.id == null) {
            return -1;
        }
        // Enum order follows declaration, SAME_LOCALE first and OTHER last, so TRANSLATED against
        // OTHER gives a negative result.
        return this.id.compareTo(comp.getId());
    }

    public GuestReviewGroupId getId() {
        return id;
    }

    public void setId(GuestReviewGroupId id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GuestReviewItem> getReviews() {
        return reviews;
    }

    public void setReviews(List<GuestReviewItem> reviews) {
        this.reviews = reviews;
    }
}
