/*
 * Builds the segment picker for stay s-4711 and waits for its two rows. It clicks the cancel
 * control in the second row and checks the browser intent and that the picker finishes.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.segmentselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserWithToolbarActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The segment picker lists the signed-in user's stay's segments; a segment's cancel opens the
 * stay's cancel page for that segment number and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SegmentSelectActivityTest extends ReservationSubpageTest {

    @Test
    public void cancellingASegmentOpensItsCancelPage() throws Exception {
        SegmentSelectActivity page = Robolectric.buildActivity(SegmentSelectActivity.class,
                stayIntent(SegmentSelectActivity.class, "s-4711")).setup().get();
        LinearLayout segments = page.findViewById(R.id.segmentSelectList);
        idleUntil(() -> segments.getChildCount() > 0);
        // Each row is a LinearLayout whose child at index 1 is the cancel control; the click below
        // uses row index 1, the second segment.
        assertEquals(2, segments.getChildCount());

        ((LinearLayout) segments.getChildAt(1)).getChildAt(1).performClick();

        Intent cancel = shadowOf(page).getNextStartedActivity();
        assertEquals(EmbeddedBrowserWithToolbarActivity.class.getName(), cancel.getComponent().getClassName());
        // Zero-based row 1 becomes segment=2 in the URL, so segment numbers start at 1. Only the
        // suffix is matched because the start is the server base.
        assertTrue(cancel.getStringExtra(IntentExtraKey.URL_PARAM.getKey())
                .endsWith("/booking/cancel?itineraryId=7231077&confirmationId=OT-88120&surname=Marsh&segment=2"));
        assertTrue(page.isFinishing());
    }
}
