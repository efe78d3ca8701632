/*
 * Flattens a list of review sections, each holding groups of reviews, into one virtual list of
 * entries in which a group's title acts as a header ahead of its reviews. The count and the lookup
 * walk the sections in the same order. Both skip null sections, sections without groups and groups
 * without reviews, so positions in the lookup agree with the count. A header is produced only when
 * a group's id, compared with !=, differs from the id of the previous non-empty group, so
 * consecutive groups with the same id object share one header.
 */
package com.norbevia.logic.modules.review.util;

import com.norbevia.common.model.review.GuestReviewGroup;
import com.norbevia.common.model.review.GuestReviewGroupId;
import com.norbevia.common.model.review.GuestReviewGroups;

import java.util.List;

import static com.norbevia.common.util.Validation.notEmpty;

public final class GuestReviewEntriesUtil {

    private GuestReviewEntriesUtil() {
    }

    /**
     * Calculate the number of review entries in all the guest reviews sections, including headers
     *
     * @param guestReviews guest review
     * @return review entries count
     */
    public static int getReviewEntriesCount(List<GuestReviewGroups> guestReviews) {
        int count = 0;

        if (notEmpty(guestReviews)) {
            GuestReviewGroupId previousGroupId = null;

            for (GuestReviewGroups guestReviewGroups : guestReviews) {
                if (guestReviewGroups != null && notEmpty(guestReviewGroups.getGuestReviews())) {
                    for (GuestReviewGroup group : guestReviewGroups.getGuestReviews()) {
                        if (notEmpty(group.getReviews())) {
                            // Example: groups A with 2 reviews, A with 3 and B with 1, where both
                            // A groups return the same id object, give 1 + 2 + 3 + 1 + 1 = 8
                            // entries.
                            if (previousGroupId != group.getId()) {
                                ++count;
                            }

                            count += group.getReviews().size();
                            previousGroupId = group.getId();
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * Get guests review entry (review or header) at specified position
     *
     * @param guestReviews guests review
     * @param position     position in review list
     * @return review entry at specified position
     */
    public static Object getReviewEntry(List<GuestReviewGroups> guestReviews, int position) {
        Object result = null;

        if (notEmpty(guestReviews)) {
            // index holds the position of the last entry passed so far; starting at -1 puts the
            // first header at position 0.
            int index = -1;
            GuestReviewGroupId previousGroupId = null;

            for (GuestReviewGroups guestReviewGroups : guestReviews) {
                // The inner break only leaves the group loop, so this check also stops the section
                // loop once a match is found.
                if (result != null) {
                    break;
                }
                if (guestReviewGroups != null && notEmpty(guestReviewGroups.getGuestReviews())) {
                    for (GuestReviewGroup group : guestReviewGroups.getGuestReviews()) {
                        if (notEmpty(group.getReviews())) {
                            // The pre-increment runs only when a header is due, so index moves
                            // past headers here; the group's reviews then occupy positions index+1
                            // to index+size.
                            if (previousGroupId != group.getId() && position == ++index) {
                                result = group.getTitle();
                                break;
                            }
                            if (position <= index + group.getReviews().size()) {
                                // Example: the first group has 2 reviews, its header is position 0
                                // and index is now 0, so position 2 maps to reviews.get(2 - 0 -
                                // 1), which is get(1).
                                result = group.getReviews().get((position - index - 1));
                                break;
                            }
                            index += +group.getReviews().size();
                            previousGroupId = group.getId();
                        }
                    }
                }
            }
        }

        // Null comes back for a null or empty list, or for a position at or beyond the entry
        // count.
        return result;
    }
}
