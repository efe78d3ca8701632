/*
 * Builds the information menu activity against the stub server, checks its title and page report,
 * then taps each of its three menu items in turn. Each tap's intent must target the embedded
 * browser and carry the page URL under the stub server's address. That same intent then starts the
 * browser, so its loaded URL can be read from the shadow WebView.
 */
package com.norbevia.android.presentation.info.menu.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The information screen: it reports its view, and its menu items open the site's pages in the
 * embedded browser.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationMenuActivityTest {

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
    public void reportsItsViewAndOpensItsPagesInTheBrowser() {
        InformationMenuActivity page = Robolectric.buildActivity(InformationMenuActivity.class).setup().get();
        assertEquals("Information", page.getSupportActionBar().getTitle().toString());
        assertEquals("Information", AppComponent.AppComponentHelper.get(page).reportingService().getValues().get("PageName"));

        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity manager reports a connected Wi-Fi network before any tap, so the menu's
        // links run with a network present.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // items and pages are parallel arrays: index i pairs a menu item with the path it must
        // open, so both must keep the same order and length.
        int[] items = {R.id.inf_p_information_menu_about_item, R.id.inf_p_information_menu_terms_item,
                R.id.inf_p_information_menu_privacy_item};
        String[] pages = {"/info/about-us", "/info/terms-and-conditions", "/info/privacy-policy"};
        for (int i = 0; i < items.length; i++) {
            page.findViewById(items[i]).performClick();

            // getNextStartedActivity takes the intent off the queue, so each pass reads only the
            // launch from its own tap.
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(EmbeddedBrowserActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(server.getUrl() + pages[i], started.getStringExtra(IntentExtraKey.URL_PARAM.getKey()));
            // the browser, started as the manifest declares it, loads that page of the start server
            EmbeddedBrowserActivity browser = Robolectric.buildActivity(EmbeddedBrowserActivity.class, started).setup().get();
            String loaded = shadowOf((WebView) browser.findViewById(R.id.embedded_web_view)).getLastLoadedUrl();
            // The loaded URL is the page address followed by a locale query parameter; only this
            // prefix is checked, so the locale value itself may vary.
            assertTrue(loaded, loaded.startsWith(server.getUrl() + pages[i] + "?locale="));
        }
    }
}
