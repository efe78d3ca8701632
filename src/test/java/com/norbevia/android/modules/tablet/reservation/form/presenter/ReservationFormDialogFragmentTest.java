/*
 * Runs the tablet booking-lookup dialog end to end against a local server started once for the
 * class. Each test builds a host through startHost, which fakes a connected Wi-Fi network, binds
 * the request service by hand and makes AsyncTask work run inline. The dialog then opens through
 * showDialog under the tag "reservation_form". The first two tests fill the fields, click search
 * and idle the main looper so the lookup finishes before the asserts; the third calls the dialog's
 * sign-in callbacks directly. The server's address reaches the code only through a system
 * property, set before the whole class runs and cleared after it.
 */
package com.norbevia.android.modules.tablet.reservation.form.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.trips.list.TripsListActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The tablet find-your-booking dialog, shown over a tablet screen of the older tree: its search
 * stays off until the itinerary number and a last name (or e-mail) are filled, and a search looks
 * the booking up on the start server; the found booking opens the trips list, one the server does
 * not know shows the error. The host is a
 * support-library (appcompat-v7) screen, which can't be made visible under Robolectric here (see
 * CHPMenuActivityTest), so it is only created and started, as far as its dialogs need it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ReservationFormDialogFragmentTest {

    /**
     * Shared by every test of the class; started in startServer and stopped in stopServer.
     */
    private static StartServer server;

    /**
     * A tablet screen of the older tree that opens the dialog. AppCompat's view factory would make
     * its support widgets through support-compat 28 calls (ViewCompat.hasOnClickListeners) that the
     * build's older support-v4 classes (21.0.3, unpacked over them) lack, so the host keeps the
     * platform's widgets: a factory of its own stands first, and AppCompat then installs none.
     */
    public static class TabletHost extends HcomBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Both overloads return null, so the inflater falls back to creating each tag itself.
            // The factory must be set before super.onCreate, because an inflater takes a factory
            // only once and throws on a second setFactory2 call.
            LayoutInflater.from(this).setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    return null;
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return null;
                }
            });
            super.onCreate(savedInstanceState);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any host exists, so every host created by the tests finds the
        // address already in the property.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so later test classes in the same JVM
        // don't see an address that no longer answers.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void aFilledFormFindsTheBookingOnTheServerAndOpensTheTripsList() {
        TabletHost host = startHost();
        Dialog dialog = showDialog(host);
        EditText itineraryNumber = (EditText) dialog.findViewById(R.id.tab_res_for_itinerary_number);
        EditText lastName = (EditText) dialog.findViewById(R.id.tab_res_for_last_name);
        Button search = (Button) dialog.findViewById(R.id.tab_res_for_search);

        // With only the itinerary number filled the search stays disabled; the last name is the
        // second required field, and entering it turns the search on.
        itineraryNumber.setText("7239001");
        assertFalse(search.isEnabled());
        lastName.setText("Lindqvist");
        assertTrue(search.isEnabled());

        // The click starts the lookup, and idling the main looper runs the work posted for it, so
        // the result arrives before the asserts.
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns the first intent the host started; the found booking
        // travels in it as a serialized ReservationResult holding one upcoming reservation.
        Intent tripsList = shadowOf(host).getNextStartedActivity();
        assertEquals(TripsListActivity.class.getName(), tripsList.getComponent().getClassName());
        assertTrue(tripsList.getBooleanExtra(IntentExtraKey.SEARCHED_ON_RES_FORM.getKey(), false));
        ReservationResult found = (ReservationResult) tripsList.getSerializableExtra(IntentExtraKey.RESERVATION_RESULT.getKey());
        assertEquals(1, found.getReservationUpcoming().size());
        assertEquals("Lakeside Inn", found.getReservationUpcoming().get(0).getHotelName());
    }

    @Test
    public void aBookingTheServerDoesNotKnowShowsTheErrorAndOpensNothing() {
        TabletHost host = startHost();
        Dialog dialog = showDialog(host);
        ((EditText) dialog.findViewById(R.id.tab_res_for_itinerary_number)).setText("7239001");
        ((EditText) dialog.findViewById(R.id.tab_res_for_last_name)).setText("Marsh");

        // The itinerary number is the same as in the first test but the last name differs, and the
        // assertions expect the server to answer with an error.
        dialog.findViewById(R.id.tab_res_for_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Null means the host started no activity at all, and the latest alert must carry the
        // app's default error text.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.dialog_default_error_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aFailedSignInTakesTheProgressAway() {
        TabletHost host = startHost();
        showDialog(host);
        // The fragment is found by the tag that showDialog used.
        ReservationFormDialogFragment form = (ReservationFormDialogFragment) host.getSupportFragmentManager().findFragmentByTag("reservation_form");
        SignInResult unreachable = new SignInResult();
        unreachable.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);

        // Both callbacks are called directly, completion first and then failure, with a result
        // carrying one remote-service error; no request goes to the server.
        form.onSignInComplete();
        form.onSignInFailure(unreachable);

        // Every dialog shown during the test is checked, so any progress dialog still on screen
        // fails it, whichever object opened it.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }

    private static TabletHost startHost() {
        Context app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network is faked before the host exists, so connectivity checks made
        // while it is created see the device online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The service is created by Robolectric and its binder is registered under its component
        // name, so a bindService for HotelsSpiceService from the host connects to this instance.
        HotelsSpiceService spiceService = Robolectric.buildService(HotelsSpiceService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, HotelsSpiceService.class), spiceService.onBind(new Intent()));
        // Runnable::run makes each AsyncTask run its background work at once on the calling
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(TabletHost.class).create().start().get();
    }

    private static Dialog showDialog(TabletHost host) {
        ReservationFormDialogFragment dialogFragment = new ReservationFormDialogFragment();
        // show only schedules the transaction; executePendingTransactions runs it now and the idle
        // runs what it posts, so getDialog returns the created dialog instead of null.
        dialogFragment.show(host.getSupportFragmentManager(), "reservation_form");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialogFragment.getDialog();
    }
}
