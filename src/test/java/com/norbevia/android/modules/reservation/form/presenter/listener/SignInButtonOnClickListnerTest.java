/*
 * Clicks the sign-in listener twice on the same host and model, first offline and then online, so
 * the second call shows the model's flag changing from false to true. The active network the
 * runtime starts with is saved before it is cleared and is put back for the online click.
 */
package com.norbevia.android.modules.reservation.form.presenter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The find-booking form's sign-in button: online it marks the search as a reservation sign-in and
 * opens the sign-in screen; offline it offers the network settings and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInButtonOnClickListnerTest {

    @Test
    public void onlineItOpensSignInForTheReservationOfflineItOffersTheSettings() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        ReservationFormModel model = new ReservationFormModel();
        View button = new View(form);

        ConnectivityManager connectivity = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the online branch can restore the network the runtime reported before it was
        // cleared.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        new SignInButtonOnClickListner(form, model).onClick(button);
        // Offline, the model's reservation sign-in flag stays false, nothing is started and an
        // alert is shown instead.
        assertFalse(model.isReservationLogin());
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        new SignInButtonOnClickListner(form, model).onClick(button);
        // Online, the flag turns true and the sign-in screen becomes the next started activity.
        assertTrue(model.isReservationLogin());
        assertEquals(SignInActivity.class.getName(), Shadows.shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
