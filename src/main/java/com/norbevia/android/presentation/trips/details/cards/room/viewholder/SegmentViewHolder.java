/*
 * Looks up the five views of one segment row once, in the constructor, and hands them out through
 * getters, so binding code does not repeat findViewById on each access.
 */
package com.norbevia.android.presentation.trips.details.cards.room.viewholder;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Holds the views of one segment row of the mixed-rate dialog.
 */
public class SegmentViewHolder {

    private final TextView segmentNumberView;
    private final TextView descriptionView;
    private final TextView cancelledLabelView;
    private final View cancelButton;
    private final View dividerView;

    /**
     * The view must be the inflated segment row. An id missing from it leaves that field null, and
     * a view of another type under one of the three TextView ids throws ClassCastException here.
     */
    public SegmentViewHolder(View view) {
        segmentNumberView = (TextView) view.findViewById(R.id.trp_det_segment_number);
        descriptionView = (TextView) view.findViewById(R.id.trp_det_segment_description);
        cancelledLabelView = (TextView) view.findViewById(R.id.trp_det_segment_cancelled_label);
        cancelButton = view.findViewById(R.id.trp_det_segment_cancel_button);
        dividerView = view.findViewById(R.id.trp_det_segment_divider);
    }

    public TextView getSegmentNumberView() {
        return segmentNumberView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public TextView getCancelledLabelView() {
        return cancelledLabelView;
    }

    public View getCancelButton() {
        return cancelButton;
    }

    public View getDividerView() {
        return dividerView;
    }
}
