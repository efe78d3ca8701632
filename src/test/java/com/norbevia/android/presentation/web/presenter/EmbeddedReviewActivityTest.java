/*
 * Starts a local server whose review handler blocks until the test releases it, so the POST stays
 * in flight while the screen is paused and stopped. Two latches order the threads: received is
 * counted down once the request arrives, and answer is released by the test only after the stop.
 * The header check on the custom action bar view runs first, right after setup, and the last check
 * shows the late answer never reached the web view.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The review page shows its own header, and a review posted while the screen stops is cancelled:
 * its answer is never shown.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedReviewActivityTest {

    private HttpServer server;

    @After
    public void stop() {
        // A delay of 0 stops the server at once, closing any exchange still held.
        server.stop(0);
    }

    @Test
    public void aReviewStillPostingWhenTheScreenStopsIsNotShown() throws Exception {
        CountDownLatch received = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/review", exchange -> {
            received.countDown();
            try {
                // Waits up to five seconds for the test's release; the timeout keeps the server
                // thread from hanging if the test fails before counting down.
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
            byte[] page = "<p>thanks</p>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/review";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedReviewActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), url)
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), "rating=5")
                .putExtra(IntentExtraKey.REQUEST_METHOD.getKey(), RequestMethod.POST);
        ActivityController<EmbeddedReviewActivity> controller = Robolectric.buildActivity(EmbeddedReviewActivity.class, intent);
        EmbeddedReviewActivity screen = controller.setup().get();
        TextView title = screen.getSupportActionBar().getCustomView().findViewById(R.id.titleTxt);
        assertEquals(screen.getString(R.string.web_review_title), title.getText().toString());

        // Waiting for received makes sure the request is in flight before the stop, so the test
        // covers cancellation and not a request that never started.
        received.await(5, TimeUnit.SECONDS);
        // Pause comes before stop, as in the real lifecycle order.
        controller.pause().stop();
        // Releases the answer only after the stop, so any delivery would reach a stopped screen.
        answer.countDown();
        // 300 ms lets the answer arrive; idling then runs whatever the screen posted to the main
        // thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // Null means the answer was never loaded as data.
        assertNull(shadowOf((WebView) screen.findViewById(R.id.embedded_web_view)).getLastLoadDataWithBaseURL());
    }
}
