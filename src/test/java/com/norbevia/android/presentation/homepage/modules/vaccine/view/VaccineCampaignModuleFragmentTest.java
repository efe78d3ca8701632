/*
 * Builds the home screen against the stub server and, unlike tests that add a module themselves,
 * takes the vaccine campaign fragment that the home screen placed in its own container. A single
 * idle of the main looper after setup is all the test waits for before it reads the module, its
 * title and the loading flag. A tap is then followed through the queue of started activities.
 */
package com.norbevia.android.presentation.homepage.modules.vaccine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The vaccine campaign module, as the home screen places it: it shows the campaign's title with
 * the brand's name, reports itself loaded, and a tap opens the campaign's page for the device's POS
 * and locale.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccineCampaignModuleFragmentTest {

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
    public void homeScreenShowsTheCampaignThatOpensItsPage() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VaccineCampaignModuleFragment module = (VaccineCampaignModuleFragment)
                home.getSupportFragmentManager().findFragmentById(R.id.vaccineCampaignModuleContainer);

        TextView title = module.getView().findViewById(R.id.vaccineCampaignTitle);
        // The expected text is the campaign title format filled with the brand name string, so it
        // follows whatever resources the test configuration resolves.
        assertEquals(home.getString(R.string.vaccine_campaign_title, home.getString(R.string.brand_name)), title.getText().toString());
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("VACCINE_CAMPAIGN"));

        module.getView().performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity removes each intent it returns, so the loop skips earlier
        // launches, such as any from the home screen's setup, until it reaches the first
        // ACTION_VIEW intent.
        while (started != null && !Intent.ACTION_VIEW.equals(started.getAction())) {
            started = shadowOf(home).getNextStartedActivity();
        }
        Uri page = started.getData();
        assertTrue(page.getPath(), page.getPath().endsWith("page/returntotravel-app"));
        // The expected pos and locale come from a new AbTestSettings instead of fixed strings, so
        // the check holds for whichever locale POS it resolves.
        AbTestSettings pos = new AbTestSettings();
        assertEquals(pos.getLocalePOS().getPosName(), page.getQueryParameter("pos"));
        assertEquals(pos.getLocalePOS().getAndroidLocale().toString(), page.getQueryParameter("locale"));
    }
}
