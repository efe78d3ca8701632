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
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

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
 * configured page; offline, nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SitePageListenersTest {

    private Activity activity;

    @Before
    public void setUp() {
        ConfigurationProvider.setConfig(new Configuration() {
            @Override
            public String getValue(ConfigurationKey key) {
                switch (key) {
                    case SERVER_BASE_URL: return "https://%s/";
                    case SERVER_BASE_URL_ENVIRONMENT_FRAGMENT: return "%s.norbevia.test";
                    case SERVER_BASE_URL_POS_SPECIFIC_FRAGMENT: return "www";
                    case INFO_PRIVACY_POLICY_URL: return "info/privacy";
                    case INFO_TERMS_AND_CONDITIONS_URL: return "info/terms";
                    case MOBILE_WR_SUMMARY_URL: return "rewards/summary";
                    case MOBILE_WR_INFO_URL: return "rewards/info";
                    default: return null;
                }
            }
            @Override public void reload() { }
            @Override public boolean isReady() { return true; }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        setConnected(true);
    }

    @After
    public void tearDown() {
        ConfigurationProvider.setConfig(null);
    }

    private void setConnected(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private void assertBrowserOpenedOn(String url) {
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EmbeddedBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra(IntentExtraKey.URL_PARAM.getKey()));
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        new StartPrivacyPolicyActivityListener().onClick(new View(activity));
        assertBrowserOpenedOn("https://www.norbevia.test/info/privacy");
    }

    @Test
    public void termsAndConditionsOpenTheirPage() {
        new StartTermsAndConditionsActivityListener().onClick(new View(activity));
        assertBrowserOpenedOn("https://www.norbevia.test/info/terms");
    }

    @Test
    public void rewardsSummaryOpensItsPage() {
        new StartWrSummaryListener().onClick(new View(activity));
        assertBrowserOpenedOn("https://www.norbevia.test/rewards/summary");
    }

    @Test
    public void rewardsAboutOpensItsPage() {
        WelcomeRewardsAboutListener.startWelcomeRewardsAbout(activity);
        assertBrowserOpenedOn("https://www.norbevia.test/rewards/info");
    }

    @Test
    public void offlineClickOpensNothing() {
        setConnected(false);
        new StartPrivacyPolicyActivityListener().onClick(new View(activity));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
