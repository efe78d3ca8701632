/*
 * Covers three ways the embedded browser screen loads a page: a plain page that needs no sign-in,
 * a POST whose answer is loaded as markup, and a page behind an expired session. The POST and
 * session tests run a JDK HttpServer on a free local port and wait on real threads, idling the
 * main looper so the screen's callbacks run; the After method stops whichever server a test
 * started. A shadow web view records, at load time, whether the web view was already configured,
 * which fixes the order of the screen's setup steps.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;
import com.norbevia.logic.common.remote.RequestMethod;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * A page opened by POST: its body, with the locale and POS parameters, is posted, and the answer's
 * markup loads in the web view with the page's address as base.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedBrowserActivityTest {

    /**
     * Set only by tests that start a server and null in the others, hence the check in stop.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * A page that needs no sign-in starts loading only once the web view has its settings and the
     * screen's navigation handler.
     */
    @Test
    @Config(shadows = LoadWatchingWebView.class)
    public void aPageLoadsOnceTheWebViewIsSetUp() {
        // Reset first because the static flag outlives a test and could still hold true from an
        // earlier run.
        LoadWatchingWebView.setUpAtLoad = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://site.test/page");
        Robolectric.buildActivity(EmbeddedBrowserActivity.class, intent).setup();

        assertTrue(LoadWatchingWebView.setUpAtLoad);
    }

    /** Notes whether scripts are on and a client is set when a page starts loading. */
    @Implements(WebView.class)
    public static class LoadWatchingWebView extends ShadowWebView {
        /**
         * Static because Robolectric creates the shadow itself, so the test cannot reach the
         * instance that saw the load.
         */
        static boolean setUpAtLoad;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // Both must hold at the first load, scripts enabled and a client set; if the screen
            // loaded before either step, the flag stays false.
            setUpAtLoad = getSettings().getJavaScriptEnabled() && getWebViewClient() != null;
            super.loadUrl(url, headers);
        }
    }

    @Test
    public void aPostedPageLoadsTheAnswerWithItsAddressAsBase() throws Exception {
        // Fixes the default locale so the posted body carries en_US.
        Locale.setDefault(Locale.US);
        StringBuilder posted = new StringBuilder();
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/form", exchange -> {
            // The handler runs on the server's thread; it appends the body for the test thread to
            // read after the wait.
            posted.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] page = "<p>booked</p>".getBytes(StandardCharsets.UTF_8);
            // The content length is the exact byte count of the answer, 13 for "<p>booked</p>", so
            // the client reads it in full.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/form";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), url)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), "id=7")
                .putExtra(IntentExtraKey.REQUEST_METHOD.getKey(), RequestMethod.POST);
        EmbeddedBrowserActivity screen = Robolectric.buildActivity(EmbeddedBrowserActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf((WebView) screen.findViewById(R.id.embedded_web_view));

        // Polls up to 100 times at 50 ms, about five seconds in all, until the screen has loaded
        // the answer as data; each round idles the main looper so posted work runs.
        for (int i = 0; i < 100 && webView.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The screen appends locale and pos after the given body; only the prefix is checked,
        // leaving the pos value open.
        assertTrue(posted.toString().startsWith("id=7&locale=en_US&pos="));
        // The answer is loaded as data with the request's address as base, so relative links in it
        // resolve against the form's address.
        assertEquals(url, webView.getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("<p>booked</p>", webView.getLastLoadDataWithBaseURL().data);
    }

    /**
     * A user whose session expired (her session cookie is still stored, the sign-in server knows
     * no user for it) is sent to the sign-in screen, and the page does not load before she signs in.
     */
    @Test
    public void anExpiredSessionOpensSignInBeforeThePageLoads() throws Exception {
        // Records every request that reaches the page's server; it must stay empty.
        StringBuilder requests = new StringBuilder();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/account", exchange -> {
            requests.append(exchange.getRequestURI());
            // Answers 500 with no body, since -1 means no response body follows.
            exchange.sendResponseHeaders(500, -1);
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/account";
        // The stub sign-in server also takes port 0, and the system property points the app at its
        // address.
        StartServer signInServer = new StartServer(0).start();
        System.setProperty("norbevia.server.url", signInServer.getUrl());
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        UserSession session = app.userService().getSession();
        // Kept so the finally block can restore the session's user.
        String user = session.getUser();
        HttpCookie cookie = new HttpCookie("session", "s-0815");
        cookie.setPath("/");
        cookie.setVersion(0);
        // The cookie is stored for the sign-in server's address so the session check sends it;
        // version 0 gives a plain cookie header.
        app.cookieManager().getCookieStore().add(new URI(signInServer.getUrl()), cookie);
        // Makes the app's cookie manager the process-wide default, so HTTP calls pick up the
        // stored cookie.
        CookieHandler.setDefault(app.cookieManager());
        try {
            // Clears the user and re-initializes, so the session is judged from the stored cookie
            // alone.
            session.setUser(null);
            session.initialize();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedBrowserActivity.class)
                    .putExtra(IntentExtraKey.URL_PARAM.getKey(), url);
            EmbeddedBrowserActivity screen = Robolectric.buildActivity(EmbeddedBrowserActivity.class, intent).setup().get();
            // Gives the background session check time to finish; idling then runs its result on
            // the main thread.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(LoginNavigator.ACTION_SIGN_IN, shadowOf(screen).getNextStartedActivity().getAction());
            // An empty record means the page's server got no request at all.
            assertEquals("", requests.toString());
            assertNull(shadowOf((WebView) screen.findViewById(R.id.embedded_web_view)).getLastLoadedUrl());
        } finally {
            // Restores the shared state (cookies, user, server property) so that later tests in
            // the same process start clean.
            app.cookieManager().getCookieStore().removeAll();
            session.setUser(user);
            System.clearProperty("norbevia.server.url");
            signInServer.stop();
        }
    }
}
