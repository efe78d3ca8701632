/*
 * Shows a dialog listing the segments of one mixed-rate room and reports the segment the user
 * picks for cancellation. newInstance puts the segment data in the arguments bundle and keeps the
 * listener in a field. onCreateView reads the data back and adds one row per segment, and a tap on
 * a row's cancel button looks up a listener, passes it the segment number and dismisses the
 * dialog.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.cards.room.model.MultiSegmentInfo;
import com.norbevia.android.presentation.trips.details.cards.room.model.SegmentInfo;
import com.norbevia.android.presentation.trips.details.cards.room.viewholder.SegmentViewHolder;

public class TripHeroCardMixedRateDialogFragment extends DialogFragment {

    /**
     * Held only in memory, not in the arguments, so it is null after the dialog is recreated;
     * onSegmentClicked then falls back to the parent fragment or the activity.
     */
    private SegmentSelectListener listener;

    public static TripHeroCardMixedRateDialogFragment newInstance(
            MultiSegmentInfo segmentInfos, SegmentSelectListener listener) {
        TripHeroCardMixedRateDialogFragment dialogFragment = new TripHeroCardMixedRateDialogFragment();
        dialogFragment.setListener(listener);
        Bundle bundle = new Bundle();
        // Stored as Serializable under the key that onCreateView reads back, so the two keys must
        // match.
        bundle.putSerializable("multiSegmentArgs", segmentInfos);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public interface SegmentSelectListener {
        void onSegmentSelected(int segmentNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trp_det_multi_segment_dialog, container);

        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.trp_det_room_cancel_base_layout);
        TextView roomType = (TextView) view.findViewById(R.id.trp_det_room_cancel_room_type);

        MultiSegmentInfo multiSegmentArgs =
                (MultiSegmentInfo) getArguments().getSerializable("multiSegmentArgs");
        roomType.setText(multiSegmentArgs.getRoomType());

        // Zero-based row index, used only to hide the divider on the first row.
        int count = 0;
        for (final SegmentInfo segmentInfo : multiSegmentArgs.getSegments()) {
            View segmentsView = createSegmentView(mainLayout, segmentInfo, count++);
            mainLayout.addView(segmentsView);
        }

        return view;
    }

    public void setListener(SegmentSelectListener listener) {
        this.listener = listener;
    }

    private View createSegmentView(LinearLayout mainLayout, final SegmentInfo segmentInfo, int count) {
        View segmentView = LayoutInflater.from(getActivity()).inflate(R.layout.trp_det_segment_view, mainLayout, false);
        SegmentViewHolder segmentHolder = new SegmentViewHolder(segmentView);
        segmentHolder.getSegmentNumberView().setText(getString(R.string.trp_det_room_card_segment_number, Integer.toString(segmentInfo.getSegmentNumber())));
        segmentHolder.getDescriptionView().setText(segmentInfo.getDescription());

        // Cancelled segments show the label and lose the cancel button, so they cannot be picked
        // again; active segments get the reverse.
        segmentHolder.getCancelledLabelView().setText(getString(R.string.trp_det_room_card_cancelled_part, Integer.toString(segmentInfo.getSegmentNumber())));
        segmentHolder.getCancelledLabelView().setVisibility(segmentInfo.isCancelled() ? View.VISIBLE : View.GONE);
        segmentHolder.getCancelButton().setVisibility(segmentInfo.isCancelled() ? View.GONE : View.VISIBLE);
        segmentHolder.getCancelButton().setOnClickListener(v -> onSegmentClicked(segmentInfo, v));

        // Every row but the first gets a divider, so three segments put dividers on rows 2 and 3.
        segmentHolder.getDividerView().setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return segmentView;
    }

    private void onSegmentClicked(SegmentInfo segmentInfo, View v) {
        // The stored field is tried first, then the parent fragment, then the activity; if none
        // matches, the pick is dropped, but the dialog is dismissed either way.
        SegmentSelectListener target = listener;
        if (target == null && getParentFragment() instanceof SegmentSelectListener) {
            target = (SegmentSelectListener) getParentFragment();
        } else if (target == null && getActivity() instanceof SegmentSelectListener) {
            target = (SegmentSelectListener) getActivity();
        }
        if (target != null) {
            target.onSegmentSelected(segmentInfo.getSegmentNumber());
        }
        dismiss();
    }
}
