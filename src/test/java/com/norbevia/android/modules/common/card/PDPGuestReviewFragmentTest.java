/*
 * Each test starts a local stub server and points the program at it through a system property,
 * then clears the property and stops the server afterwards. The test builds a PDP view DTO holding
 * only a hotel id, puts it with tracking data into the model bundle, and launches the Trips
 * subpage screen with an enum factory that creates the guest reviews pager. After idling the main
 * looper it checks the pager's tab count and the type of its first child page.
 */
package com.norbevia.android.modules.common.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageFactory;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.InternalReviewsListFragment;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.base.presentation.pdp.common.model.PdpViewDto;
import shared.mobile.app.logic.tracking.pdp.model.AboutHotelData;
import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The PDP's guest reviews pager, in the subpage screen as the Trips form is shown: its own layout
 * holds the two tabs, the internal reviews list first (the list's loading is the Trips form's test).
 */
@RunWith(RobolectricTestRunner.class)
public class PDPGuestReviewFragmentTest {

    /** Shows the pager as the subpage screen shows a subpage. */
    private enum GuestReviewsPage implements TripSubPageFactory {
        /**
         * The single constant travels in the intent as a Serializable extra, which Java enums are.
         */
        PAGER;

        /**
         * Passes the received bundle to the pager unchanged as its arguments.
         */
        @Override
        public Fragment createFragment(Bundle args) {
            Fragment pager = new PDPGuestReviewFragment();
            pager.setArguments(args);
            return pager;
        }
    }

    /**
     * Created anew before each test and stopped after it.
     */
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        // The server is asked for port 0, and its URL is read back after start rather than built
        // by hand.
        server = new StartServer(0).start();
        // The property is set before the screen launches, so any request the reviews list sends
        // goes to this server.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so no later test is left with the
        // address of a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void itsLayoutHoldsTheTwoTabsWithTheReviewsListFirst() {
        PdpViewDto hotel = new PdpViewDto();
        // Only the hotel id is filled in; the rest of the DTO keeps its defaults.
        hotel.setHotelId(118923L);
        Bundle data = new Bundle();
        data.putSerializable(ExtraKey.VIEW_DTO.getKey(), hotel);
        data.putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), new AboutHotelData());
        Intent intent = new Intent()
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), GuestReviewsPage.PAGER)
                .putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), data);
        TripSubPageActivity screen = Robolectric.buildActivity(TripSubPageActivity.class, intent).setup().get();
        // Idling runs the posted start-up work, so the pager and its first page exist before the
        // lookups below.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.trp_p_subpage_fragment_container);
        // The tab layout lives in the pager's own view, not in the hosting screen's layout.
        assertEquals(2, ((TabLayout) shown.getView().findViewById(R.id.guest_reviews_tabs)).getTabCount());
        // The first child fragment is the first page, expected to be the internal reviews list.
        assertTrue(shown.getChildFragmentManager().getFragments().get(0) instanceof InternalReviewsListFragment);
    }
}
