/*
 * Tests load the home screen's model through CHPHelper.loadModel against a local stub server, then
 * check the model's state and what the big box draws from it. One StartServer is shared by every
 * test in the class. Its URL is published through the norbevia.server.url system property, which a
 * test may repoint but must restore in a finally block. The load helper drives the asynchronous
 * load by idling the main looper until the observer receives a model or a 15-second deadline
 * passes. After each test the app's cookie store is emptied so a session cookie cannot reach the
 * next test.
 */
package com.norbevia.android.modules.chp.menu.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.modules.chp.bigbox.base.manager.CHPBigBoxManager;
import com.norbevia.android.modules.chp.bigbox.base.presenter.CHPBigBoxBaseRenderer;
import com.norbevia.android.modules.chp.helper.CHPHelper;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.chp.model.CHPState;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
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
 * The old home screen's page: its model is loaded from the start server (the hotels that the
 * signed-in user viewed last) and drawn in the big box, a card per hotel; a failed request makes an
 * error model. The screen starts (a support-library activity) and hosts the load and the big box.
 */
@RunWith(RobolectricTestRunner.class)
public class CHPMenuActivityTest {

    /**
     * Shared by all tests of the class; it is created in startServer and stopped in stopServer, so
     * a test that repoints the URL property must put it back for the tests after it.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Built with 0 and started; the address actually in use is always read back through getUrl
        // rather than assumed.
        server = new StartServer(0).start();
        // aFailedRequestMakesAnErrorModel makes the load fail only by changing this property, so
        // the loader is expected to read it when each load runs.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops so no later test class sees the URL of a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Removes every cookie, including the session added in
        // theSignedInUserSeesTheHotelsSheViewedLast, so the other tests load as a signed-out user.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void theSignedInUserSeesTheHotelsSheViewedLast() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        // Version 0 makes a plain, Netscape-style cookie.
        session.setVersion(0);
        // Bound to the server's URI, so the store hands it out for requests to the stub server.
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        // Installing the app's cookie manager as the process-wide default lets java.net HTTP
        // connections send the session cookie with the load request.
        CookieHandler.setDefault(app.cookieManager());
        DeclaredSpiceService.register();
        CHPMenuActivity home = Robolectric.buildActivity(CHPMenuActivity.class).setup().get();

        CHPModel model = load(home);
        assertEquals(CHPState.LAST_VIEWED_HOTELS, model.getState());
        assertTrue(model.isValid());

        // A throwaway container: renderModel adds the renderer as its first child, which the next
        // line casts back.
        FrameLayout bigBox = new FrameLayout(home);
        CHPHelper.renderModel(home, model, new CHPBigBoxManager(), bigBox);
        CHPBigBoxBaseRenderer renderer = (CHPBigBoxBaseRenderer) bigBox.getChildAt(0);
        // Two cards, one per hotel the stub server returns for this session.
        assertEquals(2, renderer.getAdapter().getCount());
        // instantiateItem needs a parent, so a fresh FrameLayout is passed; position 0 is the
        // first hotel.
        View card = (View) renderer.getAdapter().instantiateItem(new FrameLayout(home), 0);
        assertEquals("Gran Via Palace", ((TextView) card.findViewById(R.id.chp_p_card_title)).getText().toString());
    }

    @Test
    public void aFailedRequestMakesAnErrorModel() throws Exception {
        // The appended path makes the request fail at the stub server. The finally block restores
        // the shared URL even when an assertion fails.
        System.setProperty("norbevia.server.url", server.getUrl() + "/gone");
        try {
            // Only built, not set up: loading the model does not need the activity's lifecycle to
            // run.
            CHPModel model = load(Robolectric.buildActivity(CHPMenuActivity.class).get());
            assertTrue(model.isError());
            assertFalse(model.isValid());
        } finally {
            System.setProperty("norbevia.server.url", server.getUrl());
        }
    }

    @Test
    public void offlineTheCachedPageComesBackAsANewOfflinePage() throws Exception {
        // A connected, completed last-viewed model is cached first, so the offline load has
        // something to fall back on.
        CHPModel shown = new CHPModel();
        shown.setConnected(true);
        shown.setState(CHPState.LAST_VIEWED_HOTELS);
        shown.setCompleted(true);
        CHPHelper.cacheModel(shown);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline, which sends the load to the cache.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            CHPModel model = load(Robolectric.buildActivity(CHPMenuActivity.class).get());
            assertEquals(CHPState.LAST_VIEWED_HOTELS, model.getState());
            assertTrue(model.isLocalResult());
            assertFalse(model.getConnected());
            // The result is compared with CHPHelper's own model comparison: it must be a new
            // offline model, not the cached one handed back.
            assertFalse(CHPHelper.isSameModel(shown, model));
        } finally {
            // Clears the cache so a cached model cannot change the outcome of other loads.
            CHPHelper.cacheModel(null);
        }
    }

    /**
     * Starts a load and waits for its model. The one-element array is a holder the anonymous
     * observer can write to, because it can only capture effectively final locals. A cancelled
     * load records nothing, so the helper then fails its assertNotNull once the deadline passes.
     */
    private static CHPModel load(CHPMenuActivity home) throws InterruptedException {
        final Object[] result = new Object[1];
        CHPHelper.loadModel(home, new AsyncTaskObserver<Object>() {
            @Override
            public void asyncTaskFinished(Object model) {
                result[0] = model;
            }

            @Override
            public void asyncTaskCancelled() {
            }
        });
        // Each pass idles the main looper, which delivers posted results, then sleeps 20 ms. For
        // example, if the model arrives during the third pass, the loop stops after about 60 ms;
        // if it never arrives, the loop ends after 15 000 ms with result[0] still null.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && result[0] == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        return (CHPModel) result[0];
    }
}
