/*
 * Opens the rooms tab screen three ways: to tap a room and go back, without the hotel context
 * extra, and with travel details to press a room's book button. The book test follows the started
 * intent into the embedded browser. It then polls until the booking page the start server sends
 * for that room and stay is loaded with the server URL as base. Setup binds the spice service in
 * process, besides the server, property and POS steps.
 */
package com.norbevia.android.modules.hotel.rooms.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.hotel.details.view.HotelRoomsRowView;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.hotel.rooms.view.HotelRoomsView;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivityTest;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.model.details.TravelDetails;
import com.norbevia.common.model.details.TravelDetailsRoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/**
 * The rooms tab lists the hotel's rooms; a tapped room opens its details (its name, price and
 * cancellation policy) in place of the list, and back shows the list again; a room's book button
 * opens the server's booking page (the program's booking address) for that room and stay.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelRoomsActivityTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        HotelDetailsTabsActivityTest.olderScreensStart();
        Application app = RuntimeEnvironment.getApplication();
        // The spice service is built here and bound to its component name, so the screen's spice
        // requests run inside the test.
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @After
    public void stopServer() {
        // Restores the POS and user context before the property is cleared and the server stopped.
        HotelDetailsTabsActivityTest.undoOlderScreensStart();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void aTappedRoomShowsItsDetailsAndBackTheList() throws Exception {
        HotelRoomsActivity screen = Robolectric.buildActivity(HotelRoomsActivity.class,
                HotelDetailsTabsActivityTest.tabIntent(HotelRoomsActivity.class)).setup().get();

        HotelRoomsView views = screen.getViews();
        ListView rooms = views.getRoomsListView();
        // the two rooms and the hotel's name below them
        assertEquals(2, rooms.getAdapter().getCount() - rooms.getFooterViewsCount());

        // Position 1 is the second room, and its row view is passed as the clicked view.
        rooms.performItemClick(rooms.getAdapter().getView(1, null, rooms), 1, 0);
        // The details container replaces the list container.
        assertEquals(View.VISIBLE, views.getRoomDetailsContainer().getVisibility());
        assertEquals(View.GONE, views.getRoomListContainer().getVisibility());
        assertEquals("Family Suite", views.getRoomTitle().getText().toString());
        // $198 is the price string that screenIntent built from the rooms answer.
        assertEquals("$198", views.getPromoPriceText().getText().toString());
        // The policy that screenIntent sets on every room.
        assertEquals("Free cancellation until the day before arrival.", views.getCancellationPolicyText().getText().toString());

        // Back while the details show returns to the list instead of leaving the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, views.getRoomListContainer().getVisibility());
        assertEquals(View.GONE, views.getRoomDetailsContainer().getVisibility());
    }

    @Test
    public void aScreenWithoutTheHotelsDetailsCanBeLeft() throws Exception {
        // The tab intent, without the hotel context.
        Intent tab = HotelDetailsTabsActivityTest.tabIntent(HotelRoomsActivity.class);
        tab.removeExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        // Create, start, resume and pause must run without the hotel, and the rooms list then
        // stays empty.
        HotelRoomsActivity screen = Robolectric.buildActivity(HotelRoomsActivity.class, tab).setup().pause().get();

        assertEquals(0, screen.getViews().getRoomsListView().getAdapter().getCount());
    }

    @Test
    public void aRoomsBookButtonOpensTheServersBookingPageForIt() throws Exception {
        Intent tab = HotelDetailsTabsActivityTest.tabIntent(HotelRoomsActivity.class);
        TravelDetailsRoomInfo room = new TravelDetailsRoomInfo();
        room.setNumberOfAdults(2);
        room.setChildrenAges(Collections.<Integer>emptyList());
        TravelDetails stay = new TravelDetails();
        stay.setArrivalDate("2030-08-01");
        stay.setDepartureDate("2030-08-03");
        stay.setRoomDetails(Collections.singletonList(room));
        ((HotelDetailsContext) tab.getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey())).getHotelDetails().setTravelDetails(stay);
        HotelRoomsActivity screen = Robolectric.buildActivity(HotelRoomsActivity.class, tab).setup().get();
        ListView rooms = screen.getViews().getRoomsListView();

        // HotelRoomsRowView wraps the second room's row, the Family Suite, to reach its book
        // button.
        new HotelRoomsRowView(rooms.getAdapter().getView(1, null, rooms)).getButton().performClick();
        // The intent the button started is used to build the browser screen.
        EmbeddedBrowserActivity booking = Robolectric.buildActivity(EmbeddedBrowserActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ShadowWebView page = shadowOf((WebView) booking.findViewById(R.id.embedded_web_view));
        // The page arrives asynchronously. Up to 100 rounds of a 50 ms sleep and looper idling,
        // about 5 seconds, stop as soon as loadDataWithBaseURL has been called.
        for (int i = 0; i < 100 && page.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The page is loaded as data, with the server URL plus /booking as its base.
        assertEquals(server.getUrl() + "/booking", page.getLastLoadDataWithBaseURL().baseUrl);
        // The total of 396 is two nights at the suite's 198.
        assertEquals("<html><head><title>Book Harbour View Hotel</title></head><body><h1>Harbour View Hotel, Lisbon</h1>"
                + "<p>Family Suite</p><p>2030-08-01 to 2030-08-03, 2 nights, adults: 2</p><p>Total: USD 396</p></body></html>",
                page.getLastLoadDataWithBaseURL().data);
    }
}
