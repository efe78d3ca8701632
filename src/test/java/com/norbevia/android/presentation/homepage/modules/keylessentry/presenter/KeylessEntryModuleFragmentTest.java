/*
 * A Robolectric test signs a user in, hosts the keyless module in a home screen, and polls until
 * its card container gains a child or 15 s pass. It checks that the one card is the check-in card
 * presenter's own view, then fires the check-in footer action directly and inspects the intent
 * recorded for it. Either of two keyless activities is accepted as the target, but the
 * reservation's itinerary id must travel with it. The session and cookies are reset after each
 * test, while the server runs for the whole class.
 */
package com.norbevia.android.presentation.homepage.modules.keylessentry.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsActivity;
import com.norbevia.android.presentation.keylessentry.checkin.router.KeylessEntryCheckInActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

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
 * The keyless module hosted in the home screen: a signed-in user's upcoming stay (Old Town Suites,
 * from the start server's reservations) is found by the keyless entry service, so the module shows
 * its check-in card, whose check-in opens the keyless steps of that reservation.
 */
@RunWith(RobolectricTestRunner.class)
public class KeylessEntryModuleFragmentTest {

    /**
     * One server for the class, started before any home screen is built.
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
        // Signs out and clears the cookies so the next test starts with no user.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void showsTheCheckInCardOfTheUpcomingStay() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // A version 0 cookie goes out as a plain name=value pair. It is stored for the server's
        // URI and sent through the JVM default handler.
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        // Runs once the cookie is in place and before the home screen exists.
        app.userService().getSession().initialize();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        KeylessEntryModuleFragment module = KeylessEntryModuleFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view can be searched next.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        ViewGroup cards = module.getView().findViewById(R.id.hp_keyless_card_container);
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Stops at the first card; the exact count of one is checked afterwards.
            if (cards.getChildCount() > 0) {
                break;
            }
        }

        assertEquals(1, cards.getChildCount());
        // assertSame requires the very view that the check-in card presenter holds, not merely
        // some card.
        assertSame(module.checkInCardPresenter.getCardView(), cards.getChildAt(0));
        assertEquals(View.VISIBLE, module.getView().getVisibility());

        // The footer handler is called directly, with a footer item built for the check_in id,
        // rather than through a click on a view.
        module.onFooterItemClicked(new com.norbevia.android.presentation.common.widget.card.footer.model.FooterItem(R.id.check_in, "", 0));
        // Robolectric records the started activity, so its intent can be read back here.
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The guest's details come first; a stay already checked in here resumes at the check-in.
        assertTrue(opened.getComponent().getClassName().equals(KeylessAdditionalDetailsActivity.class.getName())
                || opened.getComponent().getClassName().equals(KeylessEntryCheckInActivity.class.getName()));
        // The itinerary id travels as a string extra under the RESERVATION_ITINERARY_ID key.
        assertEquals("7231077", opened.getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey()));
    }
}
