/*
 * Drives BookingWebPageLoadingListener through EventBaseWebViewClient.onPageStarted with three
 * kinds of URL. It checks what the hosting activity does: which activity it starts, what result it
 * sets and whether it finishes. setUp builds a fresh activity, web view and client for each test,
 * and the listener gets a hotel-details context whose hotel id is 42.
 */
package com.norbevia.android.modules.web.presenter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.modules.web.presenter.webkit.EventBaseWebViewClient;
import com.norbevia.android.modules.web.view.EmbeddedBrowserView;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.common.model.details.HotelDetailsContext;
import com.norbevia.common.model.details.HotelDetailsRemoteResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The booking browser's page starts: a hotel details page opens the hotel's property page, a
 * search page closes the browser with result 13, the booking's end returns to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingWebPageLoadingListenerTest {

    private Activity activity;
    private WebView webView;
    private EventBaseWebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        HotelDetailsRemoteResult hotel = new HotelDetailsRemoteResult();
        hotel.setHotelId(42L);
        HotelDetailsContext hotelDetailsContext = new HotelDetailsContext();
        hotelDetailsContext.setHotelDetails(hotel);
        // The listener is wrapped in the client so events arrive as the web view would deliver
        // them; the third constructor argument is null here.
        client = new EventBaseWebViewClient(new BookingWebPageLoadingListener(new EmbeddedBrowserView(activity.getWindow()),
                activity, null, hotelDetailsContext));
    }

    @Test
    public void hotelDetailsPageOpensThePropertyPage() {
        client.onPageStarted(webView, "https://www.test/hotelDetails.html?hotelId=42", null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.pdp.main.base.router.PDPActivity", started.getComponent().getClassName());
        // The property id must be 42, matching both the URL's hotelId and the context's hotel.
        assertEquals(42L, ((PropertyDetailsPageParams) started.getParcelableExtra("PDP_INPUT_PARAMS")).getPropertyId());
        // Opening the property page leaves the browser activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchPageClosesTheBrowser() {
        client.onPageStarted(webView, "https://www.test/search.do?destination=Rome", null);

        // The result code is read from the activity's shadow, and 13 is expected as given.
        assertEquals(13, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishedBookingReturnsToTheHomeScreen() {
        client.onPageStarted(webView, "https://www.test/mobile/index.html?bookingfinished=1", null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), started.getComponent().getClassName());
        // Besides starting the home screen, the listener must set this preference to true; the
        // default false makes a missing preference fail the check.
        assertTrue(PreferenceService.getInstance().getBooleanPreference(
                PreferenceService.PreferenceKey.JUST_RETURNED_TO_HOME_SCREEN, activity, false));
        assertTrue(activity.isFinishing());
    }
}
