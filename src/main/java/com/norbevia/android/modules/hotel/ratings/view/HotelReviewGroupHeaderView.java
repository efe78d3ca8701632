/*
 * Holds a row view that must itself be a TextView, cast in the constructor, so a group title can
 * be set on it.
 */
package com.norbevia.android.modules.hotel.ratings.view;

import android.view.View;
import android.widget.TextView;

public class HotelReviewGroupHeaderView {

    private final TextView groupHeader;

    public HotelReviewGroupHeaderView(final View enclosingView) {
        groupHeader = (TextView) enclosingView;
    }

    public TextView getGroupHeader() {
        return groupHeader;
    }
}
