/*
 * Checks the tablet reservations screen against a result handed in through its starting intent, so
 * no server is involved. Before each test a fixed user-context service is installed as the
 * default, so the screen sees a signed-in user, and it is removed again after the test. start
 * binds the request service by hand, launches the screen fully set up and idles the main looper.
 * reservation builds plain reservations whose state follows their check-in time. The tests read
 * the action bar tabs, the left list container and the framework fragment manager.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.NoReservationsFragment;
import com.norbevia.android.modules.tablet.reservation.list.presenter.fragment.ReservationDetailsFragment;
import com.norbevia.android.modules.tablet.common.actionbar.account.presenter.fragment.TabletAccountActionBarFragment;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.model.common.user.dao.UserContextBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.Collections;

/**
 * The tablet reservations screen lists the signed-in user's reservations in a tab per state; with
 * none, its one empty tab leaves the placeholder in the details pane.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletReservationListActivityTest {

    @Before
    public void signInAlice() {
        // One bean serves as both the remote and the stored user context.
        final UserContextBean alice = new UserContextBean();
        alice.setEmail("alice@example.com");
        alice.setInformalSalutation("Alice");
        // The service returns the same bean from both getters and ignores writes, so nothing the
        // screen does can replace the user during a test.
        UserContextService.setDefaultUserContextService(new UserContextService() {
            @Override public UserContextBean getRemoteUserContextBean() { return alice; }
            @Override public UserContextBean getStoredUserContextBean(Context context) { return alice; }
            @Override public void setRemoteUserContextBean(UserContextBean bean) { }
            @Override public void setStoredUserContextBean(UserContextBean bean, Context context) { }
        });
    }

    @After
    public void tearDown() {
        // Putting back null after each test keeps this service from reaching later tests in the
        // same process.
        UserContextService.setDefaultUserContextService(null);
    }

    @Test
    public void listsTheSignedInUsersReservationsByState() {
        ReservationFormSuccessRemoteResult result = new ReservationFormSuccessRemoteResult();
        // The upcoming reservations are given with the later check-in first. The assertions below
        // expect the earlier check-in (1907366400000) to be listed before the later one
        // (1912204800000), so the screen orders by check-in instead of keeping the input order.
        result.setReservationUpcoming(Arrays.asList(reservation("7231102", "Harbour View Hotel", 1912204800000L),
                reservation("7231077", "Old Town Suites", 1907366400000L)));
        // No cancelled list is set, and the test expects just two tabs, one for each state that
        // has reservations.
        result.setReservationCompleted(Collections.singletonList(reservation("7231001", "Harbour View Hotel", 1740873600000L)));
        TabletReservationListActivity screen = start(result);

        ActionBar actionBar = screen.getActionBar();
        assertEquals(2, actionBar.getTabCount());
        assertEquals("Upcoming (2)", actionBar.getTabAt(0).getText().toString());
        assertEquals("Completed (1)", actionBar.getTabAt(1).getText().toString());
        // Only the selected tab's list sits in the left container, hence one child even with two
        // tabs.
        ViewGroup lists = (ViewGroup) screen.findViewById(com.norbevia.android.R.id.tab_res_lis_p_reservationlist_left_container);
        assertEquals(1, lists.getChildCount());
        ListView upcoming = (ListView) lists.getChildAt(0);
        assertEquals(2, upcoming.getAdapter().getCount());
        assertEquals("Old Town Suites", ((Reservation) upcoming.getAdapter().getItem(0)).getHotelName());
        assertEquals("Harbour View Hotel", ((Reservation) upcoming.getAdapter().getItem(1)).getHotelName());
        // The account fragment is looked up with its simple class name as the tag.
        assertNotNull(screen.getFragmentManager().findFragmentByTag(TabletAccountActionBarFragment.class.getSimpleName()));
    }

    @Test
    public void withNoReservationsTheUpcomingTabIsEmptyAndThePlaceholderShows() {
        ReservationFormSuccessRemoteResult result = new ReservationFormSuccessRemoteResult();
        // All three states are empty here, yet one tab remains: Upcoming, with a count of 0.
        result.setReservationUpcoming(Collections.<Reservation>emptyList());
        result.setReservationCompleted(Collections.<Reservation>emptyList());
        result.setReservationCancelled(Collections.<Reservation>emptyList());
        TabletReservationListActivity screen = start(result);

        assertEquals(1, screen.getActionBar().getTabCount());
        assertEquals("Upcoming (0)", screen.getActionBar().getTabAt(0).getText().toString());
        // With no reservation to show, the placeholder fragment is visible and no details fragment
        // was added at all; both are looked up by full class name, unlike the account fragment.
        assertTrue(screen.getFragmentManager().findFragmentByTag(NoReservationsFragment.class.getName()).isVisible());
        assertNull(screen.getFragmentManager().findFragmentByTag(ReservationDetailsFragment.class.getName()));
    }

    @Test
    public void callUsShowsThePopupWithTheNumbersAndATapBesideItClosesIt() {
        ReservationFormSuccessRemoteResult result = new ReservationFormSuccessRemoteResult();
        result.setReservationUpcoming(Collections.<Reservation>emptyList());
        TabletReservationListActivity screen = start(result);

        // The menu item is passed straight to onOptionsItemSelected without any real menu, and
        // idling lets the popup attach.
        screen.onOptionsItemSelected(new RoboMenuItem(com.norbevia.android.R.id.tab_actionbar_call_us));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0800 555 0199 (toll free)", text(screen, com.norbevia.android.R.id.call_us_toll_free));
        assertEquals("+1 212 555 0100", text(screen, com.norbevia.android.R.id.call_us_from_abroad));
        assertEquals("Calls cost 5 cents a minute.\nOpen 8am to 8pm.", text(screen, com.norbevia.android.R.id.call_us_open_hours));
        // A click on the view behind the popup must close it; afterwards the popup's number field
        // is no longer in the screen's hierarchy, so findViewById returns null.
        screen.findViewById(com.norbevia.android.R.id.tab_ser_for_p_searchforminputdialog_outside).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.findViewById(com.norbevia.android.R.id.call_us_toll_free));
    }

    /**
     * Fails with a NullPointerException if the id is not found on screen, or with a
     * ClassCastException if the view is not a TextView.
     */
    private static String text(TabletReservationListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static TabletReservationListActivity start(ReservationFormSuccessRemoteResult result) {
        // The screen binds its request service, as Android would do it for the declared service.
        HotelsSpiceService spiceService = Robolectric.buildService(HotelsSpiceService.class).create().get();
        // The binder of a service created here is registered under the service's component name,
        // so the screen's bindService connects to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HotelsSpiceService.class), spiceService.onBind(new Intent()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabletReservationListActivity.class);
        // The result is put in as an extra under the tablet reservation key, and the tests rely on
        // it alone for the reservations shown.
        intent.putExtra(IntentExtraKey.TABLET_RESERVATION_RESULT.getKey(), result);
        // setup runs create, start, post-create, resume and visible, and the idle that follows
        // runs any work the screen posts while starting.
        TabletReservationListActivity screen = Robolectric.buildActivity(TabletReservationListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Reservation reservation(String id, String hotelName, long checkIn) {
        Reservation reservation = new Reservation();
        // One id fills the itinerary, confirmation and hotel id alike.
        reservation.setItineraryId(id);
        reservation.setConfirmationId(id);
        reservation.setHotelId(id);
        reservation.setHotelName(hotelName);
        reservation.setLocation("Lisbon");
        reservation.setCheckInDate(checkIn);
        reservation.setCheckIn("check-in");
        reservation.setCheckOut("check-out");
        // Check-ins below 1800000000000 ms count as completed: 1740873600000 gives COMPLETED,
        // while 1907366400000 and 1912204800000 give UPCOMING.
        reservation.setState(checkIn < 1800000000000L ? ReservationState.COMPLETED : ReservationState.UPCOMING);
        return reservation;
    }
}
