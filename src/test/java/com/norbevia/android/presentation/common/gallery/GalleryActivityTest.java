/*
 * Tests the phone gallery end to end against a local server whose URL is set as a system property
 * for the whole class. openGallery fires the gallery action from a plain host activity, starts
 * GalleryActivity with the intent that action started, and polls until the pictures have loaded.
 * The tests then check the picture count, a picture URL and the starting page, and how the top bar
 * reacts to zoom and the close button.
 */
package com.norbevia.android.presentation.common.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The details page's gallery action opens the gallery of the hotel's pictures from the server, at
 * the picture tapped; zooming hides its top bar, the close button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps this class's server URL away from test classes that run
        // later in the same JVM.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    private GalleryActivity openGallery(long hotelId, int index) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // index picks the picture the gallery opens at and hotelId the hotel whose pictures load,
        // as the first test checks with hotel 118923 at index 1.
        new ActionBuilder().createGalleryAction(page, null, index, 2, hotelId, false, true).execute();
        Intent intent = shadowOf(page).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Loading is asynchronous, so the loop idles the main looper every 20 ms until the adapter
        // has items or 10 seconds pass; on timeout it returns anyway and the count assertion then
        // fails.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && gallery.getGalleryAdapter().getCount() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return gallery;
    }

    @Test
    public void showsTheHotelsPicturesAtTheOneTapped() throws Exception {
        GalleryActivity gallery = openGallery(118923L, 1);

        assertEquals(2, gallery.getGalleryAdapter().getCount());
        assertEquals("https://images.norbevia.com/118923/room.jpg", gallery.getImages().get(1).getBaseUrl());
        assertEquals(1, gallery.getViewPager().getCurrentItem());
    }

    @Test
    public void zoomingHidesTheTopBarAndCloseCloses() throws Exception {
        GalleryActivity gallery = openGallery(245510L, 0);
        View topBar = gallery.findViewById(R.id.gallery_top_bar);

        gallery.onScaleChanged(2f);
        assertEquals(View.GONE, topBar.getVisibility());
        gallery.onScaleChanged(1f);
        assertEquals(View.VISIBLE, topBar.getVisibility());

        gallery.findViewById(R.id.gallery_imagebutton_close).performClick();
        assertTrue(gallery.isFinishing());
    }
}
