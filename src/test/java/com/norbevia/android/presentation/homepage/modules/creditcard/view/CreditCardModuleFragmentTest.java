package com.norbevia.android.presentation.homepage.modules.creditcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
 * The home screen's credit card module: it shows, reports itself loaded, and its button opens the
 * credit card application.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardModuleFragmentTest {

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
    public void moduleShowsAndOpensTheCreditCardApplication() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();

        View apply = home.findViewById(R.id.creditCardModuleApply);
        assertTrue(apply.isShown());
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("CREDIT_CARD"));
        apply.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.web.presenter.creditcard.CreditCardBrowserActivity",
                next.getComponent().getClassName());
    }
}
