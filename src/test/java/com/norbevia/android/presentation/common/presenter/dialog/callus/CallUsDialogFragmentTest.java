/*
 * Hosts CallUsDialogFragment in a SignInActivity started with the sign-in action, against a local
 * server whose URL is set as a system property for the class. The fragment is shown through the
 * activity's support fragment manager. The test then reads the dialog's title and subtitle views
 * and clicks its button.
 */
package com.norbevia.android.presentation.common.presenter.dialog.callus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The call-us dialog shows the number it was given under its title; its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallUsDialogFragmentTest {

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

    @Test
    public void showsTheGivenNumberAndItsButtonClosesIt() {
        // The activity is needed only as a host with a support fragment manager; it is started
        // with the sign-in action as its intent action.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(LoginNavigator.ACTION_SIGN_IN)).setup().get();
        CallUsDialogFragment fragment = CallUsDialogFragment.newInstanceWithPhoneNumber("+44 20 7946 0000");
        fragment.show(activity.getSupportFragmentManager(), "callus");
        // show() commits the fragment transaction asynchronously, so the main looper must be idled
        // before getDialog() returns the created dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = fragment.getDialog();
        assertEquals("Call us", ((TextView) dialog.findViewById(R.id.call_us_dialog_title)).getText().toString());
        assertEquals("+44 20 7946 0000", ((TextView) dialog.findViewById(R.id.call_us_dialog_subtitle)).getText().toString());

        dialog.findViewById(R.id.call_us_dialog_button).performClick();
        // The dismissal is also posted to the main looper; idling runs it, so isAdded() then
        // reports the fragment as removed.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fragment.isAdded());
    }
}
