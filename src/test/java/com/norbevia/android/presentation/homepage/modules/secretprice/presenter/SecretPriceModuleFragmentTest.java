/*
 * Drives one secret price module fragment through a real home screen backed by the stub server,
 * checking its shown state, its dismissal dialog and what a later instance of it does. The server
 * starts once for the class, and its URL is published as a system property before any activity is
 * built. After the last test the property is cleared and the server stopped.
 */
package com.norbevia.android.presentation.homepage.modules.secretprice.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The secret price module on the home screen: it shows and reports itself loaded; closing it and
 * confirming hides it for good (the dismissal is kept), so a new copy of it stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretPriceModuleFragmentTest {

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
    public void closingItHidesItForGood() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        SecretPriceModuleFragment module = SecretPriceModuleFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists when the next lines read it;
        // idling the main looper then runs the work it posted.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, module.getView().getVisibility());
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("SECRET_PRICE"));

        module.getView().findViewById(R.id.secretPriceClose).performClick();
        // The close tap opens a confirmation rather than hiding the module; the latest shadowed
        // dialog is that confirmation, and only its positive button leads to the hidden state.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, module.getView().getVisibility());
        // The dismissal is read from the stored preference with false as its default, so a key
        // that was never written fails this assertion.
        assertTrue(AnalyticsTracker.getInstance().getBoolean(AnalyticsTracker.PreferenceKey.HP_SECRET_PRICE_MODULE_DISMISSED, home, false));
        // A fresh instance carries no in-memory state from the first one, so its GONE view can
        // only come from the stored dismissal.
        SecretPriceModuleFragment again = SecretPriceModuleFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.getView().getVisibility());
    }
}
