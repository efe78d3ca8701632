/*
 * Opens the ratings tab screen, whose reviews load asynchronously through the bound spice service,
 * and polls the main looper until the expected number of reviews appear. It then clicks more
 * reviews and waits for the second page. The list adapter mixes review items with other rows, so
 * the helpers count and read only GuestReviewItem entries.
 */
package com.norbevia.android.modules.hotel.ratings.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivityTest;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.review.GuestReviewItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ratings tab loads the hotel's guest reviews from the reviews server a page at a time: the
 * first page fills the overview (the overall score) and the list, and the more-reviews button asks
 * for the next page, until the server has no more.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelRatingsActivityTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        Application app = RuntimeEnvironment.getApplication();
        HotelDetailsTabsActivityTest.olderScreensStart();
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @After
    public void stopServer() {
        HotelDetailsTabsActivityTest.undoOlderScreensStart();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void loadsTheReviewsPageByPage() throws Exception {
        HotelRatingsActivity screen = Robolectric.buildActivity(HotelRatingsActivity.class,
                HotelDetailsTabsActivityTest.tabIntent(HotelRatingsActivity.class)).setup().get();
        // Waits for the first page's two reviews before reading them.
        waitFor(screen, 2);

        // the first page: the two newest reviews, after their group's header
        assertEquals("Great view", reviewAt(screen, 1).getSubject());
        // Positions 1 and 2 are used because position 0 holds the group's header.
        assertEquals("Quiet room", reviewAt(screen, 2).getSubject());
        assertEquals("8.6", screen.getHeader().getOverallBarValue().getText().toString());
        assertEquals(View.VISIBLE, screen.getHeader().getMoreReviewsButton().getVisibility());

        // Asks for the next page; waiting for three reviews in all shows that it arrived.
        screen.getHeader().getMoreReviewsButton().performClick();
        waitFor(screen, 3);
        // Position 4 comes after a row at 3 that is not a review, as only three of the first five
        // rows are reviews.
        assertEquals("Friendly staff", reviewAt(screen, 4).getSubject());
        // With every review loaded, the whole button group goes.
        assertEquals(View.GONE, screen.getHeader().getMoreReviewsButtonGroup().getVisibility());
    }

    private static GuestReviewItem reviewAt(HotelRatingsActivity screen, int position) {
        return (GuestReviewItem) screen.getAdapter().getItem(position);
    }

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds, so
     * results posted from the spice threads get delivered. It stops early once the count is
     * reached, then asserts the exact count, so too many reviews fail as well as too few.
     */
    private static void waitFor(HotelRatingsActivity screen, int reviews) throws InterruptedException {
        for (int i = 0; i < 500 && countReviews(screen) < reviews; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(reviews, countReviews(screen));
    }

    private static int countReviews(HotelRatingsActivity screen) {
        int count = 0;
        // Counts only review items, skipping headers and any other rows.
        for (int i = 0; i < screen.getAdapter().getCount(); i++) {
            if (screen.getAdapter().getItem(i) instanceof GuestReviewItem) {
                count++;
            }
        }
        return count;
    }
}
