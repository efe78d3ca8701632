/*
 * Robolectric tests that build the whole home activity and inspect the recent hotels module it
 * places itself, instead of adding one by hand. A server started once per class answers every
 * request, and its URL is published through a system property. One test points that property at an
 * extra path to make the request fail, then restores it. Signing in means storing a session cookie
 * for the server's URI and initializing the user session before the activity is built. The
 * per-test teardown signs out and empties the cookie store. The shared helper polls until the
 * module reports itself loaded and returns its item list.
 */
package com.norbevia.android.presentation.homepage.modules.recenthotels.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity;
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
 * The recent hotels module, as the home screen places it: a signed-in user sees the hotels she
 * viewed last, latest first, from the server (a tap opens one); a signed-out user has none, and
 * the module hides, as it does when the server's answer fails. Each way it reports itself loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentHotelsModuleFragmentTest {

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
        // This runs after every test in any order, so the signed-out and failing tests never
        // inherit the user or cookie of the signed-in one.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void signedInUserSeesTheHotelsSheViewedLast() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        // Path "/" makes the cookie match every path on the server's host, and version 0 makes it
        // a plain Netscape-style cookie.
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Installing the app's cookie manager as the JVM-wide default lets any HTTP code that
        // consults CookieHandler send the stored cookie.
        CookieHandler.setDefault(app.cookieManager());
        // The session is initialized only after the cookie is stored and the handler installed,
        // and before the home activity exists.
        app.userService().getSession().initialize();

        LinearLayout items = hotelsOnHomeScreen();

        assertEquals(View.VISIBLE, items.getVisibility());
        // Two rows in this order: child 0 is the hotel viewed last.
        assertEquals(2, items.getChildCount());
        assertEquals("Gran Via Palace, Madrid", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("Old Town Suites, Porto", ((TextView) items.getChildAt(1)).getText().toString());

        // A tap on a hotel opens its page.
        items.getChildAt(0).performClick();
        // The items' context is the hosting home activity, whose shadow records the activity the
        // tap started.
        Intent details = shadowOf((Activity) items.getContext()).getNextStartedActivity();
        assertEquals(PDPActivity.class.getName(), details.getComponent().getClassName());
        // The property ID travels inside the parcelable params stored under the PDP_INPUT_PARAMS
        // extra.
        assertEquals(410087L, details.<PropertyDetailsPageParams>getParcelableExtra("PDP_INPUT_PARAMS").getPropertyId());
    }

    @Test
    public void signedOutUserHasNone() throws Exception {
        LinearLayout items = hotelsOnHomeScreen();

        assertEquals(View.GONE, items.getVisibility());
        assertEquals(0, items.getChildCount());
    }

    @Test
    public void failedRequestHidesTheModule() throws Exception {
        // Every request built from the base URL now goes under this extra path, which the test
        // expects to fail.
        System.setProperty("norbevia.server.url", server.getUrl() + "/gone");
        try {
            LinearLayout items = hotelsOnHomeScreen();

            assertEquals(View.GONE, items.getVisibility());
            assertEquals(0, items.getChildCount());
        } finally {
            // Restoring the URL in finally means a failed assertion cannot leave later tests on
            // the failing address.
            System.setProperty("norbevia.server.url", server.getUrl());
        }
    }

    private LinearLayout hotelsOnHomeScreen() throws InterruptedException {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // One idle runs whatever the activity's setup posted to the main looper before the
        // fragment is looked up in its container.
        shadowOf(Looper.getMainLooper()).idle();
        RecentHotelsModuleFragment module = (RecentHotelsModuleFragment)
                home.getSupportFragmentManager().findFragmentById(R.id.recentHotelsModuleContainer);
        // Polls every 20 ms for at most 15 seconds. The sleep is the for-update clause, so each
        // round idles and checks first, and a met condition exits without sleeping.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(home.getLoadingModules().get("RECENT_HOTELS"))) {
                break;
            }
        }
        // Running out of time ends the loop silently; this assertion turns that case into a
        // failure.
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("RECENT_HOTELS"));
        return module.getView().findViewById(R.id.recentHotelsItems);
    }
}
