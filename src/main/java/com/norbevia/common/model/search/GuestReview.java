package com.norbevia.common.model.search;

/**
 * A guest review shown with a hotel of the search; the same review as the common model's.
 */
public class GuestReview extends com.norbevia.android.common.model.search.GuestReview {
}
