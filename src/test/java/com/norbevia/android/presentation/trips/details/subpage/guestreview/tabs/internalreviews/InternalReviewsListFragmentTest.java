/*
 * Runs the trip's guest reviews subpage against a local stub reviews server and checks loading,
 * paging and the empty state. Each test starts a fresh server on a free port and points the app at
 * it through a system property. It then opens the subpage as TripSubPage.REVIEWS through the trip
 * subpage activity and polls the main looper until the asynchronous load fills the list. The
 * list's adapter is a HeaderViewListAdapter wrapping a PagingAdapter. While more pages remain, the
 * PagingAdapter ends in a row whose item is null, and asking for that row's view fetches the next
 * page. Empty or failed loads leave the list with no adapter and show the empty message.
 */
package com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPage;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.review.GuestReviewItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.base.presentation.common.widget.paging.PagingAdapter;
import app.core.base.presentation.pdp.common.model.PdpViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The trip's guest reviews subpage lists the hotel's reviews from the reviews server, newest first,
 * under the overview, and loads the next page when its progress row shows; a hotel without
 * reviews gets the empty message and no list.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalReviewsListFragmentTest {

    /**
     * Stub server, one per test, stopped after each so no test reaches another's server.
     */
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; its actual URL is then put in the
        // norbevia.server.url property before any screen opens.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops, so no later test inherits a URL pointing at a stopped
        // server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    /** The subpage as the trip screen's showSubpage(REVIEWS, ...) opens it, for that hotel. */
    private static InternalReviewsListFragment open(long hotelId) {
        // Only the hotel id is set on the view DTO. The stub's answers differ by id: 118923 has
        // three reviews over two pages, while 302211 has none.
        PdpViewDto hotel = new PdpViewDto();
        hotel.setHotelId(hotelId);
        Bundle data = new Bundle();
        data.putSerializable(ExtraKey.VIEW_DTO.getKey(), hotel);
        data.putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), new AboutHotelData());
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), TripSubPage.REVIEWS)
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), data);
        // The real REVIEWS subpage is created here; its load completes after setup() returns, so
        // callers must poll before reading the list.
        TripSubPageActivity screen = Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();
        return (InternalReviewsListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.trp_p_subpage_fragment_container);
    }

    @Test
    public void listsTheHotelsReviewsPageByPage() throws Exception {
        InternalReviewsListFragment page = open(118923L);
        ListView list = page.getListView();

        // The first page holds two reviews; a count of 3 includes the trailing row whose item is
        // null.
        PagingAdapter<?> rows = waitForRows(list, 2);
        assertEquals("Great view", ((GuestReviewItem) rows.getItem(0)).getSubject());
        assertEquals("Quiet room", ((GuestReviewItem) rows.getItem(1)).getSubject());
        assertEquals(3, rows.getCount());
        // The header views are found through the list itself; the badge text ends with a space, as
        // the expected string shows.
        assertEquals("Excellent 8.6 ", ((TextView) list.findViewById(R.id.pdp_guest_reviews_header_badge)).getText().toString());
        assertEquals("3", ((TextView) list.findViewById(R.id.pdp_guest_reviews_header_count)).getText().toString());
        assertEquals("verified guest reviews", ((TextView) list.findViewById(R.id.pdp_guest_reviews_header_count_text)).getText().toString());

        // the progress row comes into view: the second and last page
        rows.getView(2, null, list);
        // Building the view at position 2 is what triggers the next page; wait until a third
        // review fills that slot.
        waitForRows(list, 3);
        assertEquals("Friendly staff", ((GuestReviewItem) rows.getItem(2)).getSubject());
        // The count stays 3 because the third review takes the place of the null row once page 2,
        // the last, has loaded.
        assertEquals(3, rows.getCount());
        assertEquals(2, page.getCurrentPage());
        // isShown is false when the view or any ancestor is not visible.
        assertTrue(!page.getView().findViewById(R.id.pdp_guest_review_no_review_text).isShown());
    }

    @Test
    public void aHotelWithoutReviewsShowsTheEmptyMessage() throws Exception {
        InternalReviewsListFragment page = open(302211L);
        TextView empty = page.getView().findViewById(R.id.pdp_guest_review_no_review_text);

        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // round so posted results are delivered.
        for (int i = 0; i < 500 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("This hotel has no Norbevia guest reviews yet.", empty.getText().toString());
        // With no reviews, no adapter is set on the list at all.
        assertNull(page.getListView().getAdapter());
    }

    @Test
    public void reviewsThatCannotBeLoadedShowTheEmptyMessage() throws Exception {
        // Stopping the server first makes the load fail; the screen must then look like a hotel
        // without reviews.
        server.stop();
        InternalReviewsListFragment page = open(118923L);
        TextView empty = page.getView().findViewById(R.id.pdp_guest_review_no_review_text);

        for (int i = 0; i < 500 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertNull(page.getListView().getAdapter());
    }

    @Test
    public void aPageLeftAndShownAgainListsEachReviewOnceAndStillPages() throws Exception {
        InternalReviewsListFragment page = open(118923L);
        FragmentManager screen = page.getParentFragmentManager();
        waitForRows(page.getListView(), 2);

        // Capping the lifecycle at STARTED and raising it back to RESUMED pauses and resumes the
        // fragment without destroying its view.
        screen.beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow();
        screen.beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow();
        // After resuming, the list must still hold exactly the first two reviews, and the null row
        // must still fetch page 2.
        PagingAdapter<?> rows = waitForRows(page.getListView(), 2);
        rows.getView(2, null, page.getListView());
        waitForRows(page.getListView(), 3);

        // Detaching and attaching destroys and recreates the fragment's view. Afterwards the count
        // stays 3 and position 1 still holds the second review, so no review is added twice.
        screen.beginTransaction().detach(page).commitNow();
        screen.beginTransaction().attach(page).commitNow();
        rows = waitForRows(page.getListView(), 2);
        assertEquals(3, rows.getCount());
        assertEquals("Quiet room", ((GuestReviewItem) rows.getItem(1)).getSubject());
    }

    /** Lets the load run until the list holds that many reviews. */
    private static PagingAdapter<?> waitForRows(ListView list, int reviews) throws InterruptedException {
        // Each round idles the main looper, then counts the leading non-null items of the wrapped
        // PagingAdapter.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null) {
                // The ListView wraps the adapter because the list has a header; unwrapping gives
                // review positions that do not include the header row.
                PagingAdapter<?> rows = (PagingAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
                int count = 0;
                // Counting stops at the first null item, the progress row, so only loaded reviews
                // count: two reviews plus that row give 2.
                while (count < rows.getCount() && rows.getItem(count) != null) {
                    count++;
                }
                if (count >= reviews) {
                    return rows;
                }
            }
            Thread.sleep(10);
        }
        // Reached after about five seconds without enough reviews.
        throw new AssertionError("the reviews did not load");
    }
}
