/*
 * Serves a picture from a local HTTP server and checks that the offline map dialog shows it. The
 * test starts the server on a free loopback port, points the result's image URL at it and shows
 * the dialog in a plain activity. It then polls the main looper until the picture's image view
 * turns visible. The server is stopped in a finally block, so a failed assertion still frees the
 * port.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.common.widget.image.LoaderImageView;
import com.norbevia.android.modules.reservation.shared.model.MapImageResult;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The offline map dialog loads the saved map picture of the reservation's hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineReservationMapDialogFragmentTest {

    /** A 1 by 1 PNG picture. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    @Test
    public void showsTheMapPictureOfTheResult() throws Exception {
        byte[] png = java.util.Base64.getDecoder().decode(PNG);
        // Port 0 asks the system for any free port, and a backlog of 0 leaves the queue length to
        // the system default.
        HttpServer server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/map.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The declared length matches the byte count written, so the client reads the whole
            // picture before the exchange closes.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MapImageResult result = new MapImageResult();
            result.imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/map.png";
        // The result is handed to the constructor; the dialog goes on the framework fragment
        // manager and is created at once by executePendingTransactions.
        OfflineReservationMapDialogFragment dialog = new OfflineReservationMapDialogFragment(result);
            dialog.show(activity.getFragmentManager(), "map");
            activity.getFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();
            // The loader view is the first child of the dialog's root view.
            LoaderImageView picture = (LoaderImageView) ((ViewGroup) dialog.getView()).getChildAt(0);
            // The picture loads off the main thread, so the loop sleeps 20 ms between idles of the
            // main looper, for at most 10 seconds, and stops as soon as the image view is visible.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && picture.getImageView().getVisibility() != View.VISIBLE; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(View.VISIBLE, picture.getImageView().getVisibility());
            assertTrue(picture.getImageView().getDrawable() instanceof BitmapDrawable);
            // A width of 1 confirms that the bitmap shown is the one decoded from the served
            // bytes.
            assertEquals(1, ((BitmapDrawable) picture.getImageView().getDrawable()).getBitmap().getWidth());
        } finally {
            server.stop(0);
        }
    }
}
