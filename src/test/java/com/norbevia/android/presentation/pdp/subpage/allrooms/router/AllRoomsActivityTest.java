/*
 * Drives the property page into the all-rooms page against a local stub server, then checks what
 * that page lists and how its call to action scrolls. One server is started for the whole class,
 * and its URL is published as a system property. Both tests go through openRoomsPage. That helper
 * opens the property page for property 245510 and asks it for the rooms page at index 0 with a
 * room code. It captures the intent that call started, builds the rooms activity from it, and
 * pumps the main looper until the list has rows.
 */
package com.norbevia.android.presentation.pdp.subpage.allrooms.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.norbevia.android.R;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The property page's rooms tap opens the all-rooms page, which lists the hotel's rooms from the
 * start server and shows its call to action.
 */
@RunWith(RobolectricTestRunner.class)
public class AllRoomsActivityTest {

    /**
     * Shared by both tests: startServer creates it once before the first test and stopServer stops
     * it after the last, so it lives for the whole class.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Set before any page is built, so every activity in this class sees the same URL;
        // stopServer clears it before stopping the server, so nothing is left behind for later
        // classes.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void theRoomsTapListsTheHotelsRooms() throws Exception {
        AllRoomsActivity allRooms = openRoomsPage();
        LinearLayout list = allRooms.findViewById(R.id.allRoomsList);
        assertEquals(2, list.getChildCount());
        // The first row is a TextView whose text joins the name, the occupancy and the nightly
        // price with middle dots; the second row is checked by its tag, which equals the room code
        // given to openRoomsPage.
        assertEquals("Classic Double Room · up to 2 adults · $98 a night", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("r-245510-2", list.getChildAt(1).getTag());
        assertEquals(View.VISIBLE, allRooms.findViewById(R.id.allRoomsCta).getVisibility());
    }

    /**
     * The h160dp qualifier gives a screen only 160dp high, short enough for the list to overflow,
     * so the scroll view can start away from its top.
     */
    @Test
    @Config(qualifiers = "h160dp")
    public void theCallToActionBringsTheRoomsIntoView() throws Exception {
        // On a short screen the page, opened at the second room, starts scrolled to it.
        AllRoomsActivity allRooms = openRoomsPage();
        NestedScrollView page = allRooms.findViewById(R.id.allRoomsScrollView);
        assertTrue(page.getScrollY() > 0);

        // The click must bring the page back to scroll position 0, the top, where the rooms list
        // starts.
        allRooms.findViewById(R.id.allRoomsCta).performClick();

        assertEquals(0, page.getScrollY());
    }

    /**
     * The property page's rooms tap, at its second room, opens the all-rooms page; it returns once
     * the page lists the rooms.
     */
    private static AllRoomsActivity openRoomsPage() throws Exception {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(245510L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        page.openRoomsPage(0, "r-245510-2");
        // Robolectric records the intent instead of launching the activity, so the rooms activity
        // is built from this intent by hand below.
        Intent rooms = shadowOf(page).getNextStartedActivity();
        assertEquals(AllRoomsActivity.class.getName(), rooms.getComponent().getClassName());

        AllRoomsActivity allRooms = Robolectric.buildActivity(AllRoomsActivity.class, rooms).setup().get();
        LinearLayout list = allRooms.findViewById(R.id.allRoomsList);
        // Polls for up to 15 000 ms: each pass idles the main looper to run the work posted there,
        // then sleeps 20 ms, so there are at most about 750 passes. If no row arrives in time, the
        // loop just ends and the caller's assertions report it.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && list.getChildCount() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return allRooms;
    }
}
