/*
 * A Robolectric test hosts the local services module in a real home screen and checks what it
 * lists once the signed-in user's upcoming stay is loaded. The server is started once for the
 * class and handed over by system property, while the session cookie is set inside the test and
 * cleared after it. The test polls, idling the main looper, until the list gains a row or 15 s
 * pass.
 */
package com.norbevia.android.presentation.homepage.modules.concierge.localservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;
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
 * The local services module of upcoming stays, hosted in the home screen: a signed-in user whose
 * one stay to come is in Porto sees the services around its hotel from the start server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageLocalServicesModuleFragmentTest {

    /**
     * Shared by the class; it is up before any activity is built.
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
        // Only the cookies are cleared after each test; the server stays up until the class ends.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void showsTheServicesAroundTheNextStay() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // A session cookie of version 0 goes out as a plain name=value pair. It is stored for the
        // server's URI, and the manager is made the JVM default handler so that java.net requests
        // send it.
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        // Called after the cookie is stored and before the home screen is built, so the session is
        // set up while the cookie is in place.
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The module type picks the upcoming-reservations variant of this module.
        HomepageLocalServicesModuleFragment module =
                HomepageLocalServicesModuleFragment.newInstance(ModuleType.LOCAL_SERVICES_UPCOMING_RESERVATIONS);
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        ViewGroup services = module.getView().findViewById(R.id.hp_local_services_list);
        // Stops at the first row; the exact count of one is checked afterwards, so a second row
        // arriving later is not waited for.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (services.getChildCount() > 0) {
                break;
            }
        }

        assertEquals(1, services.getChildCount());
        assertEquals("Farmacia Ribeira", ((TextView) services.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, module.getView().getVisibility());
        // The module's empty state view must report that reservations exist.
        assertTrue(module.getEmptyStateView().hasReservations());
    }
}
