/*
 * Builds the tablet error activity through a controller kept for later use, checks its message and
 * its call-us menu item, then cycles pause and resume to see a second page report.
 */
package com.norbevia.android.presentation.hotel.details.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.di.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The tablet's hotel error screen: it says the hotel can't be shown, offers to call customer care
 * when the POS has a number, and reports its page each time it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsHotelErrorActivityTest {

    @Test
    public void showsTheMessageTheCallUsItemAndReportsEachShowing() {
        ActivityController<TabletHotelDetailsHotelErrorActivity> controller = Robolectric.buildActivity(TabletHotelDetailsHotelErrorActivity.class).setup();
        TabletHotelDetailsHotelErrorActivity screen = controller.get();

        assertEquals(screen.getString(R.string.hotel_error_message), ((TextView) screen.findViewById(R.id.hotel_error_message)).getText().toString());
        Menu menu = shadowOf(screen).getOptionsMenu();
        // The expected visibility is computed from the same phone number service with an empty
        // list: the item shows only for a number that is neither null nor empty.
        String number = PhoneNumberServiceImpl.getInsatnce().getPhoneNumber(Collections.emptyList());
        assertEquals(number != null && !number.isEmpty(), menu.findItem(R.id.action_bar_item_call_us).isVisible());

        java.util.Map<String, String> reported = AppComponent.AppComponentHelper.get(screen).reportingService().getValues();
        // remove both checks the first report and clears it, so the value read after resume must
        // be a new report.
        assertEquals("Hotel details error", reported.remove("Page"));
        controller.pause().resume();
        assertEquals("Hotel details error", reported.get("Page"));
    }
}
