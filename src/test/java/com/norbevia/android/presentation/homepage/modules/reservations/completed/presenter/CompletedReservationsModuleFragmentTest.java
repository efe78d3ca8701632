/*
 * One Robolectric test of the completed reservations module. It signs a user in with a session
 * cookie stored for a per-class server before initializing the session, builds the home activity,
 * and adds a fresh module fragment. It then polls the main looper until the module has a card and
 * has also reported itself loaded. The card's text and the loaded entry are checked together.
 * Teardown signs out and clears cookies after the test.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.completed.presenter;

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
 * The completed reservations module, hosted in the home screen: a signed-in user's stay that the
 * reservations server counts as completed shows as its one card, and the module reports itself
 * loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CompletedReservationsModuleFragmentTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // The app reads the server address from this property, so it must be set before any
        // activity is built.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Resetting the user and cookies keeps this test's session out of any later test in the
        // same process.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void showsTheCompletedStay() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes a plain Netscape-style cookie, and path "/" covers every path on the
        // server's host.
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // The app's cookie manager becomes the JVM-wide default, so HTTP code that consults
        // CookieHandler sends the cookie.
        CookieHandler.setDefault(app.cookieManager());
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        CompletedReservationsModuleFragment module = CompletedReservationsModuleFragment.newInstance();
        // commitNow creates the fragment's view before returning, so the card container can be
        // looked up on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        LinearLayout cards = module.getView().findViewById(R.id.completedReservationsCards);
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both conditions must hold to leave early, since a card can show before the loaded
            // entry is set or the other way round. The loop waits up to 15 seconds in 20 ms steps.
            if (cards.getChildCount() > 0 && Boolean.TRUE.equals(home.getLoadingModules().get("COMPLETED_RESERVATIONS"))) {
                break;
            }
        }

        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals(1, cards.getChildCount());
        // Each card here is a TextView holding the hotel name.
        assertEquals("Harbour View Hotel", ((TextView) cards.getChildAt(0)).getText().toString());
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("COMPLETED_RESERVATIONS"));
    }
}
