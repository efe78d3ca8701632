/*
 * Holds the widgets of the location-and-features section. These are an expandable text and a
 * smaller plain text for the content, a check-in label, and a non-scrolling list for check-in
 * entries. Each is found by id once in the constructor, and callers reach them through getters.
 */
package com.norbevia.android.modules.hotel.details.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.ExpandableTextView;
import com.norbevia.android.presentation.common.widget.NonScrollingListView;

public class LocationAndFeaturesView {

    private final ExpandableTextView content;
    private final TextView contentSmall;
    private final TextView checkin;
    private final NonScrollingListView checkinList;

    /**
     * Constructs view holder.
     * 
     * @param view
     */
    public LocationAndFeaturesView(View view) {
        // The content field needs an ExpandableTextView under this id and the list needs a
        // NonScrollingListView, or the cast throws ClassCastException.
        content = (ExpandableTextView) view.findViewById(R.id.text_content);
        contentSmall = (TextView) view.findViewById(R.id.text_content_small);
        checkin = (TextView) view.findViewById(R.id.text_checkin);
        checkinList = (NonScrollingListView) view.findViewById(R.id.list_checkin);
    }

    /**
     * @return the content
     */
    public ExpandableTextView getContent() {
        return content;
    }

    /**
     * @return the contentSmall
     */
    public TextView getContentSmall() {
        return contentSmall;
    }

    /**
     * @return the checkin
     */
    public TextView getCheckin() {
        return checkin;
    }

    /**
     * @return the checkinList
     */
    public NonScrollingListView getCheckinList() {
        return checkinList;
    }
}
