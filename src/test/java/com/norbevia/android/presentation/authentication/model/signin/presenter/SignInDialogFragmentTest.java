/*
 * Tests SignInDialogFragment hosted in a SignInActivity opened with the sign-in action, with a
 * stub server running for the class. show() adds the dialog through the activity's support
 * fragment manager and idles the main looper so the transaction and the dialog's start-up run. The
 * session user decides the result: null leaves the dialog added with its sign-in form, and a set
 * user makes it close itself. tearDown resets the user to null after each test.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.authentication.model.signin.presenter.fragment.SignInFragment;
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

/**
 * The dialog form of sign-in: it holds the sign-in form under its title, and closes at once when
 * the user is already signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogFragmentTest {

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
    public void showsTheSignInFormUnderItsTitle() {
        SignInDialogFragment dialog = show();

        assertTrue(dialog.isAdded());
        // The form is a child fragment placed in the dialog's signInContainer, not in the
        // activity's own layout.
        assertTrue(dialog.getChildFragmentManager().findFragmentById(R.id.signInContainer) instanceof SignInFragment);
        // Literal title text, so the check depends on the test's default locale resources.
        assertEquals("Sign in", ((TextView) dialog.requireView().findViewById(R.id.dialog_title)).getText().toString());
        // The form's e-mail field is found inside the dialog's view, so the child fragment's view
        // has been inflated.
        assertNotNull(dialog.requireView().findViewById(R.id.txt_sign_in_email_address));
    }

    @Test
    public void closesWhenAlreadySignedIn() {
        // Set before show() so the dialog already sees a signed-in session when it starts.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser("Alice");

        SignInDialogFragment dialog = show();

        // isAdded is false after idling because the dialog removed itself.
        assertFalse(dialog.isAdded());
    }

    private static SignInDialogFragment show() {
        Intent intent = new Intent(LoginNavigator.ACTION_SIGN_IN);
        // The activity only serves as a FragmentActivity host with a support fragment manager.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        SignInDialogFragment dialog = SignInDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "signin");
        // show() commits its transaction asynchronously; idling the main looper carries it out
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
