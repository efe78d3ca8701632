/*
 * Starts TabletGalleryActivity directly with a hotel id and a start index in its intent, against a
 * local server whose URL is a system property for the class. It waits for the pictures to load,
 * then checks that the main pager and the thumbnail pager agree on the count. Finally it checks
 * that moving the main pager moves the thumbnails too.
 */
package com.norbevia.android.presentation.common.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tablet gallery shows the hotel's pictures from the server with a thumbnail of each, and the
 * thumbnails follow the picture shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletGalleryActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void thumbnailsFollowThePicturesFromTheServer() throws Exception {
        Intent intent = new Intent().putExtra("hotelId", 118923L).putExtra("GALLERY_INDEX", 1);
        TabletGalleryActivity gallery = Robolectric.buildActivity(TabletGalleryActivity.class, intent).setup().get();
        // Polls every 20 ms, idling the main looper so posted load results run, until the adapter
        // has pictures or 10 seconds have passed.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && gallery.getGalleryAdapter().getCount() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        SafeViewPager thumbnails = gallery.findViewById(R.id.gallery_pager);

        assertEquals(2, gallery.getGalleryAdapter().getCount());
        assertEquals(2, thumbnails.getAdapter().getCount());
        assertEquals(1, gallery.getViewPager().getCurrentItem());

        gallery.getViewPager().setCurrentItem(0);
        // Idling lets any change posted from the main pager's page switch reach the thumbnail
        // pager before its position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, thumbnails.getCurrentItem());
    }
}
