/*
 * Robolectric tests of the slim reservation module, which the home screen places itself. The
 * signed-in test stores a session cookie for a per-class server and initializes the session before
 * building the home activity. It then polls the activity for the module's hotel text. The
 * signed-out test builds the activity without a session, runs one main looper pass, and expects
 * the module's view to be missing. Teardown clears the cookie store after each test.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.slim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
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
 * The slim reservation module: a signed-in user's home screen shows her next stay from the
 * reservations server; a signed-out user's home screen has no such module.
 */
@RunWith(RobolectricTestRunner.class)
public class SlimReservationModuleFragmentTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // The app is pointed at this server for the whole class.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Clearing cookies after each test keeps the stored session cookie from reaching the next
        // one.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void signedInUserSeesHerNextStay() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes a plain Netscape-style cookie, and path "/" covers every path on the
        // server's host.
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        // The session is initialized after the cookie and handler are in place and before the home
        // activity exists.
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TextView hotel = null;
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The view can be missing until the module is laid out, or hidden and empty before the
            // reservation arrives. The loop ends on the first round where it is shown with text,
            // or after 15 seconds.
            hotel = home.findViewById(R.id.slimReservationHotel);
            if (hotel != null && hotel.isShown() && hotel.getText().length() > 0) {
                break;
            }
        }

        assertEquals("Old Town Suites", hotel.getText().toString());
        assertTrue(hotel.isShown());
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("SLIM_RESERVATION"));
    }

    @Test
    public void signedOutUserHasNoReservationModule() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // One idle runs what setup posted to the main looper. With no session, the home screen is
        // expected to place no slim module, so the lookup finds nothing.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(home.findViewById(R.id.slimReservationHotel));
    }
}
