/*
 * Hands the tapped row's position to the adapter's toggleExpanded. The adapter holds the state,
 * and TabletReviewsAdapter's getView reads it back through isExpanded to choose the summary's line
 * limit.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.listener;

import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.modules.hotel.ratings.presenter.adapter.ReviewsAdapter;

/**
 * A tapped review shows its whole text, or its short form again.
 */
public class ReviewItemClickListener implements AdapterView.OnItemClickListener {

    private final ReviewsAdapter adapter;

    public ReviewItemClickListener(ReviewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.toggleExpanded(position);
    }
}
