/*
 * Robolectric tests that build the real home activity, add a new app downloader fragment to its
 * content view and poll the main looper until it reports in. One local server serves the whole
 * class, and its URL is published through a system property before the first test and removed
 * after the last. The shared helper waits only until the module's loading entry exists. Each test
 * then waits again for the discount text, because the offer can arrive later. The first test
 * switches the home feature flag on before adding the module, and the second leaves the flag
 * alone.
 */
package com.norbevia.android.presentation.homepage.modules.newappdownloader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new app downloader module on the home screen, for a signed-out user: under its home test
 * it shows the POS's offer (the start server's /appdownloader) with the sign-in buttons, and its
 * terms open their page; outside the test it stays hidden. Either way it reports itself loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAppDownloaderModuleFragmentTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server's reported URL is what the app is pointed at; the started instance is kept so
        // the class teardown can stop it.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so test classes that run later in the
        // same JVM get no pointer to a closed address.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    /**
     * Returns once the module's loading entry holds any value, true or false, or after 100 rounds
     * of 50 ms (about 5 seconds). A timeout is not a failure here; the caller's assertions catch
     * it.
     */
    private static NewAppDownloaderModuleFragment showModule(HomePageActivity home) throws InterruptedException {
        NewAppDownloaderModuleFragment module = NewAppDownloaderModuleFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        for (int i = 0; i < 100 && home.getLoadingModules().get("NEW_APP_DOWNLOADER") == null; i++) {
            // Sleeping gives work on other threads time to finish, and idling the paused main
            // looper then runs the tasks they posted there, where views change.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return module;
    }

    @Test
    public void underItsTestShowsTheOfferWhoseTermsOpen() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The flag is on before the module is added, so it holds from the module's first moment.
        AppComponent.AppComponentHelper.get(home).mvtConfig().setFlag(FeatureFlag.NEW_APP_DOWNLOADER_HOME, true);
        NewAppDownloaderModuleFragment module = showModule(home);
        TextView discount = module.getView().findViewById(R.id.newAppDownloaderDiscount);
        for (int i = 0; i < 100 && discount.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("20% off", discount.getText().toString());
        assertEquals(View.VISIBLE, module.getView().getVisibility());
        assertEquals(View.VISIBLE, module.getView().findViewById(R.id.newAppDownloaderSignIn).getVisibility());
        assertEquals(View.GONE, module.getView().findViewById(R.id.newAppDownloaderCode).getVisibility());

        module.getView().findViewById(R.id.newAppDownloaderTerms).performClick();
        // Activities started earlier wait in the same queue ahead of the click's intent. Each call
        // removes one, so the loop discards entries until the first ACTION_VIEW.
        Intent started = shadowOf(home).getNextStartedActivity();
        while (started != null && !Intent.ACTION_VIEW.equals(started.getAction())) {
            started = shadowOf(home).getNextStartedActivity();
        }
        // The data string is the failure message, so a wrong address shows in the report. Only the
        // path's ending is checked.
        assertTrue(started.getDataString(), started.getData().getPath().endsWith("page/app-offer/terms"));
    }

    @Test
    public void outsideItsTestStaysHidden() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        NewAppDownloaderModuleFragment module = showModule(home);
        TextView discount = module.getView().findViewById(R.id.newAppDownloaderDiscount);
        // With the flag off no discount text is expected, so this loop normally runs all 100
        // rounds, about 5 seconds, before the checks.
        for (int i = 0; i < 100 && discount.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A hidden module has still finished loading: the entry must be TRUE, not merely present
        // as the helper required.
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("NEW_APP_DOWNLOADER"));
        assertEquals(View.GONE, module.getView().getVisibility());
    }
}
