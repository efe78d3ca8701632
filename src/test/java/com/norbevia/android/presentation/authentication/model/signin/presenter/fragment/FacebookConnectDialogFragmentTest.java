/*
 * Tests FacebookConnectDialogFragment hosted in a SignInActivity, with a stub server running for
 * the class. show() builds the activity, puts a FacebookSignInModel for Bob into the fragment's
 * arguments and shows the dialog. It then idles the main looper so the dialog starts. With no
 * session user the dialog stays added, shows the identify title and fills the user-name field from
 * the model. With a user set it closes. tearDown signs the session out after each test.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import android.content.Intent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The slide-up connect dialog holds the connect form, filled from its arguments, under its title;
 * for a signed-in user it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookConnectDialogFragmentTest {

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
    public void holdsTheConnectFormUnderItsTitle() {
        FacebookConnectDialogFragment dialog = show();

        assertTrue(dialog.isAdded());
        // The title is read from the view with id product_mktTintMainActionOrange and compared
        // with the identify_title string.
        assertEquals(dialog.getString(R.string.identify_title),
                ((TextView) dialog.requireView().findViewById(R.id.product_mktTintMainActionOrange)).getText().toString());
        // The e-mail comes from the model in the arguments, not from the activity's intent.
        assertEquals("bob@example.com",
                ((EditText) dialog.requireView().findViewById(R.id.facebook_connect_user_name)).getText().toString());
    }

    @Test
    public void closesForASignedInUser() {
        // Set before show() so the dialog starts with a signed-in session.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser("Bob");

        FacebookConnectDialogFragment dialog = show();

        // A dialog that closed itself is no longer added once the looper has idled.
        assertFalse(dialog.isAdded());
    }

    private static FacebookConnectDialogFragment show() {
        // The activity is opened with the sign-in action but no model; the dialog gets its data
        // only from its own arguments.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(LoginNavigator.ACTION_SIGN_IN)).setup().get();
        FacebookSignInModel model = new FacebookSignInModel();
        model.setToken("fb-dialog");
        model.setEmail("bob@example.com");
        Bundle args = new Bundle();
        // The model goes in under the same key the intent extra uses.
        args.putSerializable(IntentExtraKey.FB_SIGN_IN_MODEL.getKey(), model);
        FacebookConnectDialogFragment dialog = FacebookConnectDialogFragment.newInstance();
        // Arguments are set before show(), since a fragment's arguments cannot change once it is
        // added to a manager.
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "connect");
        // Runs the pending fragment transaction and the dialog's start-up before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
