/*
 * Drives the reservation details activity against the start server shared through
 * ReservationSubpageTest by clicking hero card rows and reading the intent Robolectric recorded as
 * the next started activity. Each test first calls open, which builds the page with a session
 * cookie for the stay and waits until the directions row is visible, so clicks land on a loaded
 * card. The app's reporting service map holds the latest "Event", so each event assertion follows
 * its click directly. Subpages started by a click are built from the recorded intent to check what
 * they load.
 */
package com.norbevia.android.presentation.reservationdetails.cards.hero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.ReservationSubpageTest;
import com.norbevia.android.presentation.reservationdetails.subpage.checkininstructions.router.CheckInInstructionsActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.map.ReservationDetailsMapSubpageActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.roomselect.RoomSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * The signed-in user's stay OT-88120 on the reservation details page: the hero card's check-in
 * instructions and directions open their subpages on the stay, its call dials the hotel, each
 * reported; the cancel row of her two-room stay opens the room picker.
 */
@RunWith(RobolectricTestRunner.class)
public class HeroCardTest extends ReservationSubpageTest {

    @Test
    public void checkInInstructionsAndDirectionsOpenTheirSubpagesOnTheStay() throws Exception {
        ReservationDetailsActivity details = open();
        Map<String, String> reported = app().reportingService().getValues();

        details.findViewById(R.id.reservationDetailsCheckInInstructions).performClick();
        assertEquals("reservation details: check-in/out instructions", reported.get("Event"));
        // getNextStartedActivity removes the intent it returns, so the directions click below is
        // checked against its own intent and not this one.
        assertEquals(CheckInInstructionsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        details.findViewById(R.id.reservationDetailsDirections).performClick();
        assertEquals("reservation details: directions", reported.get("Event"));
        Intent map = shadowOf(details).getNextStartedActivity();
        // Building the map subpage from the intent the directions click recorded shows that the
        // intent carries the stay; setup runs create, start and resume.
        ReservationDetailsMapSubpageActivity page = Robolectric.buildActivity(ReservationDetailsMapSubpageActivity.class, map).setup().get();
        TextView hotelPosition = page.findViewById(R.id.map_subpage_hotel_position);
        // The hotel position fills in only after the server answers, so the looper runs until it
        // has text before the hotel name is read.
        idleUntil(() -> hotelPosition.getText().length() > 0);
        assertEquals("Old Town Suites", ((TextView) page.findViewById(R.id.map_subpage_hotel_name)).getText().toString());
    }

    @Test
    public void callDialsTheHotel() throws Exception {
        ReservationDetailsActivity details = open();

        details.findViewById(R.id.reservationDetailsCall).performClick();

        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // getSchemeSpecificPart returns the decoded part after "tel:", so the plus sign and spaces
        // compare as written.
        assertEquals("+351 22 000 5678", dial.getData().getSchemeSpecificPart());
        assertEquals("reservation details: call", app().reportingService().getValues().get("Event"));
    }

    @Test
    public void cancellingTheTwoRoomStayPicksARoom() throws Exception {
        ReservationDetailsActivity details = open();

        details.findViewById(R.id.reservationDetailsCancel).performClick();

        // A stay with two rooms makes cancel open the room picker first; the child count check
        // below confirms the two rooms.
        Intent picker = shadowOf(details).getNextStartedActivity();
        assertEquals(RoomSelectActivity.class.getName(), picker.getComponent().getClassName());
        RoomSelectActivity rooms = Robolectric.buildActivity(RoomSelectActivity.class, picker).setup().get();
        LinearLayout list = rooms.findViewById(R.id.roomSelectList);
        // The looper runs until the first row appears and the count is read once, so both rooms
        // must be added in the same pass.
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
    }

    /** The details page of the stay, opened from the app (not its task's root), once its rows show. */
    private static ReservationDetailsActivity open() throws Exception {
        ActivityController<ReservationDetailsActivity> controller = Robolectric.buildActivity(ReservationDetailsActivity.class,
                stayIntent(ReservationDetailsActivity.class, "s-4711"));
        // Set on the activity before setup, so anything that checks task root during create
        // already sees false.
        shadowOf(controller.get()).setIsTaskRoot(false);
        ReservationDetailsActivity details = controller.setup().get();
        View directions = details.findViewById(R.id.reservationDetailsDirections);
        // The directions row becomes visible only after the details load, so every test starts
        // from a filled card.
        idleUntil(() -> directions.getVisibility() == View.VISIBLE);
        return details;
    }
}
