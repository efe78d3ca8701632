/*
 * Builds a plain activity, gives it a connected Wi-Fi network, clicks a StartOpinionlabListener on
 * a view of that activity, and checks the intent the listener started: its target class and the
 * start of its URL extra.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Online, a click opens the feedback browser on the configured survey page (static_configuration.xml). */
@RunWith(RobolectricTestRunner.class)
public class StartOpinionlabListenerTest {

    @Test
    public void clickOpensTheFeedbackBrowserOnTheSurvey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow connectivity manager reports this connected Wi-Fi info as the active network,
        // which is the online state the class comment refers to.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // The listener takes no constructor arguments, so its only context is the view's activity,
        // and the started intent is read from that activity's shadow.
        new StartOpinionlabListener().onClick(new View(activity));

        // getNextStartedActivity takes the oldest intent the shadow recorded; if the click started
        // nothing, it is null and the next line fails with a NullPointerException.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OpinionLabEmbeddedBrowserActivity.class.getName(), started.getComponent().getClassName());
        // Only the prefix up to '?' is compared, so the query part after it may vary.
        assertTrue(started.getStringExtra(IntentExtraKey.URL_PARAM.getKey()).startsWith("https://survey.norbevia.test/form?"));
    }
}
