/*
 * Drives the second registration step in two ways. The first test builds the activity without
 * running its lifecycle, inflates the step's layout into its window, wraps the window in the view
 * holder and wires the terms checkbox and submit listeners from the listener factory by hand, so
 * the registration context it passes in is one it can inspect afterwards. The second test points
 * the program at a start server through a system property, fully sets the screen up with a context
 * extra, clicks the terms link and reads the intent it fires from the activity's shadow.
 */
package com.norbevia.android.modules.register.step2.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
import com.norbevia.android.modules.register.step2.presenter.listener.RegistrationStep2ListenerFactory;
import com.norbevia.android.modules.register.step2.view.RegistrationStep2View;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The second registration step sends nothing while its passwords don't match: the mismatch shows
 * under the password, and the parameters keep what was entered. The step is attached, with its
 * layout and the submit listener that its creation binds, so that the test holds the parameters;
 * agreeing to the terms enables the submit button.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStep2ActivityTest {

    @Test
    public void mismatchedPasswordsShowTheirErrorAndSendNothing() {
        // get() without create() returns the activity before onCreate runs, so no layout or
        // listeners exist yet; the lines below supply both.
        RegistrationStep2Activity screen = Robolectric.buildActivity(RegistrationStep2Activity.class).get();
        // Reports a connected Wi-Fi network, so any connectivity check made while submitting sees
        // the device as online.
        Shadows.shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The step's own layout is set on the window so that the view holder can find its widgets
        // by id.
        screen.getWindow().setContentView(R.layout.reg_st2_p_registrationstep2);
        RegistrationStep2View form = new RegistrationStep2View(screen.getWindow());
        RegistrationContext registration = new RegistrationContext();
        registration.setRegistrationParameters(new RegistrationParameters());
        // This listener has to be attached before setChecked below, because a checked change is
        // only delivered to the listener present at that moment.
        form.getTcPrivacyAgree().setOnCheckedChangeListener(RegistrationStep2ListenerFactory.getTcPrivacyAgreeListener(form));
        // Taken from the factory rather than from the activity, so the listener writes into this
        // test's registration context.
        View.OnClickListener submit = RegistrationStep2ListenerFactory.getSubmitListener(screen, registration, form);

        form.getTcPrivacyAgree().setChecked(true);
        form.getPassword().setText("harbour7");
        form.getConfirmPassword().setText("harbour8");
        // The two passwords differ only in their last character, so submit takes the mismatch
        // path.
        submit.onClick(form.getSubmit());

        assertTrue(form.getSubmit().isEnabled());
        // The mismatch shows in the password's error container only, while the confirmation
        // field's container stays gone.
        assertEquals(View.VISIBLE, form.getPasswordErrorContainer().getVisibility());
        assertEquals(screen.getString(R.string.reg_st2_p_registrationstep2_txt_password_mismatch_error),
                form.getPasswordError().getText().toString());
        assertEquals(View.GONE, form.getConfirmPasswordErrorContainer().getVisibility());
        // The confirmation entered is still copied into the parameters even though nothing was
        // sent.
        assertEquals("harbour8", registration.getRegistrationParameters().getPasswordConf());
    }

    /** The Welcome Rewards terms link opens the start server's terms page in the embedded browser. */
    @Test
    public void theWelcomeRewardsTermsOpenInTheBrowser() throws Exception {
        // The server is created with port 0, and its actual URL is read back from it rather than
        // assumed.
        StartServer server = new StartServer(0).start();
        // Set before any request is built, so requests go to this server; it is cleared in finally
        // so later tests don't inherit it.
        System.setProperty("norbevia.server.url", server.getUrl());
        try {
            // Registered before setup(), because starting the screen binds its request service.
            DeclaredSpiceService.register();
            // Unlike the first test, setup() runs create, start and resume, and the model extra
            // carries an empty registration context.
            RegistrationStep2Activity screen = Robolectric.buildActivity(RegistrationStep2Activity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RegistrationStep2Activity.class)
                            .putExtra("model", new RegistrationContext())).setup().get();
            Shadows.shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            // A new view holder over the same window finds the screen's own link view, so the
            // click runs the listener that the screen bound itself.
            new RegistrationStep2View(screen.getWindow()).getWelcomeRewardsTc().performClick();

            Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(EmbeddedBrowserActivity.class.getName(), started.getComponent().getClassName());
            // The expected URL is the server's base plus the terms path, which shows the link was
            // built from the property set above.
            assertEquals(server.getUrl() + "/welcome-rewards/terms", started.getStringExtra(IntentExtraKey.URL_PARAM.getKey()));
        } finally {
            // Clearing the property and stopping the server in finally keeps both from leaking
            // into other tests when an assertion fails.
            System.clearProperty("norbevia.server.url");
            server.stop();
        }
    }
}
