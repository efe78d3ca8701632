/*
 * Drives the sign-in handler against a local stub server and records which screen callback it
 * reaches for a given token. check sets up a sign-in activity and wires a handler to a
 * RecordingScreen through setView. It then submits a model carrying the token and pumps the main
 * looper until the screen records an outcome or ten seconds pass. The stub server is shared by
 * both tests, and its address is passed to the app through a system property. The second test
 * calls check twice with the same token, so the second call runs against whatever the first left
 * on the server.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.facebook.data.CurrencyFormatter;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInScreen;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobile.client.app.logic.client.ClientIdProvider;

/**
 * The Facebook login's account state routes the sign-in: an e-mail address with an unlinked
 * account goes to the connect form, a new login gets its account created and signs in with the
 * server's token, and a linked one signs in at once.
 */
@RunWith(RobolectricTestRunner.class)
public class FBCheckUserStatusHandlerTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Publishes the stub server's address under the property the app code is pointed at. The
        // property is set before any test builds an activity.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so nothing run later resolves to a stopped server's
        // address.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void unlinkedAccountGoesToTheConnectForm() throws Exception {
        // RecordingScreen writes "connect " plus the token only from routeToExistingUnconnected,
        // so this string pins that callback and the token it carried.
        assertEquals("connect fb-alice", check("fb-alice"));
    }

    @Test
    public void newLoginGetsItsAccountThenSignsInAndIsThenLinked() throws Exception {
        // Both calls must end in signIn: the first covers a login with no account yet, the second
        // the same login seen again.
        assertEquals("signIn fb-carol", check("fb-carol"));
        assertEquals("signIn fb-carol", check("fb-carol"));
    }

    /**
     * Returns the recorded outcome, or null if ten seconds pass with no callback, which then fails
     * the caller's assertEquals with null.
     */
    private static String check(String token) throws Exception {
        // The handler reaches the activity through the screen's getContext, so a real
        // SignInActivity is set up with the sign-in action.
        FragmentActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(LoginNavigator.ACTION_SIGN_IN)).setup().get();
        RecordingScreen screen = new RecordingScreen(activity);
        // The collaborators are real instances built on this activity rather than mocks.
        FBCheckUserStatusHandler handler = new FBCheckUserStatusHandler(new UserStatusTypes(new RemoteService(activity)),
                new DeviceNetworkConnectionStatus(activity), new CurrencyFormatter(), new ClientIdProvider());
        // The view is set before checkUserStatus so that results from the check reach the
        // recording screen.
        handler.setView(screen);
        FacebookSignInModel model = new FacebookSignInModel();
        model.setToken(token);
        handler.checkUserStatus(model);
        // Polls every 20 ms. Each pass idles the main looper so posted callbacks run, and the loop
        // stops as soon as outcome is set or the deadline passes.
        for (long end = System.currentTimeMillis() + 10_000; screen.outcome == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.outcome;
    }

    /**
     * Turns each result callback into a string in outcome and ignores the loading calls. If more
     * than one callback fires, the last one wins.
     */
    private static final class RecordingScreen implements SignInScreen {

        private final FragmentActivity activity;
        /**
         * Null until a result callback fires; check polls it.
         */
        private String outcome;

        RecordingScreen(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public FragmentActivity getContext() {
            return activity;
        }

        /**
         * Loading state is not part of the outcome, so these callbacks record nothing.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError() {
            // A plain "error" with no token marks the failure path.
            outcome = "error";
        }

        @Override
        public void signIn(FacebookSignInModel model) {
            outcome = "signIn " + model.getToken();
        }

        @Override
        public void routeToExistingUnconnected(FacebookSignInModel model) {
            outcome = "connect " + model.getToken();
        }
    }
}
