/*
 * Sets up an activity with no active network, then clicks SignInButtonOnClickListener with an
 * observer that raises a flag on any finish or cancel. The test expects a showing alert dialog and
 * an untouched flag, so no sign-in task reported back.
 */
package com.norbevia.android.modules.authentication.signin.presenter.listener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.norbevia.android.modules.authentication.signin.view.SignInView;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Offline, the sign-in button offers the network settings and starts no sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInButtonOnClickListenerTest {

    @Test
    public void offlineTheNetworkSettingsAreOffered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null active network is how the connectivity shadow reports the device as offline.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // An array lets the anonymous observer set the flag. Both callbacks set it, so a finished
        // and a cancelled sign-in both count as a started one.
        final boolean[] answered = {false};
        AsyncTaskObserver<SignInResult> observer = new AsyncTaskObserver<SignInResult>() {
            @Override
            public void asyncTaskFinished(SignInResult result) {
                answered[0] = true;
            }

            @Override
            public void asyncTaskCancelled() {
                answered[0] = true;
            }
        };

        // The clicked view is only a fresh View on this activity. The dialog is checked as the
        // latest one the shadow recorded.
        new SignInButtonOnClickListener(observer, new SignInModel(), new SignInView(activity.getWindow())).onClick(new View(activity));

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // False means neither observer callback was reached.
        assertFalse(answered[0]);
    }
}
