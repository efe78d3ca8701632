package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.logic.common.remote.RequestMethod;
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
import java.util.Locale;

/**
 * A page opened by POST: its body, with the locale and POS parameters, is posted, and the answer's
 * markup loads in the web view with the page's address as base.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedBrowserActivityTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aPostedPageLoadsTheAnswerWithItsAddressAsBase() throws Exception {
        Locale.setDefault(Locale.US);
        StringBuilder posted = new StringBuilder();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/form", exchange -> {
            posted.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] page = "<p>booked</p>".getBytes(StandardCharsets.UTF_8);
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
        ActivityController<EmbeddedBrowserActivity> controller = Robolectric.buildActivity(EmbeddedBrowserActivity.class, intent);
        controller.get().setTheme(R.style.Theme_EmbeddedBrowser);
        EmbeddedBrowserActivity screen = controller.setup().get();
        ShadowWebView webView = shadowOf((WebView) screen.findViewById(R.id.embedded_web_view));

        for (int i = 0; i < 100 && webView.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(posted.toString().startsWith("id=7&locale=en_US&pos="));
        assertEquals(url, webView.getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("<p>booked</p>", webView.getLastLoadDataWithBaseURL().data);
    }
}
