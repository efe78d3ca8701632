package com.norbevia.android.presentation.reservationdetails.subpage.reviews.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reviews page of the reserved hotel that the details page's data names: its guest rating and
 * reviews count from the server, and the property reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationReviewsActivityTest {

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
    public void showsTheHotelsRating() throws Exception {
        PropertyDetailsOmnitureData data = new PropertyDetailsOmnitureData();
        data.setHotelId(245510L);
        data.setPropertyDetailsResult("SUCCESS");
        data.setImageCount(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationReviewsActivity.class)
                .putExtra(IntentExtraKey.PDP_OMNITURE_DATA.getKey(), data);

        ReservationReviewsActivity page = Robolectric.buildActivity(ReservationReviewsActivity.class, intent).setup().get();
        LinearLayout content = page.findViewById(R.id.reservationSubpageContent);
        for (long end = System.currentTimeMillis() + 15_000; content.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("8.1 Very good", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("340 reviews", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("245510 SUCCESS 2", AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication())
                .reportingService().getValues().get("PDP property"));
    }
}
