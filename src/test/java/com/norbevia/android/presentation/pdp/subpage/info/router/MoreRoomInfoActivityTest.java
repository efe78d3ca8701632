/*
 * Checks the two ways into the room information subpage, both for property 245510 against a stub
 * server shared by the class. pageIntent builds the intent for either the property page or the
 * all-rooms page with the same parameters. waitFor pumps the main looper until loaded content
 * appears. The first test follows the room card through to the info page and reads what it shows;
 * the second taps a row of the all-rooms page and inspects only the intent that tap starts.
 */
package com.norbevia.android.presentation.pdp.subpage.info.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity;
import com.norbevia.android.presentation.pdp.subpage.allrooms.router.AllRoomsActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on the property page's room card, or on a room of the all-rooms page, opens the room's
 * information subpage, which shows the room from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreRoomInfoActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    /**
     * Names the target class on the application context and adds the property parameters under
     * PDP_INPUT_PARAMS, the key both page classes are opened with here.
     */
    private static Intent pageIntent(Class<?> screen) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(245510L).build());
    }

    /**
     * Polls for up to 15 000 ms, idling the main looper and sleeping 20 ms between checks; it
     * returns without failing on timeout, leaving the failure to the assertions.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRoomCardOpensTheFirstRoomsInformation() throws Exception {
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, pageIntent(PDPActivity.class)).setup().get();
        View rooms = page.findViewById(R.id.roomCard);
        // The card is clicked only once it shows, so the click happens after the details have
        // arrived.
        waitFor(() -> rooms.getVisibility() == View.VISIBLE);
        rooms.performClick();

        // Robolectric records the started intent instead of launching it, so the info activity is
        // built from that intent here.
        MoreRoomInfoActivity info = Robolectric.buildActivity(MoreRoomInfoActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView name = info.findViewById(R.id.moreRoomInfoName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("Classic Double Room", name.getText().toString());
        // The details view puts one fact about the room on each line, separated by newlines.
        assertEquals("Sleeps 2\nFree WiFi\nRain shower", ((TextView) info.findViewById(R.id.moreRoomInfoDetails)).getText().toString());
    }

    @Test
    public void aRoomOfTheAllRoomsPageOpensItsInformation() throws Exception {
        AllRoomsActivity allRooms = Robolectric.buildActivity(AllRoomsActivity.class, pageIntent(AllRoomsActivity.class)).setup().get();
        LinearLayout list = allRooms.findViewById(R.id.allRoomsList);
        // Two rows are expected for this property; index 1 is the second, whose intent carries the
        // name Junior Suite.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();

        Intent info = shadowOf(allRooms).getNextStartedActivity();
        assertEquals(MoreRoomInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Junior Suite", info.getStringExtra("ROOM_NAME"));
        // The property parameters are passed on to the info page as a parcelable, still with id
        // 245510.
        assertEquals(245510L, info.<PropertyDetailsPageParams>getParcelableExtra("PDP_INPUT_PARAMS").getPropertyId());
    }
}
