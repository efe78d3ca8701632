/*
 * A Robolectric test builds the home screen, waits until the need-a-hotel module is marked loaded,
 * and clicks its search twice. The first click, made without the coarse location permission, must
 * only ask for that permission. The second, made after the permission is granted, must open the
 * search results for a stay of one night. Intents recorded while the screen loads are cleared
 * first, so only those from the clicks are checked.
 */
package com.norbevia.android.presentation.homepage.modules.needahotel.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "need a hotel" module of a user with no stay tonight: it shows, and its search opens the
 * search results for one night, once the location may be read.
 */
@RunWith(RobolectricTestRunner.class)
public class NeedAHotelModuleFragmentTest {

    /**
     * One server for the class, started before the home screen is built.
     */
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
    public void searchNeedsTheLocationThenOpensTonightsResults() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Polls up to 15 s in 20 ms steps, idling the main looper each time, until NEED_A_HOTEL is
        // marked TRUE.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && !Boolean.TRUE.equals(home.getLoadingModules().get("NEED_A_HOTEL")); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Drops intents that the home screen started while loading, so the checks below see only
        // those from the search clicks.
        shadowOf(home).clearNextStartedActivities();
        View search = home.findViewById(R.id.needAHotelSearch);
        // isShown is true only if this view and all its ancestors are visible.
        assertTrue(search.isShown());

        // Without the permission, the click asks for coarse location. Robolectric records that
        // request as an activity started with the permission request action, and nothing else must
        // follow it, so no search opens.
        search.performClick();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Granted on the application's shadow, so the next permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        search.performClick();
        // With the permission granted, the next recorded intent must be the search results screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.search.result.router.SearchResultPageActivity",
                next.getComponent().getClassName());
        // The search is read back from the intent's parcelable extra.
        SearchModel searchModel = next.getParcelableExtra("SEARCH_MODEL_EXTRA_KEY");
        // Check-out minus check-in, in milliseconds, must equal 24 × 60 × 60 × 1000 = 86,400,000,
        // which is one night.
        assertEquals(24 * 60 * 60 * 1000L, searchModel.getCheckOutDate().getTime() - searchModel.getCheckInDate().getTime());
    }
}
