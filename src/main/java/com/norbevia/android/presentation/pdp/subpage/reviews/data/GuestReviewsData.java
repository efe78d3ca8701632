/*
 * Holds everything the guest reviews subpage shows in one mutable bean. That is the overview
 * values (badge text, total count, overall rating and score breakdown) plus the list of reviews
 * loaded so far. The reviews are held as GuestReviewItem values, each carrying a title, a text and
 * a rating. All fields are written through setters and none are computed here.
 */
package com.norbevia.android.presentation.pdp.subpage.reviews.data;

import com.norbevia.android.logic.api.propertycontent.model.OverallScoreBreakdown;

import java.util.List;

/**
 * What the guest reviews subpage shows: the overview (badge, review count, overall score and its
 * breakdown) and the reviews loaded so far.
 */
public class GuestReviewsData {

    /**
     * Replaced as a whole by setReviews. The subpage's observer redraws its list from this value,
     * so it must contain every review loaded so far, not just the latest page.
     */
    private List<GuestReviewItem> reviews;
    private String badgeText;
    /**
     * Set separately from the reviews, so it can differ from the size of the reviews list. It is a
     * primitive, so it is 0 until set.
     */
    private int totalCount;
    /**
     * Kept as a string and passed to the summary text as it is, without any number formatting
     * here.
     */
    private String overallRating;
    /**
     * Only a setter is declared for this field in this class.
     */
    private List<OverallScoreBreakdown> scoreBreakdown;

    public List<GuestReviewItem> getReviews() {
        return reviews;
    }

    public void setReviews(List<GuestReviewItem> reviews) {
        this.reviews = reviews;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(String overallRating) {
        this.overallRating = overallRating;
    }

    public void setScoreBreakdown(List<OverallScoreBreakdown> scoreBreakdown) {
        this.scoreBreakdown = scoreBreakdown;
    }

    /**
     * One review as the list shows it: its title, text and rating.
     */
    public static class GuestReviewItem {

        /**
         * All three item fields are final, so an item's values are fixed at construction.
         */
        private final String title;
        private final String text;
        /**
         * Boxed, so a review without a rating can carry null.
         */
        private final Double rating;

        public GuestReviewItem(String title, String text, Double rating) {
            this.title = title;
            this.text = text;
            this.rating = rating;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public Double getRating() {
            return rating;
        }
    }
}
