/*
 * Starts the tablet booking screen the way the booking action does. The configuration is
 * installed, an action built from booking parameters is executed from a plain activity, and the
 * intent that action starts is used to create the screen. Each test then checks the screen's web
 * view, window flags and action bar, or drives its error bridge and reads the intent it starts.
 */
package com.norbevia.android.presentation.web.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.logic.api.booking.model.BookingRequestParams;
import com.norbevia.android.logic.api.pdedge.model.BookingParams;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

/**
 * The booking screen as the property details page starts it: the booking page loads with the
 * X-Athena header, screenshots are blocked, and the page's error flow goes home with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletBookingEmbeddedBrowserActivityTest {

    private TabletBookingEmbeddedBrowserActivity startFromPropertyDetails() {
        // Locale.US gives the locale=en_US parameter expected in the loaded URL.
        Locale.setDefault(Locale.US);
        // Only the site address and the POS country are configured. They form the base and the
        // pos=US part of the expected URL.
        new ConfigService().setup(new ConfigInitializer(RuntimeEnvironment.getApplication()) {
            @Override
            public void setTarget(Map<ConfigKey, String> target) {
                target.put(ConfigKey.MOBILE_SITE_URL, "https://site.test/en-us");
                target.put(ConfigKey.POS_COUNTRY, "US");
            }
        });
        // The action is executed from a bare activity, whose shadow records the intent it starts.
        Activity pdp = Robolectric.buildActivity(Activity.class).setup().get();
        BookingParams bookingParams = new BookingParams();
        bookingParams.setHotelId("424023");
        BookingRequestParams params = new BookingRequestParams();
        params.setBookingParams(bookingParams);
        new ActionBuilder().createBookingAction(pdp, params, null, null).execute();

        // The screen is built from the intent the action produced, so a change to the action's
        // extras shows up in these tests.
        Intent started = shadowOf(pdp).getNextStartedActivity();
        return Robolectric.buildActivity(TabletBookingEmbeddedBrowserActivity.class, started).setup().get();
    }

    @Test
    public void loadsTheBookingPageWithItsHeaderAndBlocksScreenshots() {
        TabletBookingEmbeddedBrowserActivity screen = startFromPropertyDetails();

        WebView webView = screen.findViewById(R.id.embedded_web_view);
        // The site address gains locale and pos query parameters, taken from the Locale and the
        // configuration set above.
        assertEquals("https://site.test/en-us?locale=en_US&pos=US", shadowOf(webView).getLastLoadedUrl());
        assertEquals("android,", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Athena"));
        // FLAG_SECURE is one bit of the window flags, and masking it tests that bit alone.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals("Booking", ((TextView) screen.getSupportActionBar().getCustomView().findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void theErrorFlowGoesHomeWithTheMessage() {
        TabletBookingEmbeddedBrowserActivity screen = startFromPropertyDetails();

        // The bridge is called directly with a title and a message, as the page's error flow would
        // call it.
        new TabletBookingEmbeddedBrowserActivity.ErrorFlowBridge(screen).setErrorHomeIBPELV("Sold out", "The room is gone");

        // The home intent must carry both strings under the booking error keys, and the screen
        // must be finishing.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Sold out", home.getStringExtra(IntentExtraKey.BOOKING_ERROR_TITLE.getKey()));
        assertEquals("The room is gone", home.getStringExtra(IntentExtraKey.BOOKING_ERROR_MESSAGE.getKey()));
        assertTrue(screen.isFinishing());
    }
}
