/*
 * A Robolectric test signs a user in by cookie and session, hosts the rewards module in a home
 * screen, and polls until both its tier text and its loaded mark are present or 15 s pass. The
 * server runs for the whole class, while the session and cookies are reset after each test so no
 * user stays signed in. The checks then cover the tier, the nights count, the hidden join button
 * and the module's visibility.
 */
package com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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
 * The rewards module on the home screen, for a signed-in user: it shows her tier and the nights of
 * her stays checked out (the start server's /rewards), hides the join button, and reports itself
 * loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class HcomRewardsModuleFragmentTest {

    /**
     * Shared by the class; it is started before any home screen is built.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed and the address actually used is read back with getUrl.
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
        // Signs the user out and drops the cookies after each test; the server runs until the
        // class ends.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void showsTheSignedInUsersRewards() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // A version 0 cookie goes out as a plain name=value pair. It is stored for the server's
        // URI, and the manager becomes the JVM default handler so that java.net requests carry it.
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        // Runs after the cookie is stored and before the home screen is built, so the session is
        // set up while the cookie is in place.
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        HcomRewardsModuleFragment module = HcomRewardsModuleFragment.newInstance();
        // commitNow attaches the fragment at once, so its view can be searched on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        TextView tier = module.getView().findViewById(R.id.rewardsTier);
        // Each 20 ms pass idles the main looper so that posted results reach the views.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Waits for both the tier text and the HCOM_REWARDS mark, since either one can come
            // first.
            if (tier.getText().length() > 0 && Boolean.TRUE.equals(home.getLoadingModules().get("HCOM_REWARDS"))) {
                break;
            }
        }

        assertEquals("WELCOMEREWARDS", tier.getText().toString());
        // The nights count is shown as a bare number.
        assertEquals("3", ((TextView) module.getView().findViewById(R.id.rewardsNightsCollected)).getText().toString());
        assertEquals(View.GONE, module.getView().findViewById(R.id.rewardsJoin).getVisibility());
        assertEquals(View.VISIBLE, module.getView().getVisibility());
    }
}
