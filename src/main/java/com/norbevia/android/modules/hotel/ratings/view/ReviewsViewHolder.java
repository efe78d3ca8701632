package com.norbevia.android.modules.hotel.ratings.view;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The views of a guest reviews list: the list, its load-more footer (the list's last footer view,
 * added before its adapter was set) and the footer's button.
 */
public class ReviewsViewHolder {

    public final ListView reviewsList;
    public final View footer;
    public final View loadMoreButton;

    public ReviewsViewHolder(ListView reviewsList, int loadMoreButtonId) {
        this.reviewsList = reviewsList;
        this.footer = findFooter(reviewsList);
        this.loadMoreButton = footer != null ? footer.findViewById(loadMoreButtonId) : null;
    }

    private static View findFooter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (list.getFooterViewsCount() == 0 || !(adapter instanceof HeaderViewListAdapter)) {
            return null;
        }
        return adapter.getView(adapter.getCount() - 1, null, list);
    }
}
