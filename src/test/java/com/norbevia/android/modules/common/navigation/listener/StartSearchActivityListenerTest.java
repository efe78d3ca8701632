/*
 * Runs StartSearchActivityListener in both network states that connectedActivity sets up. Online,
 * the started intent must target SearchFormActivity. Offline, the only check is that nothing was
 * started; this test asserts nothing about dialogs.
 */
package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norbevia.android.presentation.search.form.router.SearchFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Online, a click opens the search form of the manifest; offline, nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class StartSearchActivityListenerTest {

    /**
     * A null active network is the offline state, and a connected Wi-Fi info is the online one.
     */
    private Activity connectedActivity(boolean connected) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        return activity;
    }

    @Test
    public void onlineClickOpensTheSearchForm() {
        Activity activity = connectedActivity(true);
        new StartSearchActivityListener().onClick(new View(activity));
        // Reading getComponent also requires an explicit intent that names SearchFormActivity.
        assertEquals(SearchFormActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineClickOpensNothing() {
        Activity activity = connectedActivity(false);
        new StartSearchActivityListener().onClick(new View(activity));
        // Null means the click started nothing from this activity.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
