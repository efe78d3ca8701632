/*
 * Looks up the four text views of one split-stay segment once, in the segment's root view, and
 * returns the same references on each getter call. Their names match RoomPriceModel's segment
 * number, dates, cancelled flag and segment night count.
 */
package com.norbevia.android.presentation.trips.details.subpage.price_breakdown.viewholder;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of one stay segment of a split stay in the price breakdown.
 */
public class SegmentViewHolder {

    /**
     * segmentNumber and segmentNightCount are ints in RoomPriceModel. TextView.setText with an int
     * takes it as a string resource id, so these need a string first.
     */
    private final TextView segmentNumberText;
    private final TextView segmentDatesText;
    private final TextView cancelledText;
    private final TextView nightCountText;

    public SegmentViewHolder(View view) {
        segmentNumberText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_segment_number);
        segmentDatesText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_segment_dates);
        cancelledText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_segment_cancelled);
        nightCountText = (TextView) view.findViewById(R.id.trp_det_price_breakdown_segment_night_count);
    }

    public TextView getSegmentNumberText() {
        return segmentNumberText;
    }

    public TextView getSegmentDatesText() {
        return segmentDatesText;
    }

    public TextView getCancelledText() {
        return cancelledText;
    }

    public TextView getNightCountText() {
        return nightCountText;
    }
}
