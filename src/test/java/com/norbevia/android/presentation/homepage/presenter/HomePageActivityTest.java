package com.norbevia.android.presentation.homepage.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationSignInActivity;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;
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

/**
 * The home screen of a signed-in user: its reservations module gets her bookings from the
 * reservations server, split by today into upcoming, completed and cancelled. Its nav bar and search
 * bar lead to the other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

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
    public void signedInUserGetsHerReservationsFromTheServer() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ReservationResult reservations = null;
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            reservations = home.moduleAdapter.getReservations();
            if (reservations != null && !reservations.isFromCache()) {
                break;
            }
        }

        assertNotNull(reservations);
        assertEquals(false, reservations.isFromCache());
        assertEquals(1, reservations.getReservationUpcoming().size());
        assertEquals("Old Town Suites", reservations.getReservationUpcoming().get(0).getHotelName());
        assertEquals("7231001", reservations.getReservationCompleted().get(0).getItineraryId());
        assertEquals("7231102", reservations.getReservationCancelled().get(0).getItineraryId());
    }

    /**
     * The launch screen stores the version that the platform requires; above the installed one
     * (2.4), the home screen closes itself when it starts.
     */
    @Test
    public void requiredVersionAboveInstalledClosesHomeScreen() {
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        PreferenceService.getInstance().putString(PreferenceService.PreferenceKey.NATIVE_APPLICATION_REQUIRED_APP_VERSION, "2.10");

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();

        assertTrue(home.isFinishing());
    }

    /**
     * The home screen's nav bar marks the home item; for a signed-out user Search opens the search
     * form and My bookings the screen where she signs in or finds a booking, and the search bar
     * opens the form too.
     */
    @Test
    public void navBarItemsOpenTheirScreens() {
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.sf__action_home).isSelected());
        assertFalse(home.findViewById(R.id.sf__action_search).isSelected());
        shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.sf__action_search).performClick();
        assertEquals(SearchFormActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.sf__action_my_bookings).performClick();
        assertEquals(ReservationSignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.homePageSearchBar).performClick();
        assertEquals(SearchFormActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A tap on a nav bar item goes to analytics through the nav bar's aspect.
     */
    @Test
    public void aNavItemTapIsReported() {
        java.util.Map<String, String> reported = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication())
                .reportingService().getValues();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        reported.remove("Nav bar");

        home.findViewById(R.id.sf__action_saved).performClick();
        assertEquals("item selected", reported.get("Nav bar"));
    }
}
