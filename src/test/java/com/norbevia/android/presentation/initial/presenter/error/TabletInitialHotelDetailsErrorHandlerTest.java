/*
 * Checks that handleError on the tablet handler starts the tablet hotel error screen from the
 * failed activity and finishes that activity. A built sort order info screen serves only as the
 * failed activity.
 */
package com.norbevia.android.presentation.initial.presenter.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norbevia.android.presentation.hotel.details.presenter.TabletHotelDetailsHotelErrorActivity;
import com.norbevia.android.presentation.info.sort.order.SortOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tablet handler replaces the failed screen by the tablet hotel error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletInitialHotelDetailsErrorHandlerTest {

    @Test
    public void opensTheTabletErrorScreenAndClosesTheFailedOne() {
        SortOrderInfoActivity failed = Robolectric.buildActivity(SortOrderInfoActivity.class).setup().get();

        // This handler is built with no arguments, unlike the phone handler, which carries a
        // search and a tablet flag.
        new TabletInitialHotelDetailsErrorHandler().handleError(failed);

        Intent intent = shadowOf(failed).getNextStartedActivity();
        assertEquals(TabletHotelDetailsHotelErrorActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(failed.isFinishing());
    }
}
