/*
 * Each test starts a stub server, points the program at it through a system property, and marks
 * the device online. It then triggers one listener and checks that the embedded browser was
 * started with the full page URL. The expected URL is the server's address followed by the page's
 * path. The offline test replaces the active network with none and checks that no activity was
 * started.
 */
package com.norbevia.android.modules.common.navigation.listener;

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
 * The listeners that open a page of the site: online, a click opens the embedded browser on the
 * page that the program's settings give (the start server's); offline, nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SitePageListenersTest {

    /**
     * Started before each test and stopped after it; its URL is the base of every expected page
     * address.
     */
    private StartServer server;
    /**
     * The resumed activity whose shadow records the started intents.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new StartServer(0).start();
        // Set before any click, since the page addresses are built from the program's settings.
        System.setProperty("norbevia.server.url", server.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test starts online, and the offline test switches this off itself.
        setConnected(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    private void setConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as no active network at all, not as a disconnected one.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Reads the next started intent and checks that it targets the embedded browser with the given
     * URL as its URL extra.
     */
    private void assertBrowserOpenedOn(String url) {
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EmbeddedBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(IntentExtraKey.URL_PARAM.getKey()));
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        new StartPrivacyPolicyActivityListener().onClick(new View(activity));
        // The privacy page path is appended to the server's URL.
        assertBrowserOpenedOn(server.getUrl() + "/info/privacy-policy");
    }

    @Test
    public void termsAndConditionsOpenTheirPage() {
        new StartTermsAndConditionsActivityListener().onClick(new View(activity));
        assertBrowserOpenedOn(server.getUrl() + "/info/terms-and-conditions");
    }

    @Test
    public void rewardsSummaryOpensItsPage() {
        new StartWrSummaryListener().onClick(new View(activity));
        assertBrowserOpenedOn(server.getUrl() + "/welcome-rewards/summary");
    }

    @Test
    public void rewardsAboutOpensItsPage() {
        // This one is started through its static helper rather than a click.
        WelcomeRewardsAboutListener.startWelcomeRewardsAbout(activity);
        assertBrowserOpenedOn(server.getUrl() + "/welcome-rewards/info");
    }

    @Test
    public void offlineClickOpensNothing() {
        setConnected(false);
        new StartPrivacyPolicyActivityListener().onClick(new View(activity));
        // Null means the click started nothing.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
