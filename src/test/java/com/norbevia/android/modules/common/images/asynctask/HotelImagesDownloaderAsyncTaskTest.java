/*
 * Runs a local HTTP server that records each request path and answers every request with 404 and
 * no body. It also installs a user context service that returns no user, so the task sees a
 * signed-out user. The task runs on the calling thread through an inline executor, and the main
 * looper is idled to deliver its result to the observer. The test then checks the exact paths
 * requested, in order, and that a result arrived even though both downloads got 404.
 */
package com.norbevia.android.modules.common.images.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.images.model.HotelImagesDTO;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.common.model.common.user.dao.UserContextBean;
import com.norbevia.common.model.reservation.details.remote.HotelDetails;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** For a signed-out user both hotel images are fetched from the hotel's URLs. */
@RunWith(RobolectricTestRunner.class)
public class HotelImagesDownloaderAsyncTaskTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler adds to the list from the server's own thread
     * while the test reads it.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by the observer when the task finishes; null means no result was delivered.
     */
    private HotelImagesDTO finished;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 selects the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Both getters return null, so neither the remote nor the stored context holds a signed-in
        // user.
        UserContextService.setDefaultUserContextService(new UserContextService() {
            @Override public UserContextBean getRemoteUserContextBean() { return null; }
            @Override public UserContextBean getStoredUserContextBean(Context context) { return null; }
            @Override public void setRemoteUserContextBean(UserContextBean bean) { }
            @Override public void setStoredUserContextBean(UserContextBean bean, Context context) { }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Resets the default service after the test, so the signed-out stub does not stay in place
        // for later tests.
        UserContextService.setDefaultUserContextService(null);
    }

    @Test
    public void signedOutUserGetsBothImagesFromTheHotelsUrls() {
        // Built from the port the server actually bound, so the image URLs reach this server.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        HotelDetails hotel = new HotelDetails();
        hotel.setHotelId("42");
        hotel.setHotelMapUrl(base + "/map.png");
        hotel.setThumbnailImageURL(base + "/thumb.png");

        new HotelImagesDownloaderAsyncTask(RuntimeEnvironment.getApplication(), new AsyncTaskObserver<HotelImagesDTO>() {
            @Override public void asyncTaskFinished(HotelImagesDTO result) { finished = result; }
            @Override public void asyncTaskCancelled() { }
        }).executeOnExecutor(Runnable::run, hotel);
        // Idling delivers the posted result, which calls asyncTaskFinished.
        ShadowLooper.idleMainLooper();

        // Exactly two requests, the map image first and the thumbnail second.
        assertEquals(List.of("/map.png", "/thumb.png"), requested);
        assertNotNull(finished);
    }
}
