/*
 * Flattens a page of guest review groups from the reviews service into one flat list of display
 * items. A null or empty level anywhere in the response gives an empty list. merge then appends a
 * newly converted page to the items already shown, without changing either input list.
 */
package com.norbevia.android.presentation.pdp.subpage.reviews.converter;

import com.norbevia.android.logic.api.propertycontent.model.GuestReview;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.presentation.pdp.subpage.reviews.data.GuestReviewsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page of the reviews service into the subpage's review items (the groups' reviews in
 * their order), and appends a page to those already shown.
 */
public class GuestReviewsConverter {

    public List<GuestReviewsData.GuestReviewItem> convert(ReviewsResult result) {
        List<GuestReviewsData.GuestReviewItem> items = new ArrayList<>();
        // A null result, review data, group container or group list each ends the conversion early
        // with an empty list rather than throwing.
        if (result == null || result.getReviewData() == null || result.getReviewData().getGuestReviewGroups() == null
                || result.getReviewData().getGuestReviewGroups().getGuestReviews() == null) {
            return items;
        }
        // Groups are read in order, and each group's reviews in order. For example, groups holding
        // 2 reviews, null and 1 review give 3 items; the group whose reviews are null adds
        // nothing.
        for (GuestReview group : result.getReviewData().getGuestReviewGroups().getGuestReviews()) {
            if (group.getReviews() != null) {
                for (com.norbevia.common.model.review.GuestReviewItem review : group.getReviews()) {
                    items.add(new GuestReviewsData.GuestReviewItem(review.getSubject(), review.getSummary(),
                            review.getRating()));
                }
            }
        }
        return items;
    }

    public List<GuestReviewsData.GuestReviewItem> merge(List<GuestReviewsData.GuestReviewItem> existing,
                                                        List<GuestReviewsData.GuestReviewItem> incoming) {
        // Builds a new list, so the caller's existing list is left as it was. Existing items come
        // first and incoming items are appended after them. Duplicates are kept: merging [a, b]
        // with [b, c] gives [a, b, b, c].
        List<GuestReviewsData.GuestReviewItem> merged = new ArrayList<>(existing);
        merged.addAll(incoming);
        return merged;
    }
}
