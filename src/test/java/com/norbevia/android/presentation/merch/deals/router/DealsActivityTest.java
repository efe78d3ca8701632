package com.norbevia.android.presentation.merch.deals.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.util.UrlProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The deals screen, opened from the More screen: it shows the sales that the device's POS runs,
 * from the merchandising server, without the local deals and secret prices. Asked for the deals near
 * the user, it opens the site's page for them, the configuration's DEALS_NEAR_ME_URL.
 */
@RunWith(RobolectricTestRunner.class)
public class DealsActivityTest {

    private static StartServer server;

    /**
     * Started before the application is created, so that its startup loads the configuration.
     */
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
    public void showsThePosSalesButItsLocalDeals() throws Exception {
        DealsActivity deals = Robolectric.buildActivity(DealsActivity.class).setup().get();
        assertEquals("Deals", deals.getSupportActionBar().getTitle().toString());

        ViewGroup list = deals.findViewById(R.id.deals_list);
        for (int i = 0; i < 100 && deals.dealsViewModel.getState() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, list.getChildCount());
        assertEquals("Summer sale", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("48-hour flash sale", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void theNearMeExtraOpensTheSitesDealsNearTheUser() {
        Intent intent = new Intent().putExtra(IntentExtraKey.OPEN_DEALS_NEAR_ME.getKey(), true);
        DealsActivity deals = Robolectric.buildActivity(DealsActivity.class, intent).setup().get();

        Intent page = shadowOf(deals).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(UrlProvider.getBaseUrl().startsWith("https://"));
        assertEquals(UrlProvider.getBaseUrl() + "/deals/near-me", page.getDataString());
    }
}
