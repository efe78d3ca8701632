/*
 * Holds one group of guest reviews with its title, item list, overall value and total count, and
 * orders groups by their GuestReviewGroupId so a list of them can be sorted with Collections.sort.
 */
package com.norbevia.android.modules.review.model;

import java.io.Serializable;
import java.util.List;

public class GuestReviewGroup implements Serializable, Comparable {

    private GuestReviewGroupId id;

    private String title;

    private List<GuestReviewItem> reviews;

    private long overall;

    private int totalCount;

	/**
	 * Comparable is raw here, so the argument is cast, and anything but a GuestReviewGroup throws
	 * ClassCastException.
	 */
	@Override public int compareTo( Object another ) {
		return compareGroupIds( (GuestReviewGroup) another );
	}

	/**
	 * Orders groups by the enum's declaration order and puts null ids last; SAME_LOCALE against
	 * TRANSLATED gives a negative result, so SAME_LOCALE sorts first.
	 */
	public int compareGroupIds( GuestReviewGroup other ) {
        if( other == null ) {
            throw new NullPointerException( "GuestReviewGroup is null" );
        }

        // The same instance, or the same id with both ids null, counts as equal.
        if( this == other || id == other.id ) {
            return 0;
        }

        if( id == null ) {
            return 1;
        }

        if( other.id == null ) {
            return -1;
        }

        return id.compareTo( other.getId() );
    }

    public GuestReviewGroupId getId() {
        return id;
    }

    public void setId( GuestReviewGroupId id ) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public List<GuestReviewItem> getReviews() {
        return reviews;
    }

    public void setReviews( List<GuestReviewItem> reviews ) {
        this.reviews = reviews;
    }

    public long getOverall() {
        return this.overall;
    }

    public int getTotalCount() { return totalCount; }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setOverall(long overall) {
        this.overall = overall;
    }

}
