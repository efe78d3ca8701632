/*
 * A Robolectric test adds the credit card module to a home screen, idles the main looper once and
 * checks that the module is hidden. It then clicks the apply button anyway, since performClick
 * runs the click listener whatever the view's visibility, and looks through the started intents
 * for the browser activity.
 */
package com.norbevia.android.presentation.homepage.modules.creditcard.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
 * The home screen's credit card module: hidden while the credit card offer's MVT switch is off
 * (no test variants are served here), and its button opens the credit card browser.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardModuleFragmentTest {

    /**
     * One server for the class, up before the home screen is built.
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
    public void moduleIsHiddenWithTheSwitchOffAndOpensTheCreditCardBrowser() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        CreditCardModuleFragment module = CreditCardModuleFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        // Only one idle runs, so the hidden state must come from work already posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, module.getView().getVisibility());

        module.getView().findViewById(R.id.creditCardModuleApply).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Skips intents that name another activity. An intent with no component, or the end of the
        // queue, also stops the loop, and the check below then fails.
        while (started != null && started.getComponent() != null
                && !started.getComponent().getClassName().endsWith("CreditCardBrowserActivity")) {
            started = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("com.norbevia.android.presentation.web.presenter.creditcard.CreditCardBrowserActivity",
                started.getComponent().getClassName());
    }
}
