/*
 * Signs a user in against the stub server, builds a home screen and adds one travel guide module
 * fragment of the module type under test, then polls until the module's asynchronous load settles.
 * The signIn helper must run before the activity is built so that the module's requests carry the
 * session. tearDown clears both the user and the cookies so that no test starts signed in. Each
 * wait loop idles the main looper every 20 ms for at most 15 seconds and stops early once the
 * expected state shows. On timeout it falls through, and the assertions report the state that was
 * reached.
 */
package com.norbevia.android.presentation.homepage.modules.travelguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.homepage.modules.ModuleType;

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
 * The upcoming travel guide module, hosted in the home screen: a signed-in user whose one upcoming
 * stay is in Porto (a city with a guide) sees the card of Porto, and a tap opens the travel guide
 * hub for that booking; the current-trip card of the same user, who has no stay under way, hides.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuideModuleFragmentTest {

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
        // The user and the cookie store are shared across tests through the app component, so both
        // are reset and the next test starts with no user and no session cookie.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    private void signIn() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        // Stored for the stub server's URI with path "/" and version 0 so that it goes with every
        // request to that server; the app's cookie manager then becomes the default CookieHandler
        // so platform HTTP connections use that store.
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        app.userService().getSession().initialize();
    }

    @Test
    public void showsTheGuideOfTheUpcomingStayAndOpensTheHub() throws Exception {
        signIn();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TravelGuideModuleFragment module = TravelGuideModuleFragment.newInstance(ModuleType.UPCOMING_TRAVEL_GUIDE);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        TextView city = module.getView().findViewById(R.id.travelGuideCity);
        // The first pass idles without sleeping; every later pass first sleeps 20 ms in the loop's
        // update step.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The loop waits for both the city and the loading flag, so neither assertion below
            // runs on a partial load; contentEquals compares the TextView's CharSequence without
            // converting it.
            if ("Porto".contentEquals(city.getText()) && Boolean.TRUE.equals(home.getLoadingModules().get("UPCOMING_TRAVEL_GUIDE"))) {
                break;
            }
        }

        assertEquals("Porto", city.getText().toString());
        assertEquals(View.VISIBLE, module.getView().getVisibility());

        // The tap goes to the module's root view, not to a child, and the hub is identified by its
        // class name as a string.
        module.getView().performClick();
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubActivity", hub.getComponent().getClassName());
        // The booking travels as a serializable ReservationDetails extra under the
        // TRIP_DETAILS_MODEL key; its confirmation number ties the hub to the upcoming Porto stay
        // served by the stub server.
        assertEquals("OT-88120", ((ReservationDetails) hub.getSerializableExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey())).getConfirmationNo());
    }

    @Test
    public void theCurrentTripCardHidesWhenNoStayIsUnderWay() throws Exception {
        signIn();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        TravelGuideModuleFragment module = TravelGuideModuleFragment.newInstance(ModuleType.CURRENT_TRAVEL_GUIDE);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        // Waits only for GONE; if the module never hides, the assertion after the loop fails with
        // the visibility it reached.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (module.getView().getVisibility() == View.GONE) {
                break;
            }
        }

        assertEquals(View.GONE, module.getView().getVisibility());
        // The city text is still empty, so no guide data was bound to the hidden card.
        assertEquals("", ((TextView) module.getView().findViewById(R.id.travelGuideCity)).getText().toString());
    }
}
