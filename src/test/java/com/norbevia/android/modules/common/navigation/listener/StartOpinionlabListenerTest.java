package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norbevia.android.presentation.web.presenter.OpinionLabEmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Online, a click opens the feedback browser on the configured survey page. */
@RunWith(RobolectricTestRunner.class)
public class StartOpinionlabListenerTest {

    @After
    public void tearDown() {
        ConfigurationProvider.setConfig(null);
    }

    @Test
    public void clickOpensTheFeedbackBrowserOnTheSurvey() {
        ConfigurationProvider.setConfig(new Configuration() {
            @Override
            public String getValue(ConfigurationKey key) {
                switch (key) {
                    case SERVER_BASE_URL: return "https://%s/";
                    case SERVER_BASE_URL_ENVIRONMENT_FRAGMENT: return "%s.norbevia.test";
                    case SERVER_BASE_URL_POS_SPECIFIC_FRAGMENT: return "www";
                    case OPINIONLAB_URL: return "https://survey.test/form";
                    default: return null;
                }
            }
            @Override public void reload() { }
            @Override public boolean isReady() { return true; }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        new StartOpinionlabListener().onClick(new View(activity));

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OpinionLabEmbeddedBrowserActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra(IntentExtraKey.URL_PARAM.getKey()).startsWith("https://survey.test/form"));
    }
}
