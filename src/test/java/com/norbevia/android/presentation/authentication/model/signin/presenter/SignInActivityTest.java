/*
 * Tests the sign-in screen reached through the sign-in intent action, with a stub server as the
 * backend. Helpers open the plain form or the Facebook-connect variant, fill both fields and click
 * the sign-in button. Tests then poll the main looper in 20 ms steps for up to 10 seconds until
 * the screen finishes or a dialog appears. tearDown signs the session out and empties the app's
 * cookie store after every test.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.presentation.common.app.initializer.command.SignInSource;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.CookieHandler;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The sign-in screen that the sign-in intent opens: the sign-in server accepts a known user's
 * password (the screen closes with RESULT_OK and the session is signed in) and refuses a wrong one
 * (its message is shown over the form, which stays open). A Facebook login whose e-mail address
 * has an account links the two with the account's password, then signs in with the Facebook token.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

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
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void knownUserSignsIn() throws Exception {
        // Registers the app's cookie manager as the JVM-wide default handler; tearDown later
        // empties its store.
        CookieHandler.setDefault(AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager());
        SignInActivity activity = openSignIn();

        submit(activity, "alice@example.com", "harbour7");
        // Stops as soon as the screen is finishing or 10 seconds have passed; the assertions that
        // follow report a timeout.
        for (long end = System.currentTimeMillis() + 10_000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Alice", AppComponent.AppComponentHelper.get(activity).userService().getSession().getUser());
        // Reads the sign-in result again through a new RemoteService on the activity, so the check
        // goes beyond the screen's own fields.
        SignInResult state = new SignInSource(new RemoteService(activity)).getSignInResult();
        assertFalse(state.hasErrors());
        // The informal salutation in the remote result is expected to match the session user name.
        assertEquals("Alice", state.getRemoteResult().getInformalSalutation());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        SignInActivity activity = openSignIn();

        submit(activity, "alice@example.com", "wrong");
        AlertDialog dialog = null;
        // Stops at the first dialog of any kind, so no earlier dialog may be showing on this path.
        for (long end = System.currentTimeMillis() + 10_000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }

        assertNotNull(dialog);
        // The expected text ends with a comma and a newline, exactly as the dialog displays it.
        assertEquals("The email address or password is incorrect.,\n",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signInButtonWaitsForBothFields() {
        SignInActivity activity = openSignIn();
        TextView email = activity.findViewById(R.id.txt_sign_in_email_address);
        TextView password = activity.findViewById(R.id.txt_sign_in_password);
        View button = activity.findViewById(R.id.aut_sig_p_signin_btn_sign_in);

        email.setText("alice@example.com");
        // With only the e-mail filled in, the button stays disabled. It becomes enabled once both
        // fields have text, and clearing either field disables it again.
        assertFalse(button.isEnabled());
        password.setText("harbour7");
        assertTrue(button.isEnabled());
        email.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void facebookConnectLinksTheAccountAndSignsIn() throws Exception {
        SignInActivity activity = openFacebookConnect("fb-token-1");

        submit(activity, "alice@example.com", "harbour7");
        for (long end = System.currentTimeMillis() + 10_000; !activity.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // Only the outcome is checked here; the session user is not compared.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void facebookConnectWithWrongPasswordShowsItsError() throws Exception {
        SignInActivity activity = openFacebookConnect("fb-token-2");

        submit(activity, "alice@example.com", "wrong");
        String message = null;
        // Only a dialog that is showing counts, so the prompt dismissed in openFacebookConnect
        // cannot be mistaken for the error.
        for (long end = System.currentTimeMillis() + 10_000; message == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            }
        }

        // The connect variant uses its own error string, not the server message checked in
        // wrongPasswordShowsTheError.
        assertEquals(activity.getString(R.string.sig_in_p_fbconnect_wrong_email_or_password), message);
        assertFalse(activity.isFinishing());
    }

    /**
     * Opens the form for linking a Facebook login to an account and closes its prompt.
     */
    private static SignInActivity openFacebookConnect(String token) {
        FacebookSignInModel model = new FacebookSignInModel();
        model.setToken(token);
        model.setEmail("alice@example.com");
        // No package is set because buildActivity already names the activity class; the action and
        // model extra are what the screen reads.
        Intent intent = new Intent(LoginNavigator.ACTION_SIGN_IN)
                .putExtra(ExtraKey.FB_SIGN_IN_MODEL.getKey(), model);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt appears on start-up. Its message is the same-e-mail prompt with the brand
        // name formatted into it.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_signin_same_email_prompt_message, activity.getString(R.string.brand_name)),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Dismissed so the form underneath can be used and later isShowing checks ignore it.
        prompt.dismiss();
        return activity;
    }

    private static SignInActivity openSignIn() {
        // setPackage limits resolution to this app. resolveActivity then confirms the action is
        // registered to SignInActivity before the screen is built.
        Intent intent = new Intent(LoginNavigator.ACTION_SIGN_IN).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(SignInActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    private static void submit(SignInActivity activity, String email, String password) {
        ((TextView) activity.findViewById(R.id.txt_sign_in_email_address)).setText(email);
        ((TextView) activity.findViewById(R.id.txt_sign_in_password)).setText(password);
        // performClick runs the click listener at once, which starts the sign-in request.
        activity.findViewById(R.id.aut_sig_p_signin_btn_sign_in).performClick();
    }
}
