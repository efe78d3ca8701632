package com.norbevia.android.modules.trips.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.reservation.list.loader.LoadMode;
import com.norbevia.android.modules.reservation.list.loader.ReservationListLoader;
import com.norbevia.android.modules.reservation.list.loader.listener.ReservationResultListener;
import com.norbevia.android.modules.trips.list.adapter.UpcomingTripsPagerAdapter;
import com.norbevia.android.modules.trips.list.model.ReservationCardViewModelsContainer;
import com.norbevia.android.modules.trips.list.model.ReservationManipulationChain;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;

/**
 * The trips list shows the signed-in user's trips from the start server, a page for the upcoming,
 * completed and cancelled ones. The screen is a support-library (appcompat-v7) activity, which
 * can't be created under Robolectric here (as CHPMenuActivityTest says), so the screen is only
 * attached and hosts its remote load and its pages as it does when it runs. Without a session the
 * load fails with the server's error.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsListActivityTest {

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

    @After
    public void tearDown() {
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void theSignedInUserSeesHerTrips() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        TripsListActivity trips = Robolectric.buildActivity(TripsListActivity.class).get();

        final ReservationResult[] loaded = new ReservationResult[1];
        new ReservationListLoader(trips).load(new ReservationResultListener() {
            @Override
            public void onReservationsLoaded(ReservationResult result) {
                loaded[0] = result;
            }

            @Override
            public void onReservationFormResult(ReservationFormResult result) {
                throw new AssertionError("The load failed: " + result.getErrors());
            }
        }, LoadMode.FORCE_REMOTE);
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && loaded[0] == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(loaded[0]);

        ReservationCardViewModelsContainer container = new ReservationManipulationChain().manipulate(loaded[0]);
        UpcomingTripsPagerAdapter pages = new UpcomingTripsPagerAdapter(trips, container, new ReservationCardViewModelsContainer());
        assertEquals("Old Town Suites", hotels(pages, 0));
        assertEquals("Harbour View Hotel", hotels(pages, 1));
        assertEquals("Harbour View Hotel", hotels(pages, 2));
        assertEquals("Upcoming", pages.getPageTitle(0).toString());
    }

    @Test
    public void withoutSessionTheLoadFailsWithTheServersError() throws Exception {
        CookieHandler.setDefault(AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager());
        final ReservationFormResult[] failed = new ReservationFormResult[1];
        new ReservationListLoader(RuntimeEnvironment.getApplication()).load(new ReservationResultListener() {
            @Override
            public void onReservationsLoaded(ReservationResult result) {
                throw new AssertionError("Loaded without a session");
            }

            @Override
            public void onReservationFormResult(ReservationFormResult result) {
                failed[0] = result;
            }
        }, LoadMode.FORCE_REMOTE);
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && failed[0] == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(failed[0]);
        assertEquals(Collections.singletonList(ReservationFormErrorCode.AUTO_SIGNIN_ERROR), failed[0].getErrors());
    }

    private static String hotels(UpcomingTripsPagerAdapter pages, int position) {
        View page = (View) pages.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), position);
        LinearLayout rows = (LinearLayout) page.findViewById(R.id.trp_lis_p_page_rows);
        StringBuilder hotels = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            hotels.append(i > 0 ? ", " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.trp_lis_p_row_hotel)).getText());
        }
        return hotels.toString();
    }
}
