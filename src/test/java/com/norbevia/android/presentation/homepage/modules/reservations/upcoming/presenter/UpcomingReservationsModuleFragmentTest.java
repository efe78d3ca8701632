/*
 * One Robolectric test of the upcoming reservations module. It signs a user in through a session
 * cookie stored for a per-class server before initializing the session, builds the home activity,
 * and adds a fresh module fragment. It polls until the card container is visible and holds a card.
 * It then expects exactly one card, showing the hotel name. Teardown clears cookies after the
 * test.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.upcoming.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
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
 * The upcoming reservations module, hosted in the home screen: a signed-in user's module shows one
 * card per upcoming stay from the reservations server (not her cancelled or completed ones).
 */
@RunWith(RobolectricTestRunner.class)
public class UpcomingReservationsModuleFragmentTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // The app sends its requests to this URL for as long as the class runs.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Clearing cookies after the test keeps its session cookie out of later tests.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void signedInUserSeesHerUpcomingStays() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes a plain Netscape-style cookie, and path "/" covers every path on the
        // server's host.
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        // The session is initialized after the cookie is stored and the handler installed, before
        // the home activity is built.
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        UpcomingReservationsModuleFragment module = UpcomingReservationsModuleFragment.newInstance();
        // commitNow creates the view before returning, so the card container can be looked up at
        // once.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        LinearLayout cards = module.getView().findViewById(R.id.upcomingReservationsCards);
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Visibility and content are both required, so the loop does not stop on a container
            // that is filled but still hidden. It polls every 20 ms for up to 15 seconds.
            if (cards.getVisibility() == View.VISIBLE && cards.getChildCount() > 0) {
                break;
            }
        }

        assertEquals(View.VISIBLE, cards.getVisibility());
        // Exactly one card: the loop stopped at the first card, so this also checks that no other
        // card arrived.
        assertEquals(1, cards.getChildCount());
        assertEquals("Old Town Suites", ((TextView) cards.getChildAt(0)).getText().toString());
    }
}
