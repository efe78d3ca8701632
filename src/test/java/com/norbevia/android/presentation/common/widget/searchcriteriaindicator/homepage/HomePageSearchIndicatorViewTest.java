/*
 * Signs a user in by storing a session cookie for the local server in the app's cookie manager and
 * initialising the user session, then opens the home screen. The search bar fills from the server
 * asynchronously, so the test polls until its destination text appears. It then checks the
 * destination, the dates and the adult count.
 */
package com.norbevia.android.presentation.common.widget.searchcriteriaindicator.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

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
 * The home screen's search bar shows a signed-in user's last search: its destination, dates and
 * adults.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageSearchIndicatorViewTest {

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

    @Test
    public void theSearchBarShowsTheLastSearch() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes this a plain Netscape-style cookie, and path / sends it with every
        // request to the server's URI.
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Installing the manager as the JVM's default CookieHandler lets HTTP clients that use the
        // default send the session cookie.
        CookieHandler.setDefault(app.cookieManager());
        // The cookie is stored and installed first, then the session is initialised, and only then
        // is the home screen built.
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        HomePageSearchIndicatorView bar = home.findViewById(R.id.homePageSearchBar);
        // Waits up to 15 seconds, idling the main looper every 20 ms, until the destination field
        // has text.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && bar.getDestination().getText().length() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Madrid", bar.getDestination().getText().toString());
        TextView dates = bar.findViewById(R.id.checkin_checkout_text);
        assertEquals(View.VISIBLE, dates.getVisibility());
        assertTrue(dates.getText().toString().contains("2030"));
        assertEquals("1", ((TextView) bar.findViewById(R.id.persons_text)).getText().toString());
    }
}
