/*
 * Starts a fresh stub server for each test and shows TripsGuestReviewFragment inside
 * TripSubPageActivity through a test-only TripSubPageFactory. The first tab's
 * InternalReviewsListFragment loads reviews for the hotel id, and waitForRows pumps the main
 * looper until two rows appear. The pager is then moved to the second tab, whose fragment is
 * polled until its empty message shows. Reported values are checked after each step. The map
 * fetched once is checked again after the swipe, so the test relies on getValues returning the
 * live map.
 */
package com.norbevia.android.presentation.common.card;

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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.tripadvisorreviews.TripAdvisorReviewsListFragment;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageFactory;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.InternalReviewsListFragment;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.review.GuestReviewItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.core.base.presentation.common.widget.paging.PagingAdapter;
import app.core.base.presentation.pdp.common.model.PdpViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The trip's guest reviews pager, in the trip subpage screen: its first tab lists the hotel's
 * reviews from the reviews server and is reported as the first tab; the TripAdvisor tab, for which
 * the server has no reviews, shows its empty message.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsGuestReviewFragmentTest {

    /** Shows the pager as the trip subpage screen shows a subpage. */
    private enum GuestReviewsPage implements TripSubPageFactory {
        /**
         * Passed as the TRIP_TAG_FRAGMENT_TO_SHOW extra. As an enum constant it is Serializable,
         * so it can travel in the intent for the activity to create the fragment from.
         */
        PAGER;

        @Override
        public Fragment createFragment(Bundle args) {
            // The args bundle the activity passes in is attached unchanged as the pager's
            // arguments.
            Fragment pager = new TripsGuestReviewFragment();
            pager.setArguments(args);
            return pager;
        }
    }

    /**
     * Not static: the server is started and stopped around each test rather than once for the
     * class.
     */
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void theFirstTabListsTheHotelsReviews() throws Exception {
        PdpViewDto hotel = new PdpViewDto();
        // The id the reviews are requested for.
        hotel.setHotelId(118923L);
        Bundle data = new Bundle();
        data.putSerializable(ExtraKey.VIEW_DTO.getKey(), hotel);
        data.putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), new AboutHotelData());
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), GuestReviewsPage.PAGER)
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), data);
        TripSubPageActivity screen = Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.trp_p_subpage_fragment_container);
        TabLayout tabs = shown.getView().findViewById(R.id.guest_reviews_tabs);
        ViewPager pager = shown.getView().findViewById(R.id.guest_reviews_pager);
        // Exactly two tabs: the hotel's own reviews, then TripAdvisor.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Guest reviews", tabs.getTabAt(0).getText().toString());
        assertEquals("TripAdvisor", tabs.getTabAt(1).getText().toString());

        // The cast also checks the page type, since it throws if the first page is another
        // fragment.
        InternalReviewsListFragment first = (InternalReviewsListFragment) shown.getChildFragmentManager().getFragments().get(0);
        PagingAdapter<?> rows = waitForRows(first.getListView());
        // The first two rows, in list order, carry these subjects.
        assertEquals("Great view", ((GuestReviewItem) rows.getItem(0)).getSubject());
        assertEquals("Quiet room", ((GuestReviewItem) rows.getItem(1)).getSubject());
        Map<String, String> reported = AppComponent.getInstance().reportingService().getValues();
        assertEquals("guest reviews", reported.get("Page"));
        // Tab positions are reported starting at 1, so the first tab is "1" and the second "2".
        assertEquals("1", reported.get("Tab"));

        // Selecting item 1 brings up the second tab, whose fragment is the second child.
        pager.setCurrentItem(1);
        TripAdvisorReviewsListFragment second = (TripAdvisorReviewsListFragment) shown.getChildFragmentManager().getFragments().get(1);
        TextView empty = second.getView().findViewById(R.id.pdp_guest_review_no_review_text);
        // Polls up to 500 times, 10 ms apart (about five seconds of sleeps), idling the looper
        // until the empty text becomes visible. It never fails on its own, so a timeout shows up
        // in the assertions below.
        for (int i = 0; i < 500 && empty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("This hotel has no TripAdvisor reviews yet.", empty.getText().toString());
        // No adapter is set on the list when there are no reviews.
        assertNull(second.getListView().getAdapter());
        assertEquals("guest reviews TripAdvisor", reported.get("Page"));
        assertEquals("2", reported.get("Tab"));
        // The first page's empty text is not on screen, because its list has rows.
        assertTrue(!first.getView().findViewById(R.id.pdp_guest_review_no_review_text).isShown());
    }

    /** Lets the load run until the list holds the first page's two reviews. */
    private static PagingAdapter<?> waitForRows(ListView list) throws InterruptedException {
        // Up to 500 tries 10 ms apart, about five seconds in sleeps.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null) {
                // The list's adapter is a HeaderViewListAdapter, as ListView uses when header or
                // footer views are added; the paging adapter is unwrapped from it.
                PagingAdapter<?> rows = (PagingAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
                // The second item must be non-null as well as the count reaching two, so the
                // caller's getSubject calls on rows 0 and 1 do not meet a null.
                if (rows.getCount() >= 2 && rows.getItem(1) != null) {
                    return rows;
                }
            }
            Thread.sleep(10);
        }
        // Reached only when all tries pass without two loaded rows.
        throw new AssertionError("the reviews did not load");
    }
}
