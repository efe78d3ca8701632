/*
 * One Robolectric test of the recent searches module that the home screen places itself. A session
 * cookie for a per-class server is stored, and the user session is initialized before the home
 * activity is built. The test polls the activity for the list, checks both rows and the loaded
 * flag, then taps the first row. It reads back the search carried by the results page that the tap
 * starts.
 */
package com.norbevia.android.presentation.homepage.modules.recentsearches.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.search.result.router.SearchResultPageActivity;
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
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.net.URI;

/**
 * The recent searches module of a signed-in user: her two latest searches from the server, latest
 * first; a tap on one makes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentSearchesModuleFragmentTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Requests from the app go to this URL for as long as the class runs.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void signedInUserSeesHerTwoLatestSearches() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        // The cookie is bound to the server's own URI, so it belongs to that host and port.
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Installing the app's cookie manager as the JVM-wide default lets any HTTP code that
        // consults CookieHandler send the cookie.
        CookieHandler.setDefault(app.cookieManager());
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout list = null;
        // The list can be null until the module's view exists, and empty until the searches
        // arrive, so both count as not ready. The loop polls every 20 ms for up to 15 seconds.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            list = home.findViewById(R.id.recentSearchesList);
            if (list != null && list.getChildCount() > 0) {
                break;
            }
        }

        assertEquals(2, list.getChildCount());
        // Each row reads destination, check-in to check-out dates, then adults. Child 0 is the
        // latest search.
        assertEquals("Madrid, 2030-07-20 to 2030-07-21, 1 adults", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Porto, 2030-06-12 to 2030-06-15, 2 adults", ((TextView) list.getChildAt(1)).getText().toString());
        assertTrue(list.isShown());
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("RECENT_SEARCHES"));

        // A tap on a search makes it again: the results page opens on its destination, dates and guests.
        shadowOf(home).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultPageActivity.class.getName(), results.getComponent().getClassName());
        SearchModel search = results.getParcelableExtra("SEARCH_MODEL_EXTRA_KEY");
        assertEquals("Madrid", search.getDestinationData().getDestinationName());
        // Locale.US keeps the digits and pattern fixed. The date is formatted in the JVM's default
        // time zone.
        assertEquals("2030-07-20", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(search.getCheckInDate()));
        // Only the first room's adult count is checked.
        assertEquals(1, search.getRooms().get(0).getNumberOfAdults());
    }
}
