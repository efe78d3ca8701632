/*
 * Setup starts a server and puts its URL in a system property. It creates a HotelsSpiceService and
 * registers its binder with the shadow application, so binding to that service succeeds.
 * screenIntent fetches the server's details answer through RemoteService and copies its fields
 * into the summary, map and details objects inside a details context. It also puts the hotel's id
 * on a default search model and sends both in the intent. Each test builds the screen from this
 * intent. The first checks the tabs, the reviews header and back. The second polls until the
 * reviews adapter holds two items. The third delivers activity results.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.common.model.details.RoomRates;
import com.norbevia.android.common.model.details.local.HotelDetailsModifToResultListResultCode;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsGuestReviewsFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsOverviewFragment;
import com.norbevia.android.modules.tablet.hotel.details.view.GuestReviewsViewHolder;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.model.details.HotelDescription;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.common.model.details.HotelSummary;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The tablet hotel details screen, for a hotel of the start server's details answer, shows the
 * hotel's headline above its tabs (overview first; no gallery tab, as the hotel has no photos; a map
 * tab, as it has a position) and hands the unchanged search back as its result; its guest reviews
 * tab shows the hotel's rating and review count; back goes to the overview. A changed search (the
 * search form's result) goes back to the result list without the hotel, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletHotelDetailsActivityTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        // the tablet base binds the spice service, as Android would bind it
        Application app = RuntimeEnvironment.getApplication();
        // Built through Robolectric so that onBind returns the service's real binder.
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        // From here on, the shadow application answers a bindService for this component with that
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @After
    public void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void showsTheHotelsTabs() throws Exception {
        Intent intent = screenIntent();
        ActivityController<TabletHotelDetailsActivity> controller = Robolectric.buildActivity(TabletHotelDetailsActivity.class, intent).setup();
        TabletHotelDetailsActivity screen = controller.get();
        // Idling runs the work posted during setup before the action bar and fragments are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        ActionBar actionBar = screen.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
        assertEquals(5, actionBar.getTabCount());
        // The overview tab sits at index 0; guest reviews are at index 3, as the later assertion
        // shows.
        assertEquals(0, actionBar.getSelectedNavigationIndex());
        assertTrue(screen.getFragmentManager().findFragmentByTag(TabletHotelDetailsOverviewFragment.class.getSimpleName()).isVisible());
        assertEquals("Harbour View Hotel", ((TextView) screen.findViewById(R.id.tab_hot_det_p_headline_container)
                .findViewById(R.id.tab_hot_det_p_headline_hotel_name)).getText().toString());
        // Before anything changes, the result code is already the no-change code.
        assertEquals(HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_NO_CHANGE.getCode(), shadowOf(screen).getResultCode());

        screen.showGuestReviews();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, actionBar.getSelectedNavigationIndex());
        TabletHotelDetailsGuestReviewsFragment reviews = (TabletHotelDetailsGuestReviewsFragment) screen.getFragmentManager()
                .findFragmentByTag(TabletHotelDetailsGuestReviewsFragment.class.getSimpleName());
        GuestReviewsViewHolder reviewViews = (GuestReviewsViewHolder) reviews.getViewHolder();
        // Formatting 8.6 with %.1f in the default locale gives the expected text whatever the
        // locale's decimal sign.
        assertEquals(String.format("%.1f", 8.6), reviewViews.guestRating.getText().toString());
        // 812 comes from the reviewsTotalCount field of the details answer.
        assertEquals("812", reviewViews.reviewsCount.getText().toString());
        assertTrue(!screen.getFragmentManager().findFragmentByTag(TabletHotelDetailsOverviewFragment.class.getSimpleName()).isVisible());

        screen.onBackPressed();
        // Back selects the overview tab again; whether the screen finishes is not checked.
        assertEquals(0, actionBar.getSelectedNavigationIndex());
    }

    @Test
    public void theReviewsTabListsTheHotelsReviews() throws Exception {
        TabletHotelDetailsActivity screen = Robolectric.buildActivity(TabletHotelDetailsActivity.class, screenIntent()).setup().get();

        screen.showGuestReviews();
        TabletHotelDetailsGuestReviewsFragment reviews = null;
        // Up to 500 passes, 10 ms apart. The fragment is looked up again on each pass and the loop
        // stops once its adapter holds two items. If it is never found, reviews stays null and the
        // assertion below throws a NullPointerException.
        for (int i = 0; i < 500 && (reviews == null || reviews.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reviews = (TabletHotelDetailsGuestReviewsFragment) screen.getFragmentManager()
                    .findFragmentByTag(TabletHotelDetailsGuestReviewsFragment.class.getSimpleName());
            Thread.sleep(10);
        }

        // the first page of the reviews server's answer, newest first
        assertEquals(2, reviews.getAdapter().getCount());
        assertEquals("Great view", reviews.getAdapter().getItem(0).getSubject());
        assertEquals("Quiet room", reviews.getAdapter().getItem(1).getSubject());
    }

    @Test
    public void aChangedSearchGoesBackToTheResultList() throws Exception {
        TabletHotelDetailsActivity screen = Robolectric.buildActivity(TabletHotelDetailsActivity.class, screenIntent()).setup().get();

        // Result code 13 under request code 16 leaves the screen open; only under 17 does the
        // screen close.
        shadowOf(screen).callOnActivityResult(16, 13, new Intent());
        assertTrue(!screen.isFinishing());

        shadowOf(screen).callOnActivityResult(17, 13, new Intent());
        assertTrue(screen.isFinishing());
        assertEquals(HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode(), shadowOf(screen).getResultCode());
        SearchModel changed = shadowOf(screen).getResultIntent().getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
        assertTrue(changed.getFromChangeDetails());
        // The hotel id that screenIntent set on the search model comes back null in the changed
        // model.
        assertNull(changed.getDestinationData().getHotelId());
    }

    /** The screen's intent for a hotel of the start server's details answer. */
    private static Intent screenIntent() throws Exception {
        // A real request to the start server; each summary field below is read from this JSON
        // answer.
        JSONObject answer = new RemoteService(RuntimeEnvironment.getApplication()).get("/hotels/details?hotelId=118923");
        HotelSummary summary = new HotelSummary();
        summary.setHotelName(answer.getString("hotelName"));
        summary.setLocality(answer.getString("city"));
        summary.setCountryName(answer.getString("country"));
        // The star rating is read as an int and widened to double for the setter.
        summary.setStarRating((double) answer.getInt("starRating"));
        summary.setGuestRatingValue(answer.getDouble("guestRatingScore"));
        summary.setReviewsTotalCount(answer.getInt("reviewsTotalCount"));
        RoomRates rates = new RoomRates();
        rates.setHotelSummary(summary);
        HotelMap map = new HotelMap();
        map.setGeoloc(new Geolocation(answer.getDouble("latitude"), answer.getDouble("longitude")));
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setHotelId(answer.getLong("hotelId"));
        details.setRoomRates(rates);
        details.setDescription(new HotelDescription());
        details.setMap(map);
        // An empty photo list, not null, gives the case with no gallery tab.
        details.setPhotos(new ArrayList<HotelPhoto>());
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        SearchModel searchModel = new SearchModelBuilder().build();
        // The search model gets the same hotel id as the details, taken from the answer.
        searchModel.getDestinationData().setHotelId(answer.getLong("hotelId"));
        return new Intent(RuntimeEnvironment.getApplication(), TabletHotelDetailsActivity.class)
                .putExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey(), context)
                .putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);

    }
}
