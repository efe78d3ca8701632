package com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the guest reviews header: the header itself, its badge and score text and the
 * container of the overview's category scores.
 */
public class ReviewsHeaderViewHolder {

    private final View headerView;

    public ReviewsHeaderViewHolder(View headerView) {
        this.headerView = headerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public TextView getBadgeTextView() {
        return headerView.findViewById(R.id.pdp_guest_reviews_header_badge);
    }

    public ViewGroup getOverviewView() {
        return headerView.findViewById(R.id.pdp_guest_reviews_header_overview);
    }
}
