package com.norbevia.android.presentation.reservation.form.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.di.component.reservation.ReservationComponentHolder;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.core.reservation.list.service.ReservationService;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The "your bookings" screen opens finding a booking (request 63, with its page name) and, once a
 * booking is found, the trips list with the signed-in snackbar; signing in first drops the
 * reservation lists kept and opens sign-in for request 98 with a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationSignInActivityTest {

    @Test
    public void findsABookingThenGoesToTheTripsList() {
        ReservationSignInActivity activity = Robolectric.buildActivity(ReservationSignInActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals("Your bookings", String.valueOf(activity.getSupportActionBar().getTitle()));

        activity.findViewById(R.id.reservationSignInButton).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(LoginNavigator.ACTION_SIGN_IN, started.intent.getAction());
        assertEquals(63, started.requestCode);
        assertEquals("Mob :: Hotels :: Your bookings :: Sign in or find",
                started.intent.getStringExtra(EmbeddedAuthNavigator.EXTRA_SCREEN_NAME));

        shadow.receiveResult(started.intent, 63, null);
        assertTrue(activity.getIntent().getBooleanExtra(IntentExtraKey.SIGN_IN_SNACKBAR.getKey(), false));
    }

    @Test
    public void signingInDropsTheKeptReservations() {
        ReservationSignInActivity activity = Robolectric.buildActivity(ReservationSignInActivity.class).setup().get();
        AppComponent.AppComponentHelper.get(activity);
        ReservationService kept = ReservationComponentHolder.INSTANCE.getComponent().reservationService();
        ReservationResult found = new ReservationResult();
        kept.save(null, found);
        assertSame(found, kept.getCachedReservations(null).blockingFirst());

        activity.findViewById(R.id.buttonForgotCredentials).performClick();
        assertNotSame(found, kept.getCachedReservations(null).blockingFirst());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginNavigator.ACTION_SIGN_IN, started.intent.getAction());
        assertEquals(98, started.requestCode);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
