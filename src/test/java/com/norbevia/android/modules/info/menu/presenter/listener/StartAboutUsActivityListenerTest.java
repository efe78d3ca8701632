/*
 * Starts the stub server and points the program at its URL through the norbevia.server.url system
 * property. It then clicks the about-us listener twice, once with the network shadowed as
 * connected and once as absent. Each started intent is read back from the activity's shadow, and
 * the property is cleared after the test so that no later test in the same JVM sees this server's
 * URL.
 */
package com.norbevia.android.modules.info.menu.presenter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The about-us link opens the site's about-us page (the start server's) in the embedded browser
 * when online; offline it opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAboutUsActivityListenerTest {

    private StartServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The property must be set before the listener runs, because the expected page address is
        // built from this server's URL.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    /**
     * Replaces the active network seen through the activity's ConnectivityManager, so the
     * listener's online check follows this flag.
     */
    private void setConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as no active network at all. Online is a Wi-Fi network in the
        // CONNECTED state that is marked available.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void onlineOpensTheAboutUsPageOfflineNothing() {
        setConnected(true);
        new StartAboutUsActivityListener().onClick(new View(activity));
        // getNextStartedActivity takes the intent off the shadow's queue, so the offline check
        // below sees only what the second click starts.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EmbeddedBrowserActivity.class.getName(), started.getComponent().getClassName());
        // The page is the server URL with /info/about-us appended, passed to the browser under the
        // URL_PARAM extra key.
        assertEquals(server.getUrl() + "/info/about-us", started.getStringExtra(IntentExtraKey.URL_PARAM.getKey()));

        setConnected(false);
        new StartAboutUsActivityListener().onClick(new View(activity));
        // Null means the offline click started no activity of any kind.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
