/*
 * Opens the mixed-rate cancel dialog for a room with two segments, one already cancelled. It
 * checks that only the open segment offers a cancel button. Tapping that button reports the
 * segment's number through the callback and dismisses the dialog.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.cards.room.model.MultiSegmentInfo;
import com.norbevia.android.presentation.trips.details.cards.room.model.SegmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mixed-rate dialog offers to cancel only the segments that are not cancelled yet. */
@RunWith(RobolectricTestRunner.class)
public class TripHeroCardMixedRateDialogFragmentTest {

    @Test
    public void onlyOpenSegmentsCanBeCancelled() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Gathers every segment number the dialog's callback receives.
        List<Integer> selected = new ArrayList<>();
        MultiSegmentInfo segments = new MultiSegmentInfo("Twin room", Arrays.asList(
                new SegmentInfo(1, "Two nights", 2, true), new SegmentInfo(2, "One night", 1, false)));
        TripHeroCardMixedRateDialogFragment dialog = TripHeroCardMixedRateDialogFragment.newInstance(segments, selected::add);

        dialog.show(activity.getSupportFragmentManager(), "segments");
        // show() only schedules the transaction; running the pending transactions creates the
        // dialog's view.
        activity.getSupportFragmentManager().executePendingTransactions();

        LinearLayout rows = dialog.getView().findViewById(R.id.trp_det_room_cancel_base_layout);
        // Segment rows start at index 1 of the layout; index 0 holds something else.
        View first = rows.getChildAt(1);
        View second = rows.getChildAt(2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.trp_det_segment_cancelled_label).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.trp_det_segment_cancel_button).getVisibility());
        // A cancelled row hides its divider as well as its cancel button.
        assertEquals(View.GONE, first.findViewById(R.id.trp_det_segment_divider).getVisibility());
        // The open row is labelled by the segment's own number, 2.
        assertEquals("Segment 2", ((TextView) second.findViewById(R.id.trp_det_segment_number)).getText().toString());

        second.findViewById(R.id.trp_det_segment_cancel_button).performClick();
        // Lets the dismissal that the click triggers take effect before the checks.
        activity.getSupportFragmentManager().executePendingTransactions();

        // The callback got segment 2 exactly once, and the dialog removed itself, so the tag
        // lookup finds nothing.
        assertEquals(Arrays.asList(2), selected);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("segments"));
    }
}
