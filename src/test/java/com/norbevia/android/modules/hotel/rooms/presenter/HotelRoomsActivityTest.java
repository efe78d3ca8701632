package com.norbevia.android.modules.hotel.rooms.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.hotel.rooms.view.HotelRoomsView;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivityTest;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rooms tab lists the hotel's rooms; a tapped room opens its details (its name, price and
 * cancellation policy) in place of the list, and back shows the list again.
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
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @After
    public void stopServer() {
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

        rooms.performItemClick(rooms.getAdapter().getView(1, null, rooms), 1, 0);
        assertEquals(View.VISIBLE, views.getRoomDetailsContainer().getVisibility());
        assertEquals(View.GONE, views.getRoomListContainer().getVisibility());
        assertEquals("Family Suite", views.getRoomTitle().getText().toString());
        assertEquals("$198", views.getPromoPriceText().getText().toString());
        assertEquals("Free cancellation until the day before arrival.", views.getCancellationPolicyText().getText().toString());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, views.getRoomListContainer().getVisibility());
        assertEquals(View.GONE, views.getRoomDetailsContainer().getVisibility());
    }
}
