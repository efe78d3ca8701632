/*
 * Tests StartSignInActivityListener, which is built from the calling activity and a boolean flag.
 * Each test builds its own activity, sets its connectivity through setConnected, clicks, and then
 * inspects the started intent or the finishing state. When online with the flag true, the sign-in
 * screen opens and the activity finishes. When offline, nothing starts with the flag false, and
 * with the flag true the activity must not finish.
 */
package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Online, a click opens the sign-in screen and finishes the caller; offline it opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class StartSignInActivityListenerTest {

    /**
     * Changes an activity that already exists, so each test builds the activity before calling
     * this; false sets a null active network.
     */
    private static void setConnected(Activity activity, boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void onlineClickOpensSignInAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setConnected(activity, true);

        new StartSignInActivityListener(activity, true).onClick(new View(activity));

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // The target is checked by class name, so the intent must name SignInActivity explicitly.
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        // isFinishing turns true once finish has been called on the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineClickOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setConnected(activity, false);

        // With the flag false while offline, only the absence of a started intent is checked.
        new StartSignInActivityListener(activity, false).onClick(new View(activity));

        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineClickKeepsTheScreenThatShowsTheNetworkDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setConnected(activity, false);

        // The flag is true, as in the online test, so the connection is the only difference, and
        // it has to keep the activity from finishing.
        new StartSignInActivityListener(activity, true).onClick(new View(activity));

        assertFalse(activity.isFinishing());
    }
}
