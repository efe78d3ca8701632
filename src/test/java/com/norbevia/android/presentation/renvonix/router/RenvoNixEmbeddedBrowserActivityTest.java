/*
 * Starts the embedded browser screen against a local HTTP server and checks four things: it posts
 * the intent's parameters unchanged as the request body, loads the server's reply into its web
 * view, answers its caller with result code 17, and titles its action bar from the chatbot title
 * string. The server is created inside the test but kept in a field, so the after-method can stop
 * it. The page arrives only after the request completes and queued main-looper work runs. So the
 * test polls, idling the main looper between short sleeps, until the web view has loaded data.
 */
package com.norbevia.android.presentation.renvonix.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The virtual agent's page is always posted, with the intent's parameters as they are for body,
 * and the screen answers its caller with result 17 once shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RenvoNixEmbeddedBrowserActivityTest {

    private HttpServer server;

    @After
    public void stop() {
        // A delay of 0 closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Test
    public void postsTheParametersAsGivenAndAnswers17() throws Exception {
        StringBuilder posted = new StringBuilder();
        // Port 0 lets the OS choose a free port, and backlog 0 takes the system default, so
        // parallel runs do not collide on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/chat", exchange -> {
            // Records the method and the body as one string, for example "POST itinerary=7231077",
            // so a single assertion checks both the verb and the unchanged parameters.
            posted.append(exchange.getRequestMethod()).append(' ')
                    .append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] page = "<p>hello</p>".getBytes(StandardCharsets.UTF_8);
            // The declared length matches the bytes, so the reply has a fixed Content-Length.
            // Closing the body stream in the try block completes the exchange.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        // The URL is built from the port the server actually bound, since it was chosen at random.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/chat";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenvoNixEmbeddedBrowserActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), url)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), "itinerary=7231077");
        ActivityController<RenvoNixEmbeddedBrowserActivity> controller =
                Robolectric.buildActivity(RenvoNixEmbeddedBrowserActivity.class, intent);
        RenvoNixEmbeddedBrowserActivity screen = controller.setup().get();
        ShadowWebView webView = shadowOf((WebView) screen.findViewById(R.id.embedded_web_view));
        // Runs at most 100 rounds of 50 ms, about 5 seconds. Each round idles the main looper so
        // posted callbacks can deliver the page.
        for (int i = 0; i < 100 && webView.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("POST itinerary=7231077", posted.toString());
        // The data given to loadDataWithBaseURL is exactly the server's body, which shows that the
        // screen fetched the page itself and loaded it as data.
        assertEquals("<p>hello</p>", webView.getLastLoadDataWithBaseURL().data);
        assertEquals(17, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.va_chatbot_title), screen.getSupportActionBar().getTitle().toString());
    }
}
