/*
 * Builds the hotel details tabs screen's intent from the start server's details and rooms answers.
 * It checks the screen's title, its result code, the five tabs' intents and the switch to another
 * tab through launch and onNewIntent. Its static helpers are shared with the tab screen tests:
 * olderScreensStart and undoOlderScreensStart set and restore the POS and default user context
 * around a test. screenIntent fetches the answers and builds the hotel context and search model,
 * and tabIntent derives from it the intent for one tab. screenIntent and tabIntent need the start
 * server running with its URL property set, as every caller's Before method arranges.
 */
package com.norbevia.android.modules.hotel.tabs.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.Amenities;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.android.common.model.details.HotelPriceModule;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.details.HotelRoomPrice;
import com.norbevia.android.common.model.details.RoomRates;
import com.norbevia.android.common.model.details.local.HotelDetailsModifToResultListResultCode;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.common.service.UserContextServiceImpl;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.hotel.details.presenter.HotelDetailsActivity;
import com.norbevia.android.modules.hotel.map.presenter.HotelMapActivity;
import com.norbevia.android.modules.hotel.photos.presenter.HotelPhotosActivity;
import com.norbevia.android.modules.hotel.ratings.presenter.HotelRatingsActivity;
import com.norbevia.android.modules.hotel.rooms.presenter.HotelRoomsActivity;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.hotel.tabs.presenter.viewhelper.HotelDetailsTabViewHelper;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.details.HotelDescription;
import com.norbevia.common.model.details.HotelOmniture;
import com.norbevia.common.model.details.HotelPhoto;
import com.norbevia.common.model.details.HotelSummary;

import com.norbevia.logic.modules.locale.POSService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone hotel details screen, for a hotel of the start server's details answer, shows the
 * hotel's name above its five tabs (details first), each starting its screen with the hotel, and
 * hands the unchanged search back as its result; a tab's screen can switch to another tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsTabsActivityTest {

    /**
     * Values saved by olderScreensStart for undoOlderScreensStart; they are static because both
     * helpers are static and called from other test classes.
     */
    private static POS previousPos;
    private static UserContextService previousUserContext;

    /**
     * One start server per test, started in the Before method and stopped in the After method.
     */
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        Application app = RuntimeEnvironment.getApplication();
        HotelsSpiceService spice = Robolectric.buildService(HotelsSpiceService.class).create().get();
        // A bindService for the spice service component then returns this in-process service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HotelsSpiceService.class),
                spice.onBind(new Intent(app, HotelsSpiceService.class)));
    }

    @After
    public void stopServer() {
        // This class's own test does not call olderScreensStart, so there is nothing to undo here.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void showsTheHotelsTabs() throws Exception {
        // screenIntent runs after the server has started, since it fetches the answers.
        HotelDetailsTabsActivity screen = Robolectric.buildActivity(HotelDetailsTabsActivity.class, screenIntent()).setup().get();
        // Idles the main looper so that tasks posted during setup run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Harbour View Hotel", screen.getTabsHolder().getTitle().getText().toString());
        // The search is unchanged, so the result carries the no-change code for the result list.
        assertEquals(HotelDetailsModifToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_NO_CHANGE.getCode(), shadowOf(screen).getResultCode());
        ShadowTabHost tabs = shadowOf(screen.getTabsHolder().getTabHost());
        // each tab starts its screen with the hotel and the search; the map is the Maps add-on's
        // here, as the device has no Google Play services
        String[] tags = {"details", "rooms", "ratings", "photos", "map"};
        // Parallel to tags: the screen at each index belongs to the tag at the same index.
        Class<?>[] screens = {HotelDetailsActivity.class, HotelRoomsActivity.class, HotelRatingsActivity.class,
                HotelPhotosActivity.class, HotelMapActivity.class};
        for (int i = 0; i < tags.length; i++) {
            // The tab's content is the intent that starts its screen.
            Intent tab = shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent();
            assertEquals(screens[i].getName(), tab.getComponent().getClassName());
            HotelDetailsContext hotel = (HotelDetailsContext) tab.getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
            // Each tab's intent carries the hotel context with hotel id 118923.
            assertEquals(Long.valueOf(118923), hotel.getHotelDetails().getHotelId());
            assertTrue(tab.hasExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey()));
        }
        // The details tab is current on start.
        assertEquals("details", screen.getTabsHolder().getTabHost().getCurrentTabTag());

        // a screen of a tab asks for another tab: the tabs screen shows it
        HotelDetailsTabsActivity.launch(screen, HotelDetailsTab.RATINGS);
        // launch starts the tabs screen asking for the ratings tab; the started intent is caught
        // here and handed to onNewIntent, which switches the current tab.
        Intent switchTab = shadowOf(screen).getNextStartedActivity();
        screen.onNewIntent(switchTab);
        assertEquals("ratings", screen.getTabsHolder().getTabHost().getCurrentTabTag());
    }

    /**
     * What the older screens' start has set up before they show a hotel (as AppMeasurementFactoryTest
     * says): the POS and the user's context; the POS's analytics account and site come from the
     * program's own settings. Undo with {@link #undoOlderScreensStart()}.
     */
    public static void olderScreensStart() throws Exception {
        // The current POS and user context are saved first, so calling this twice without undo
        // would save the values set by the first call and lose the originals.
        previousPos = POSService.getInstance().getLocalePOS();
        previousUserContext = UserContextService.getDefaultUserContextService();
        POSService.getInstance().setPOS(POS.UNITED_STATES);
        UserContextService.setDefaultUserContextService(UserContextServiceImpl.getInstance());
    }

    /**
     * Restores what olderScreensStart saved, so it must follow a call to it; each tab test calls
     * it in its After method before clearing the property and stopping the server.
     */
    public static void undoOlderScreensStart() {
        POSService.getInstance().setPOS(previousPos);
        UserContextService.setDefaultUserContextService(previousUserContext);
    }

    /**
     * The screen's intent for a hotel of the start server's details answer, with its rooms (the
     * start server's rooms answer) and pictures.
     */
    public static Intent screenIntent() throws Exception {
        RemoteService remote = new RemoteService(RuntimeEnvironment.getApplication());
        // Fetches the details answer for hotel 118923; its fields fill the summary, the map's
        // position and the hotel id below.
        JSONObject answer = remote.get("/hotels/details?hotelId=118923");
        HotelSummary summary = new HotelSummary();
        summary.setHotelName(answer.getString("hotelName"));
        summary.setLocality(answer.getString("city"));
        summary.setCountryName(answer.getString("country"));
        // The answer gives the star rating as an integer, which is widened to a double for the
        // summary.
        summary.setStarRating((double) answer.getInt("starRating"));
        summary.setGuestRatingValue(answer.getDouble("guestRatingScore"));
        summary.setReviewsTotalCount(answer.getInt("reviewsTotalCount"));
        RoomRates rates = new RoomRates();
        rates.setHotelSummary(summary);
        List<HotelRoomDetail> rooms = new ArrayList<HotelRoomDetail>();
        // A second request gets the rooms; one HotelRoomDetail is built for each entry, in the
        // answer's order.
        JSONArray roomsAnswer = remote.get("/hotels/rooms?hotelId=118923").getJSONArray("rooms");
        for (int i = 0; i < roomsAnswer.length(); i++) {
            HotelPriceModule price = new HotelPriceModule();
            // The price becomes a dollar string, so 198 becomes "$198".
            price.setPriceNormal("$" + roomsAnswer.getJSONObject(i).getInt("price"));
            HotelRoomPrice roomPrice = new HotelRoomPrice();
            roomPrice.setPriceModule(price);
            HotelRoomDetail room = new HotelRoomDetail();
            room.setRoomTypeCode(roomsAnswer.getJSONObject(i).getString("roomId"));
            room.setRoomTypeDesc(roomsAnswer.getJSONObject(i).getString("name"));
            room.setRoomPrice(roomPrice);
            // Every room gets the same cancellation policy, the text the rooms test expects.
            room.setCancellationPolicy("Free cancellation until the day before arrival.");
            rooms.add(room);
        }
        rates.setRoomDetails(rooms);
        HotelMap map = new HotelMap();
        map.setGeoloc(new Geolocation(answer.getDouble("latitude"), answer.getDouble("longitude")));
        HotelDetailsRemoteResult details = new HotelDetailsRemoteResult();
        details.setHotelId(answer.getLong("hotelId"));
        details.setRoomRates(rates);
        // Description, amenities and omniture are empty objects, and nothing from the answer goes
        // into them.
        details.setDescription(new HotelDescription());
        details.setAmenities(new Amenities());
        details.setOmniture(new HotelOmniture());
        details.setMap(map);
        List<HotelPhoto> photos = new ArrayList<HotelPhoto>();
        // Two photos in this order; each thumbnail URL is its photo URL with t_ before the file
        // name.
        for (String name : new String[] {"lobby.jpg", "room.jpg"}) {
            HotelPhoto photo = new HotelPhoto();
            photo.setUrl("https://images.norbevia.test/118923/" + name);
            photo.setThumbnailUrl("https://images.norbevia.test/118923/t_" + name);
            photos.add(photo);
        }
        details.setPhotos(photos);
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(details);
        // A default search model with only the hotel id set, taken from the answer.
        SearchModel searchModel = new SearchModelBuilder().build();
        searchModel.getDestinationData().setHotelId(answer.getLong("hotelId"));
        return new Intent(RuntimeEnvironment.getApplication(), HotelDetailsTabsActivity.class)
                .putExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey(), context)
                .putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
    }

    /** The intent that the tabs screen starts the given tab's screen with, for the screen's hotel. */
    public static Intent tabIntent(Class<? extends android.app.Activity> tabScreen) throws Exception {
        // Builds the whole screen intent, fetching both answers again. It then reads back the
        // context and the search model and passes them to createTabIntent with the tab's screen
        // class.
        Intent screen = screenIntent();
        return HotelDetailsTabViewHelper.createTabIntent(RuntimeEnvironment.getApplication(), tabScreen,
                (HotelDetailsContext) screen.getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey()),
                (SearchModel) screen.getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey()));
    }
}
