/*
 * Reuses ReviewsAdapter's items, context and expanded-state tracking, and replaces only the row
 * layout with the tablet one. ReviewItemClickListener changes a position's state through
 * toggleExpanded, and this getView reads isExpanded to choose between unlimited lines and
 * COLLAPSED_LINES.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.util.TextUtil;
import com.norbevia.android.modules.hotel.ratings.presenter.adapter.ReviewsAdapter;
import com.norbevia.common.model.review.GuestReviewItem;

/**
 * The tablet guest reviews rows: subject and rating over the review's text, which shows three
 * lines until the review is expanded.
 */
public class TabletReviewsAdapter extends ReviewsAdapter {

    /**
     * The number of summary lines shown while a review is not expanded.
     */
    static final int COLLAPSED_LINES = 3;

    public TabletReviewsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_hot_det_p_reviews_item, parent, false);
        }
        GuestReviewItem review = getItem(position);
        ((TextView) convertView.findViewById(R.id.tab_hot_det_p_reviews_item_subject)).setText(review.getSubject());
        ((TextView) convertView.findViewById(R.id.tab_hot_det_p_reviews_item_rating)).setText(TextUtil.formatRating(review.getRating(), false));
        TextView summary = (TextView) convertView.findViewById(R.id.tab_hot_det_p_reviews_item_summary);
        summary.setText(review.getSummary());
        // The limit is set on every bind in both branches, so a recycled row that came from an
        // expanded review does not keep unlimited lines; Integer.MAX_VALUE lifts the limit.
        summary.setMaxLines(isExpanded(position) ? Integer.MAX_VALUE : COLLAPSED_LINES);
        return convertView;
    }
}
