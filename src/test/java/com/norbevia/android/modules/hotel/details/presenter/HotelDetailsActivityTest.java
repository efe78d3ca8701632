/*
 * Opens the hotel details tab screen against the start server and checks its list rows and their
 * contents. It then clicks the rating, the phone and the photo and reads which screen each click
 * starts, with which extras. The Before method starts the server, publishes its URL, sets the POS
 * and user context through the tabs test helpers and binds the spice service in process. The After
 * method undoes these steps in reverse.
 */
package com.norbevia.android.modules.hotel.details.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivityTest;
import com.norbevia.android.modules.info.phonenumbers.presenter.PhoneNumbersActivity;
import com.norbevia.android.presentation.common.gallery.GalleryActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The details tab lists the hotel: its photos and ratings row, its rooms (title and a row a room),
 * its description and the additional rows; its links open the ratings tab, the phone numbers of
 * the hotel details page and the hotel's gallery at the photo shown.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsActivityTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        // The URL goes into the norbevia.server.url property, which is cleared again after the
        // test.
        System.setProperty("norbevia.server.url", server.getUrl());
        // Sets the US POS and the default user context, saving the previous ones for the After
        // method.
        HotelDetailsTabsActivityTest.olderScreensStart();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric then answers a bindService for this component with the binder of a service
        // created here, so the screen's spice requests run inside the test.
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @After
    public void stopServer() {
        // Undone before the property is cleared and the server stopped, the reverse of the setup
        // order.
        HotelDetailsTabsActivityTest.undoOlderScreensStart();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void listsTheHotelAndLinksItsParts() throws Exception {
        // tabIntent builds the intent the tabs screen gives this tab, for hotel 118923.
        HotelDetailsActivity screen = Robolectric.buildActivity(HotelDetailsActivity.class,
                HotelDetailsTabsActivityTest.tabIntent(HotelDetailsActivity.class)).setup().get();

        ListView list = screen.getListView();
        ListAdapter rows = list.getAdapter();
        // photos row, rooms title and the hotel's 2 rooms, description, 6 additional rows (title, rating,
        // nearby, cancellation, actions, search)
        assertEquals(1 + 3 + 1 + 6, rows.getCount());
        // Row 0 is the photos and ratings row, and rows 1 to 3 are the rooms title and the two
        // rooms, so row 2 is the first room.
        View details = rows.getView(0, null, list);
        // The expected text is built with String.format in the default locale, so it gives 8.6
        // with that locale's decimal separator.
        assertEquals(String.format("%1.1f", 8.6), ((TextView) details.findViewById(R.id.hot_det_p_row_details_rating)).getText().toString());
        View room = rows.getView(2, null, list);
        assertEquals("Standard Double Room", ((TextView) room.findViewById(R.id.hot_det_p_row_room_name)).getText().toString());

        details.findViewById(R.id.hot_det_p_row_details_rating).performClick();
        // getNextStartedActivity hands out each started intent once and in order, so each check
        // reads the intent of the click just before it.
        Intent ratings = shadowOf(screen).getNextStartedActivity();
        assertEquals(HotelDetailsTabsActivity.class.getName(), ratings.getComponent().getClassName());
        assertEquals("ratings", ratings.getStringExtra("tab_tag"));

        details.findViewById(R.id.hot_det_p_row_details_phone).performClick();
        Intent phones = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhoneNumbersActivity.class.getName(), phones.getComponent().getClassName());
        // The phone numbers screen is told which page asked, here the hotel details page type.
        assertEquals(PageType.PDP, phones.getSerializableExtra(IntentExtraKey.PAGE_SPECIFIC_PHONE_NUMBER.getKey()));

        screen.onPhotoClick(details);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets hotel id 118923; 0 is the default when the extra is missing, so a
        // missing id fails the check.
        assertEquals(118923L, gallery.getLongExtra("hotelId", 0));
    }
}
