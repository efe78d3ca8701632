package com.norbevia.android.modules.hotel.ratings.presenter.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.norbevia.common.model.review.GuestReviewItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The guest reviews of a list, a row each, in the order the pages brought them; a review shows its
 * whole text once it is expanded (tapped).
 */
public abstract class ReviewsAdapter extends BaseAdapter {

    protected final Context context;
    private final List<GuestReviewItem> reviews = new ArrayList<GuestReviewItem>();
    private final Set<Integer> expanded = new HashSet<Integer>();

    protected ReviewsAdapter(Context context) {
        this.context = context;
    }

    /** Appends a page of reviews. */
    public void addReviews(List<GuestReviewItem> page) {
        reviews.addAll(page);
        notifyDataSetChanged();
    }

    /** Shows the whole text of the review at that position, or its short form again. */
    public void toggleExpanded(int position) {
        if (position < 0 || position >= reviews.size()) {
            return;
        }
        if (!expanded.remove(position)) {
            expanded.add(position);
        }
        notifyDataSetChanged();
    }

    public boolean isExpanded(int position) {
        return expanded.contains(position);
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public GuestReviewItem getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
