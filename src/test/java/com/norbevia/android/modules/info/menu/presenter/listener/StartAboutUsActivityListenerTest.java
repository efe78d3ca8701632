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
 * The about-us link opens the site's about-us page in the embedded browser when online; offline
 * it opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAboutUsActivityListenerTest {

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
                    case INFO_ABOUT_US_URL: return "info/about";
                    default: return null;
                }
            }
            @Override public void reload() { }
            @Override public boolean isReady() { return true; }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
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

    @Test
    public void onlineOpensTheAboutUsPageOfflineNothing() {
        setConnected(true);
        new StartAboutUsActivityListener().onClick(new View(activity));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EmbeddedBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.norbevia.test/info/about", started.getStringExtra(IntentExtraKey.URL_PARAM.getKey()));

        setConnected(false);
        new StartAboutUsActivityListener().onClick(new View(activity));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
