/*
 * A Robolectric test adds the marketing campaign module to a home screen and waits up to about
 * five seconds for its code to fill in from the server. It then checks the code, the module's
 * visibility and the loaded mark, clicks the code, and reads the clipboard back. The server is
 * started once for the class and handed over by system property.
 */
package com.norbevia.android.presentation.homepage.modules.marketingcampaign.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The marketing campaign module on the home screen: it shows the campaign that the device's POS
 * runs (the start server's /campaign), reports itself loaded, and a tap on the code copies it.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingCampaignModuleFragmentTest {

    /**
     * Shared by the class and up before the home screen is built.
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
    public void showsThePosCampaignWhoseCodeIsCopied() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        MarketingCampaignModuleFragment module = MarketingCampaignModuleFragment.newInstance();
        // commitNow attaches the fragment at once, so its view is there on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();

        TextView code = module.getView().findViewById(R.id.marketingCampaignCode);
        // While the code is empty, each pass sleeps 50 ms and then idles the main looper so that a
        // posted result is bound. At most 100 passes make about 5 s.
        for (int i = 0; i < 100 && code.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("SPRING15", code.getText().toString());
        assertEquals(View.VISIBLE, module.getView().getVisibility());
        // The home screen's map of loading modules must hold TRUE under MARKETING_CAMPAIGN.
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("MARKETING_CAMPAIGN"));

        code.performClick();
        // Robolectric's clipboard service keeps the clip, so it can be read straight back after
        // the click.
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SPRING15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
