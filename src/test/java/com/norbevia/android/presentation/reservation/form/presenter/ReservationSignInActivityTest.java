/*
 * Covers the signed-out bookings screen against the stub server through two sign-in routes. The
 * first test clicks the reservation sign-in button and runs the embedded sign-in activity it
 * starts, using alice's credentials via that activity's own test helper. It then forwards the
 * result (code 63) back and waits for the trips list's first page to show the server's hotel. The
 * other tests use the forgot-credentials button, which empties the cached reservations and starts
 * the ACTION_SIGN_IN intent for request 98 with CLEAR_TOP. A cancelled result there starts
 * nothing, and an OK result from a filled-in SignInActivity opens the trips list. The after-method
 * clears the session user and the cookies so no sign-in leaks into the next test.
 */
package com.norbevia.android.presentation.reservation.form.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.di.component.reservation.ReservationComponentHolder;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.core.reservation.list.service.ReservationService;
import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
import com.norbevia.android.modules.trips.list.TripsListActivity;
import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivityTest;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.CookieHandler;
import java.util.function.BooleanSupplier;

/**
 * "Your bookings" for a signed-out user: "Find a booking" opens the embedded sign-in page of the
 * start server; signing in there as alice lands on the trips list with her trips from the server.
 * Signing in first drops the reservation lists kept and opens sign-in for request 98 with a restart;
 * signing in there as alice lands on the trips list too, and a cancelled sign-in opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationSignInActivityTest {

    /**
     * Created once per class on a free port; the sign-in page and trip data come from it.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Published for the whole class so the screens reach the stub server; cleared after the
        // class.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Clears the user set by a successful sign-in, so the next test starts signed out.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        // Also drops the session cookies kept by the app's cookie manager.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void signingInToFindABookingOpensHerTrips() throws Exception {
        // Makes the app's cookie manager the JVM default, so JDK URL connections share the session
        // cookies that sign-in sets.
        CookieHandler.setDefault(AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager());
        // Registered before the screen is built. The test that makes no request skips it.
        DeclaredSpiceService.register();
        ReservationSignInActivity bookings = Robolectric.buildActivity(ReservationSignInActivity.class).setup().get();
        assertEquals("Your bookings", String.valueOf(bookings.getSupportActionBar().getTitle()));

        bookings.findViewById(R.id.reservationSignInButton).performClick();
        // The click only records the sign-in start for result and does not launch it. The test
        // builds that activity itself from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(bookings).getNextStartedActivityForResult();
        assertEquals(SignInEmbeddedActivity.class.getName(), started.intent.getComponent().getClassName());
        String page = started.intent.getStringExtra(IntentExtraKey.URL_PARAM.getKey());
        // The sign-in page is the stub server's base URL plus "/signin".
        assertEquals(server.getUrl() + "/signin", page);
        SignInEmbeddedActivity signIn = Robolectric.buildActivity(SignInEmbeddedActivity.class, started.intent).setup().get();
        // The shared helper fills in and submits the embedded sign-in form. The screen then
        // answers with result code 63.
        SignInEmbeddedActivityTest.signIn(signIn, "alice@example.com", "harbour7");
        assertEquals(63, shadowOf(signIn).getResultCode());

        // Hands the sign-in's code and result intent back to the bookings screen, matched to the
        // pending request by its intent.
        shadowOf(bookings).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        Intent tripsIntent = shadowOf(bookings).getNextStartedActivity();
        assertEquals(TripsListActivity.class.getName(), tripsIntent.getComponent().getClassName());
        TripsListActivity trips = Robolectric.buildActivity(TripsListActivity.class, tripsIntent).setup().get();
        ViewPager pager = trips.findViewById(R.id.trp_lis_p_pager);
        // Waits until the trips list has loaded and its first page shows the server's hotel.
        waitFor(() -> "Old Town Suites".equals(firstHotel(pager)));

        assertEquals("Old Town Suites", firstHotel(pager));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A progress dialog left behind is allowed, but any other alert would mean the trip load
        // failed.
        assertTrue(dialog == null || dialog instanceof ProgressDialog);
    }

    @Test
    public void signingInDropsTheKeptReservations() {
        ReservationSignInActivity activity = Robolectric.buildActivity(ReservationSignInActivity.class).setup().get();
        AppComponent.AppComponentHelper.get(activity);
        ReservationService kept = ReservationComponentHolder.INSTANCE.getComponent().reservationService();
        ReservationResult found = new ReservationResult();
        // Saves under a null key. Reading with the same null key returns the very same object
        // until something clears it.
        kept.save(null, found);
        assertSame(found, kept.getCachedReservations(null).blockingFirst());

        activity.findViewById(R.id.buttonForgotCredentials).performClick();
        // After the click the cache no longer returns the saved result, so the kept reservations
        // were dropped.
        assertNotSame(found, kept.getCachedReservations(null).blockingFirst());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginNavigator.ACTION_SIGN_IN, started.intent.getAction());
        assertEquals(98, started.requestCode);
        // Masking with the flag checks that CLEAR_TOP is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void signingInWithSignInOpensHerTrips() throws Exception {
        CookieHandler.setDefault(AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager());
        DeclaredSpiceService.register();
        ReservationSignInActivity bookings = Robolectric.buildActivity(ReservationSignInActivity.class).setup().get();
        bookings.findViewById(R.id.buttonForgotCredentials).performClick();
        ShadowActivity.IntentForResult started = shadowOf(bookings).getNextStartedActivityForResult();
        // Empties the started queue so the later getNextStartedActivity sees only what a result
        // triggers.
        shadowOf(bookings).clearNextStartedActivities();
        shadowOf(bookings).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled sign-in starts no follow-up screen.
        assertNull(shadowOf(bookings).getNextStartedActivity());

        bookings.findViewById(R.id.buttonForgotCredentials).performClick();
        started = shadowOf(bookings).getNextStartedActivityForResult();
        // The intent names only an action, so the package manager resolves it to show that
        // SignInActivity handles it.
        assertEquals(SignInActivity.class.getName(), bookings.getPackageManager().resolveActivity(started.intent, 0).activityInfo.name);
        // Builds the sign-in screen from a copy, keeping the recorded intent unchanged for
        // matching the result later.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent(started.intent)).setup().get();
        ((TextView) signIn.findViewById(R.id.txt_sign_in_email_address)).setText("alice@example.com");
        ((TextView) signIn.findViewById(R.id.txt_sign_in_password)).setText("harbour7");
        signIn.findViewById(R.id.aut_sig_p_signin_btn_sign_in).performClick();
        // Waits for the sign-in request to complete, which the activity signals by finishing.
        waitFor(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());

        shadowOf(bookings).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        Intent tripsIntent = shadowOf(bookings).getNextStartedActivity();
        assertEquals(TripsListActivity.class.getName(), tripsIntent.getComponent().getClassName());
        ViewPager pager = Robolectric.buildActivity(TripsListActivity.class, tripsIntent).setup().get().findViewById(R.id.trp_lis_p_pager);
        waitFor(() -> "Old Town Suites".equals(firstHotel(pager)));
        assertEquals("Old Town Suites", firstHotel(pager));
    }

    /**
     * Returns null while there is no adapter or no page yet, so a waitFor on it keeps polling.
     * Otherwise it builds page 0 into a throwaway FrameLayout and reads the hotel row's text, or
     * returns null if that row is missing.
     */
    private static String firstHotel(ViewPager pager) {
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            return null;
        }
        // The cast assumes the adapter returns the page view itself from instantiateItem.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(pager.getContext()), 0);
        TextView hotel = page.findViewById(R.id.trp_lis_p_row_hotel);
        return hotel == null ? null : String.valueOf(hotel.getText());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 15 seconds. It idles the main looper before each re-check and sleeps 20
        // ms in the loop's update step.
        for (long end = System.currentTimeMillis() + 15_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
