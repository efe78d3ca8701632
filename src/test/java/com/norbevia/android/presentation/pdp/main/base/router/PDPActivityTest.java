/*
 * Drives the home, results and property-details activities against a local server that is started
 * once for the class; its URL reaches the app through a system property. Most tests build
 * PDPActivity from an intent carrying PropertyDetailsPageParams and then poll. Each poll idles the
 * main looper in 20 ms steps for up to 15 seconds, until a chosen view shows loaded data. After
 * that the tests read card texts, click views or call the activity's open methods, and check the
 * intents queued on the activity's shadow.
 */
package com.norbevia.android.presentation.pdp.main.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.search.result.router.SearchResultPageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * A hotel tapped on the results page opens its details page, which shows the hotel's name from the
 * server; a hotel the server does not know shows the "no results" dialog; the page's card taps
 * open its subpages that the app has, the booking page and another property's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PDPActivityTest {

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The property is set here, before any test builds an activity.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, because system properties are JVM-wide and would otherwise
        // still point at this server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void aResultOpensTheHotelsDetails() throws Exception {
        // Granted through the shadow application before the home activity is built, so the
        // permission is already held when the page starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Waits until the home page marks the NEED_A_HOTEL module as loaded, or until 15 seconds
        // pass. Boolean.TRUE.equals treats a missing entry (null) as not loaded yet.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && !Boolean.TRUE.equals(home.getLoadingModules().get("NEED_A_HOTEL")); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clears intents queued while loading, so the next pop returns the one started by the
        // search click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.needAHotelSearch).performClick();
        // The results activity is built from the intent the home page queued, so it receives the
        // home page's search extras.
        SearchResultPageActivity results = Robolectric.buildActivity(SearchResultPageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = results.findViewById(R.id.searchResultList);
        // Waits for the adapter to hold at least one result. It does not wait for a second one,
        // even though index 1 is read next.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && list.getAdapter().getCount() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Index 1 needs at least two hotels; get throws if the server returned fewer.
        Hotel hotel = results.viewModel.getHotels().getValue().get(1);
        // Passes an empty Bundle; the router queues the details intent on the results activity.
        results.getRouter().openHotelDetails(hotel, new Bundle());
        Intent details = shadowOf(results).getNextStartedActivity();

        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        TextView name = page.findViewById(R.id.hotelName);
        // Waits for a non-empty name and then compares it with the hotel taken from the results
        // list, so both pages must agree on the name.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && name.getText().length() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(hotel.getHotelName(), name.getText().toString());
    }

    @Test
    public void aHotelTheServerDoesNotKnowShowsNoResults() throws Exception {
        // A hand-built intent: the extra key is written as a literal string, so it must match the
        // key the activity reads.
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(999999L).build());
        Robolectric.buildActivity(PDPActivity.class, details).setup();
        // Stops as soon as any alert dialog has been shown.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && ShadowAlertDialog.getLatestAlertDialog() == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Compared with the string resource, so the check follows the resource's wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pdp_no_results),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aLoadedHotelShowsSeeAllRoomsWhichOpensTheRoomsPage() throws Exception {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(245510L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        View seeAll = page.findViewById(R.id.seeAllRooms);
        // The see-all view becoming visible is the load signal; the scroll view is expected to be
        // visible by then as well.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && seeAll.getVisibility() != View.VISIBLE; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.scrollView).getVisibility());
        seeAll.performClick();
        // The target class is named as a string, so renaming or moving AllRoomsActivity means
        // updating it here.
        assertEquals("com.norbevia.android.presentation.pdp.subpage.allrooms.router.AllRoomsActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRoomCardShowsTheRoomsAndBooksTheFirst() throws Exception {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(245510L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        TextView rooms = page.findViewById(R.id.roomCard);
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && rooms.getVisibility() != View.VISIBLE; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two rooms, one per line, each shown as name, Sleeps count and from price, joined by
        // middle dots.
        assertEquals("Classic Double Room · Sleeps 2 · from $98\nJunior Suite · Sleeps 2 · from $129", rooms.getText().toString());
        page.findViewById(R.id.bookRoom).performClick();
        // The booking page receives the property id as a string extra, not as a long.
        Intent booking = shadowOf(page).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.web.presenter.TabletBookingEmbeddedBrowserActivity",
                booking.getComponent().getClassName());
        assertEquals("245510", booking.getStringExtra("HOTEL_ID"));
    }

    @Test
    public void theCardsShowTheHotelAndItsPhotosPlaceAndNeighbourhood() throws Exception {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(118923L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        TextView photos = page.findViewById(R.id.photos);
        // The photo count becoming visible is the load signal for the remaining card checks in
        // this test.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && photos.getVisibility() != View.VISIBLE; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2 photos", photos.getText().toString());
        // Hero line format: stars, then score and its label, then price and the per-night note,
        // all joined by middle dots.
        assertEquals("4 stars · 8.6 Excellent · $142 · per night", ((TextView) page.findViewById(R.id.heroDetails)).getText().toString());
        TextView save = page.findViewById(R.id.heroSave);
        // Clicking save changes the label to Saved in place.
        save.performClick();
        assertEquals("Saved", save.getText().toString());
        assertEquals("Location\nLisbon, Portugal", ((TextView) page.findViewById(R.id.mapCard)).getText().toString());
        assertEquals("Lisbon\nNo other of our hotels nearby", ((TextView) page.findViewById(R.id.neighborhoodCard)).getText().toString());
        // Directions open the hotel's place in the map app.
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        // A geo-handling activity is added to the package manager, so an ACTION_VIEW intent with a
        // geo URI has an activity to resolve to.
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(maps, geo);
        page.findViewById(R.id.directions).performClick();
        Intent map = null;
        // Polls the started-activity queue, so the map intent may appear after a later looper
        // pass. map stays null only if the 15 seconds run out.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && (map = shadowOf(page).getNextStartedActivity()) == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The URI puts the coordinates after geo:, repeats them in q, and adds the percent-encoded
        // hotel name in brackets, where %20 is a space.
        assertEquals("geo:38.7077,-9.1365?q=38.7077,-9.1365(Harbour%20View%20Hotel)", map.getData().toString());
        photos.performClick();
        // The photos tap passes the property id as a long hotelId extra.
        Intent gallery = shadowOf(page).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.common.gallery.GalleryActivity", gallery.getComponent().getClassName());
        assertEquals(118923L, gallery.getLongExtra("hotelId", 0));
    }

    @Test
    public void cardTapsOpenTheirPages() {
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(245510L).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();

        // No loading wait here: each open method below builds its intent from the property id
        // carried in the start intent.
        page.showHotelDetails();
        Intent about = shadowOf(page).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.pdp.subpage.abouthotel.router.AboutHotelSubpageActivity",
                about.getComponent().getClassName());
        assertEquals(245510L, about.<PropertyDetailsPageParams>getParcelableExtra("PDP_INPUT_PARAMS").getPropertyId());

        page.openPhotos();
        Intent photos = shadowOf(page).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.common.gallery.GalleryActivity", photos.getComponent().getClassName());
        assertEquals(245510L, photos.getLongExtra("hotelId", 0));

        // The rooms tap opens the all-rooms page at the picture and room.
        page.openRoomsPage(2, "room-7");
        // Only the room id is asserted; the picture index 2 is passed but not checked.
        Intent rooms = shadowOf(page).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.pdp.subpage.allrooms.router.AllRoomsActivity",
                rooms.getComponent().getClassName());
        assertEquals("room-7", rooms.getStringExtra("SCROLL_TO_ROOM_ID"));

        // The other property's id is passed as a string and comes back inside the params as a
        // long.
        page.openAlternativeRooms("118923", new ArrayList<>());
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(PDPActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(118923L, other.<PropertyDetailsPageParams>getParcelableExtra("PDP_INPUT_PARAMS").getPropertyId());
    }
}
