/*
 * Tests the Facebook connect screen against a stub server. open starts the screen with a
 * FacebookSignInModel holding a token and Alice's e-mail, and checks the "Facebook connected"
 * toast. connect types a password and clicks the connect button. Each test then polls the main
 * looper for up to 10 seconds until the screen finishes or an error dialog shows. tearDown signs
 * the session out so each test starts signed out.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Facebook connect screen: the form, filled with the Facebook login's e-mail address, links
 * the login to the account whose password is typed, then signs in with it; a wrong password shows
 * the connect error and keeps the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookConnectActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
    }

    @Test
    public void linksTheAccountAndSignsIn() throws Exception {
        // Each test passes its own token in the model.
        FacebookConnectActivity activity = open("fb-connect-1");

        // The user-name field must already hold the e-mail from the model before anything is
        // typed.
        assertEquals("alice@example.com", ((EditText) activity.findViewById(R.id.facebook_connect_user_name)).getText().toString());
        connect(activity, "harbour7");
        // Polls every 20 ms, idling the main looper so the link and sign-in callbacks run. It
        // stops as soon as the screen is finishing or 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10_000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After linking, the session holds the account's display name.
        assertEquals("Alice", AppComponent.AppComponentHelper.get(activity).userService().getSession().getUser());
    }

    @Test
    public void wrongPasswordShowsTheConnectError() throws Exception {
        FacebookConnectActivity activity = open("fb-connect-2");

        connect(activity, "wrong");
        String message = null;
        // Waits for a dialog that is currently showing, then reads its message. A timeout leaves
        // message null and fails the assertEquals below.
        for (long end = System.currentTimeMillis() + 10_000; message == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // isShowing filters out an older dialog that getLatestAlertDialog may still return
            // after it was dismissed.
            if (dialog != null && dialog.isShowing()) {
                message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            }
        }

        assertEquals(activity.getString(R.string.connect_error), message);
        assertFalse(activity.isFinishing());
    }

    /**
     * Opens the screen for a Facebook login of Alice's address, which tells in a toast that
     * Facebook is signed in.
     */
    private static FacebookConnectActivity open(String token) {
        FacebookSignInModel model = new FacebookSignInModel();
        model.setToken(token);
        model.setEmail("alice@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookConnectActivity.class)
                .putExtra(IntentExtraKey.FB_SIGN_IN_MODEL.getKey(), model);
        FacebookConnectActivity activity = Robolectric.buildActivity(FacebookConnectActivity.class, intent).setup().get();
        // Runs the main-thread work posted while the screen was set up, which includes the toast
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.facebook_connected), ShadowToast.getTextOfLatestToast());
        return activity;
    }

    private static void connect(FacebookConnectActivity activity, String password) {
        ((EditText) activity.findViewById(R.id.facebook_connect_password)).setText(password);
        // performClick runs the button's listener synchronously, and that starts the connect
        // request.
        activity.findViewById(R.id.facebook_connect_button).performClick();
    }
}
