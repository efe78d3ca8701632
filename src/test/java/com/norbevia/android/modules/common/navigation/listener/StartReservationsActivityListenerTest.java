/*
 * Installs a stub UserContextService whose remote and stored user context are both null, puts the
 * activity online, clicks a StartReservationsActivityListener built with a no-op observer, and
 * checks that the started activity is ReservationFormActivity. The stub is set as the process-wide
 * default, so tearDown resets that default to null after each test.
 */
package com.norbevia.android.modules.common.navigation.listener;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationFormActivity;
import com.norbevia.common.model.common.user.dao.UserContextBean;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Signed out and online, a click opens the reservation form of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartReservationsActivityListenerTest {

    @After
    public void tearDown() {
        // @After runs even when the test fails, so a failed assertion cannot leave the stub in
        // place for later tests.
        UserContextService.setDefaultUserContextService(null);
    }

    @Test
    public void signedOutClickOpensTheReservationForm() {
        // Both getters return null, which is the signed-out case, and both setters discard their
        // input, so nothing the listener tries to store is kept.
        UserContextService.setDefaultUserContextService(new UserContextService() {
            @Override public UserContextBean getRemoteUserContextBean() { return null; }
            @Override public UserContextBean getStoredUserContextBean(Context context) { return null; }
            @Override public void setRemoteUserContextBean(UserContextBean bean) { }
            @Override public void setStoredUserContextBean(UserContextBean bean, Context context) { }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A connected Wi-Fi info as the active network is the online half of the case under test.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Both observer callbacks do nothing, so the test relies only on the intent the click
        // starts and not on any asynchronous result.
        new StartReservationsActivityListener(new AsyncTaskObserver<ReservationFormResult>() {
            @Override public void asyncTaskFinished(ReservationFormResult processResult) { }
            @Override public void asyncTaskCancelled() { }
        }).onClick(new View(activity));

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // getComponent is set only on an explicit intent, so ReservationFormActivity must be named
        // by class.
        assertEquals(ReservationFormActivity.class.getName(), started.getComponent().getClassName());
    }
}
