package com.norbevia.android.modules.tablet.reservation.list.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.tablet.common.actionbar.account.presenter.fragment.TabletAccountActionBarFragment;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.model.common.user.dao.UserContextBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * The tablet reservations screen lists the signed-in user's reservations in a tab per state.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletReservationListActivityTest {

    @After
    public void tearDown() {
        UserContextService.setDefaultUserContextService(null);
    }

    @Test
    public void listsTheSignedInUsersReservationsByState() {
        final UserContextBean alice = new UserContextBean();
        alice.setEmail("alice@example.com");
        alice.setInformalSalutation("Alice");
        UserContextService.setDefaultUserContextService(new UserContextService() {
            @Override public UserContextBean getRemoteUserContextBean() { return alice; }
            @Override public UserContextBean getStoredUserContextBean(Context context) { return alice; }
            @Override public void setRemoteUserContextBean(UserContextBean bean) { }
            @Override public void setStoredUserContextBean(UserContextBean bean, Context context) { }
        });
        ReservationFormSuccessRemoteResult result = new ReservationFormSuccessRemoteResult();
        result.setReservationUpcoming(Arrays.asList(reservation("7231102", "Harbour View Hotel", 1912204800000L),
                reservation("7231077", "Old Town Suites", 1907366400000L)));
        result.setReservationCompleted(Collections.singletonList(reservation("7231001", "Harbour View Hotel", 1740873600000L)));
        // The screen binds its request service, as Android would do it for the declared service.
        HotelsSpiceService spiceService = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HotelsSpiceService.class), spiceService.onBind(new Intent()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabletReservationListActivity.class);
        intent.putExtra(IntentExtraKey.TABLET_RESERVATION_RESULT.getKey(), result);

        TabletReservationListActivity screen = Robolectric.buildActivity(TabletReservationListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ActionBar actionBar = screen.getActionBar();
        assertEquals(2, actionBar.getTabCount());
        assertEquals("Upcoming (2)", actionBar.getTabAt(0).getText().toString());
        assertEquals("Completed (1)", actionBar.getTabAt(1).getText().toString());
        ViewGroup lists = (ViewGroup) screen.findViewById(com.norbevia.android.R.id.tab_res_lis_p_reservationlist_left_container);
        assertEquals(1, lists.getChildCount());
        ListView upcoming = (ListView) lists.getChildAt(0);
        assertEquals(2, upcoming.getAdapter().getCount());
        assertEquals("Old Town Suites", ((Reservation) upcoming.getAdapter().getItem(0)).getHotelName());
        assertEquals("Harbour View Hotel", ((Reservation) upcoming.getAdapter().getItem(1)).getHotelName());
        assertNotNull(screen.getFragmentManager().findFragmentByTag(TabletAccountActionBarFragment.class.getSimpleName()));
    }

    private static Reservation reservation(String id, String hotelName, long checkIn) {
        Reservation reservation = new Reservation();
        reservation.setItineraryId(id);
        reservation.setConfirmationId(id);
        reservation.setHotelId(id);
        reservation.setHotelName(hotelName);
        reservation.setLocation("Lisbon");
        reservation.setCheckInDate(checkIn);
        reservation.setCheckIn("check-in");
        reservation.setCheckOut("check-out");
        reservation.setState(checkIn < 1800000000000L ? ReservationState.COMPLETED : ReservationState.UPCOMING);
        return reservation;
    }
}
