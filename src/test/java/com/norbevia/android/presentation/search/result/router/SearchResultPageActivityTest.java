package com.norbevia.android.presentation.search.result.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's "need a hotel" search opens the results page, which lists the hotels that the
 * server has free tonight, a card each; a tap on a card opens its hotel. A tap on a key filter
 * narrows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultPageActivityTest {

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
    public void needAHotelOpensTheHotelsFreeTonight() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && !Boolean.TRUE.equals(home.getLoadingModules().get("NEED_A_HOTEL")); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.needAHotelSearch).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();

        SearchResultPageActivity page = Robolectric.buildActivity(SearchResultPageActivity.class, next).setup().get();
        ListView list = page.findViewById(R.id.searchResultList);
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && list.getAdapter().getCount() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, list.getAdapter().getCount());
        View card = list.getAdapter().getView(0, null, list);
        assertEquals("Harbour View Hotel", ((TextView) card.findViewById(R.id.hotelCardName)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.hotelCardDetails)).getText().toString().startsWith("Lisbon"));
        assertEquals(View.GONE, page.findViewById(R.id.searchResultProgress).getVisibility());

        // A tap on a card opens the pdp with its hotel and the page's search as its input params.
        shadowOf(page).clearNextStartedActivities();
        card.performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(PDPActivity.class.getName(), details.getComponent().getClassName());
        PropertyDetailsPageParams params = details.getParcelableExtra("PDP_INPUT_PARAMS");
        assertEquals(118923L, params.getPropertyId());
        assertSame(page.viewModel.getSearchModel(), params.getSearchModel());

        // Its save button saves the hotel to the shortlist.
        card.findViewById(R.id.hotelCardSave).performClick();
        assertEquals(Hotel.ShortlistSavedState.SAVED, page.viewModel.getHotels().getValue().get(0).getSavedState());
        assertEquals("Saved", ((TextView) card.findViewById(R.id.hotelCardSave)).getText().toString());

        // The key filters: the middle hotel's price ($175 of 98 to 310), 4+ stars, 8+ guest rating;
        // a tap on the price searches again for the hotels of at most $175.
        LinearLayout keyFilters = page.findViewById(R.id.searchResultKeyFilters);
        assertEquals(3, keyFilters.getChildCount());
        ToggleButton price = (ToggleButton) keyFilters.getChildAt(0);
        assertEquals("$175", price.getText().toString());
        price.performClick();
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && list.getAdapter().getCount() == 5; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(((ToggleButton) keyFilters.getChildAt(0)).isChecked());
    }
}
