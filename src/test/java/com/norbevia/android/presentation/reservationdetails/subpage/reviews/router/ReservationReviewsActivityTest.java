/*
 * Builds the reviews page from an intent whose only extra is the property details tracking data,
 * not the stay intent the other subpage tests use. It waits for the content container to fill,
 * then checks the rating and count rows plus the reported property value.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.reviews.router;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reviews page of the reserved hotel that the details page's data names: its guest rating and
 * reviews count from the server, and the property reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationReviewsActivityTest extends ReservationSubpageTest {

    @Test
    public void showsTheHotelsRating() throws Exception {
        // Hotel 245510, result SUCCESS and image count 2 come back joined by single spaces in that
        // order, as "245510 SUCCESS 2" under "PDP property".
        PropertyDetailsOmnitureData data = new PropertyDetailsOmnitureData();
        data.setHotelId(245510L);
        data.setPropertyDetailsResult("SUCCESS");
        data.setImageCount(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationReviewsActivity.class)
                .putExtra(IntentExtraKey.PDP_OMNITURE_DATA.getKey(), data);

        ReservationReviewsActivity page = Robolectric.buildActivity(ReservationReviewsActivity.class, intent).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        // The rating and count rows arrive after setup; the checks wait for the first child.
        idleUntil(() -> content.getChildCount() > 0);

        assertEquals("8.1 Very good", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("340 reviews", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("245510 SUCCESS 2", app().reportingService().getValues().get("PDP property"));
    }
}
