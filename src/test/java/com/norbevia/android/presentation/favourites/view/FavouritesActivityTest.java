/*
 * Robolectric tests run the favourites screen against a local StartServer that is started anew for
 * each test and reached through a system property, with a session cookie placed in the app's
 * cookie manager. Each test builds the activity, then polls with waitForRows until the view model
 * stops loading and the list holds the wanted count of rows, idling the main looper between sleeps
 * so that results posted from background work reach the views. The removal test moves virtual time
 * with idleFor so the snackbar can close, then pauses and resumes the screen before a second
 * screen reads the list back from the server.
 */
package com.norbevia.android.presentation.favourites.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.more.router.MoreActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;
import java.time.Duration;

/**
 * The favourites screen, opened by the nav bar's Saved item for a signed-in user: it lists her
 * saved hotels from the favourites server, latest saved first. A removed hotel leaves the list at
 * once; the snackbar's undo brings it back, and otherwise (the snackbar closes by itself, which
 * is reported) the removal reaches the server when the screen pauses.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

    /**
     * Created by signIn before each test and stopped by stopServer after it, so no test shares a
     * server instance with another.
     */
    private StartServer server;

    /**
     * Runs before each test. It passes 0 as the port and reads the address actually used back with
     * getUrl, then signs in by cookie rather than through any sign-in screen.
     */
    @Before
    public void signIn() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        // The component is taken from the Robolectric application, so the cookie lands in the same
        // cookie manager that the screens built later use.
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes it a plain Netscape-style cookie, sent as session=s-4711 with no RFC
        // 2965 attributes.
        session.setVersion(0);
        // Stored under the server's URI, so the store matches it for requests to that server.
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Making the manager the JVM-wide default CookieHandler lets requests made through
        // java.net URL connections carry the session cookie as well.
        CookieHandler.setDefault(app.cookieManager());
    }

    @After
    public void stopServer() {
        // Empties the cookie store so the session does not outlive this test.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void theNavBarsSavedItemOpensHerSavedHotels() throws Exception {
        // MoreActivity only supplies the nav bar here; the Saved item is selected through its view
        // model, with no click on a view.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.navBarViewModel.onNavItemSelected(R.id.sf__action_saved);
        // Robolectric records started intents instead of launching them, so the favourites screen
        // is built by hand from the recorded intent.
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(FavouritesActivity.class.getName(), intent.getComponent().getClassName());

        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
        // Both hotels the server holds for this session must be listed before their order is
        // checked.
        ViewGroup list = waitForRows(favourites, 2);

        assertEquals("Saved", favourites.getSupportActionBar().getTitle().toString());
        assertEquals("Gran Via Palace", name(list, 0));
        assertEquals("Madrid, Spain", ((TextView) list.getChildAt(0).findViewById(R.id.favourites_item_location)).getText().toString());
        assertEquals("Harbour View Hotel", name(list, 1));
    }

    @Test
    public void aRemovalIsUndoneByUndoAndOtherwiseSentWhenTheScreenPauses() throws Exception {
        // A live map of reported values. It is read again after each step, and remove below also
        // clears the Event key, so a later event can be told apart from this one.
        java.util.Map<String, String> reported = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).reportingService().getValues();
        // The controller is kept, not just the activity, so the same screen can be paused and
        // resumed later.
        ActivityController<FavouritesActivity> controller = Robolectric.buildActivity(FavouritesActivity.class).setup();
        ViewGroup list = waitForRows(controller.get(), 2);

        // Removes the first row, Gran Via Palace.
        list.getChildAt(0).findViewById(R.id.favourites_item_remove).performClick();
        // One second of virtual time on the paused main looper lets the list update while the
        // snackbar is still shown, since its action is clicked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Harbour View Hotel", name(list, 0));
        assertEquals(1, list.getChildCount());
        // snackbar_action is the id of the Material Snackbar's action button; clicking it is the
        // undo.
        controller.get().findViewById(R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, list.getChildCount());
        assertEquals("Gran Via Palace", name(list, 0));
        // remove both checks the Undo event and clears it, so the null check after the next
        // removal sees only what that removal reported.
        assertEquals("Favourites :: Undo", reported.remove("Event"));

        list.getChildAt(0).findViewById(R.id.favourites_item_remove).performClick();
        // Five seconds of virtual time lets the snackbar close by itself; the absent Event key
        // shows that no undo was reported for this removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(reported.get("Event"));
        // The pause is when the pending removal is sent; the wait then confirms that the resumed
        // screen settles with one row.
        controller.pause().resume();
        waitForRows(controller.get(), 1);

        // A fresh screen loads from the server, so a single row here shows that the removal
        // reached the server and was not kept only in the first screen's list.
        FavouritesActivity reopened = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        assertEquals("Harbour View Hotel", name(waitForRows(reopened, 1), 0));
    }

    @Test
    public void aFailedLoadEndsTheLoading() throws Exception {
        // Nothing is expected to listen on port 1 of the loopback address, so the load fails. The
        // server started in signIn keeps running, and stopServer still stops it.
        System.setProperty("norbevia.server.url", "http://127.0.0.1:1");
        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        // Zero rows with loading ended is the state to reach. If it never comes, the wait gives up
        // after 15 s and the assertions below report it.
        waitForRows(favourites, 0);

        assertFalse(favourites.getViewModel().getLoading());
        assertEquals(android.view.View.GONE, favourites.findViewById(R.id.favourites_loading_overlay).getVisibility());
    }

    /**
     * Rows are direct children of the list, each holding its own name view.
     */
    private static String name(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.favourites_item_name)).getText().toString();
    }

    /**
     * The list once its load has ended with the given number of rows (or after 15 s).
     */
    private static ViewGroup waitForRows(FavouritesActivity favourites, int rows) throws InterruptedException {
        ViewGroup list = favourites.findViewById(R.id.favourites_list);
        // Polls in real time because loading runs off the main thread. Each pass idles the main
        // looper so that posted results are bound, then sleeps 20 ms. The list is returned on
        // success or at the deadline, which leaves the failure to the caller's assertions.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Both conditions are needed: the row count alone can match before loading ends, for
            // example zero rows before a load has started.
            if (!favourites.getViewModel().getLoading() && list.getChildCount() == rows) {
                break;
            }
        }
        return list;
    }
}
