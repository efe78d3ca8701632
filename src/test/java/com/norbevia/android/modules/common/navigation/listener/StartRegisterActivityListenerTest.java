/*
 * Runs StartRegisterActivityListener on a fresh activity whose network state comes from
 * connectedActivity, with one test per state. The online test reads the target of the next started
 * intent. The offline test expects no started intent, then takes the latest AlertDialog the shadow
 * recorded and compares its message with a string resource.
 */
package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.register.step1.presenter.RegistrationStep1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Online, a click opens the first registration step; offline, the network settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartRegisterActivityListenerTest {

    /**
     * Builds and sets up an activity, then sets the active network of its connectivity manager: a
     * connected Wi-Fi info when connected is true, and null otherwise, which Android reports as
     * having no active network.
     */
    private Activity connectedActivity(boolean connected) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        return activity;
    }

    @Test
    public void onlineClickOpensRegistrationStep1() {
        Activity activity = connectedActivity(true);
        new StartRegisterActivityListener().onClick(new View(activity));
        // getComponent is set only on an explicit intent, so this also requires the listener to
        // name RegistrationStep1Activity by class.
        assertEquals(RegistrationStep1Activity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineClickShowsTheNetworkSettingsDialog() {
        Activity activity = connectedActivity(false);
        new StartRegisterActivityListener().onClick(new View(activity));
        // Null means that nothing was started from this activity.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // getLatestDialog returns the last dialog shown in this test, and the cast requires it to
        // be an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected message is the reservation-sync offline text, compared as a plain string.
        assertEquals(activity.getString(R.string.res_lis_p_listener_reservation_sync_offline_dialog_text),
                Shadows.shadowOf(dialog).getMessage().toString());
    }
}
