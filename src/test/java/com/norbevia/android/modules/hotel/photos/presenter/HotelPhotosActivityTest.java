/*
 * Opens the photos tab screen for the hotel built by screenIntent, which carries two photos, and
 * clicks the second thumbnail to check the gallery intent it starts. Setup and teardown match the
 * details tab test: the start server and its URL property, the POS and user context, and an
 * in-process spice service.
 */
package com.norbevia.android.modules.hotel.photos.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.GridView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivityTest;
import com.norbevia.android.presentation.common.gallery.GalleryActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The photos tab shows a thumbnail a photo of the hotel; a tapped thumbnail opens the hotel's
 * gallery at that photo.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelPhotosActivityTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        HotelDetailsTabsActivityTest.olderScreensStart();
        Application app = RuntimeEnvironment.getApplication();
        // The spice service is built in process and bound to its component name, so the screen's
        // requests are served inside the test.
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @After
    public void stopServer() {
        // Restores the POS and user context before the property is cleared and the server stopped.
        HotelDetailsTabsActivityTest.undoOlderScreensStart();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void aTappedThumbnailOpensTheGalleryAtIt() throws Exception {
        HotelPhotosActivity screen = Robolectric.buildActivity(HotelPhotosActivity.class,
                HotelDetailsTabsActivityTest.tabIntent(HotelPhotosActivity.class)).setup().get();

        GridView grid = (GridView) screen.findViewById(R.id.hot_pho_p_thumbnails);
        // Two thumbnails, one for each photo in screenIntent.
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second photo; the click goes to the thumbnail view inside the row, not
        // to the grid item.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.hot_pho_p_thumbnail).performClick();

        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(118923L, gallery.getLongExtra("hotelId", 0));
        // The gallery starts at the tapped position, 1; the default of -1 makes a missing index
        // fail.
        assertEquals(1, gallery.getIntExtra("GALLERY_INDEX", -1));
    }
}
