/*
 * Setup saves the current point of sale and sets UNITED_KINGDOM. It starts a server, puts its URL
 * in a system property and installs the default user context service. Teardown undoes these steps
 * in reverse. The first test checks that the navigator's sign-up intent targets
 * TabletSignUpActivity and is declared. It then loads form data with FormDataLoaderTask, hosts
 * page 1 in Page1Host and drives the next button. The second test hosts page 2 in Page2Host with a
 * context that already has an e-mail address, and submits mismatched, then matching, passwords.
 * Waits poll the main looper every 20 ms for up to 15 seconds.
 */
package com.norbevia.android.modules.tablet.authentication.signup.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.common.service.UserContextServiceImpl;
import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.register.step1.presenter.display.RegistrationErrorDisplay;
import com.norbevia.android.modules.register.step1.presenter.task.FormDataLoaderTask;
import com.norbevia.android.modules.register.step1.presenter.validator.RegistrationStep1Validators;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.RegistrationFieldListener;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.RegistrationSubmitListener;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.SignUpNavigationListener;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.SignUpResultListener;
import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage1View;
import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage2View;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.formdata.local.FormDataResult;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.logic.modules.locale.POSService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tablet sign-up, which the navigator's sign-up opens: its first page fills its choices from
 * the server's form data and goes on only with an e-mail address; its second page checks the two
 * passwords and registers the new account. Its screen and pages are support-library (appcompat-v7)
 * ones, which can't be created or resumed under Robolectric here (as CHPMenuActivityTest says), so
 * each page runs in a plain support host up to its start, and its next button is wired as the
 * page's menu wires it.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletSignUpActivityTest {

    /**
     * Records the context given to showSecondPage. A null shown field means page 1 did not go on.
     */
    public static class Page1Host extends FragmentActivity implements SignUpResultListener {
        RegistrationContext shown;

        @Override
        public void showSecondPage(RegistrationContext registrationContext) {
            shown = registrationContext;
        }
    }

    /**
     * Page 2's host ignores the context callback; the test reads the outcome through its own
     * observer instead.
     */
    public static class Page2Host extends FragmentActivity implements SignUpNavigationListener {
        @Override
        public void onRegistrationContextReady(RegistrationContext registrationContext) {
        }
    }

    private StartServer server;
    /**
     * Kept so that teardown can restore the point of sale that was in place before the test.
     */
    private POS previousPos;

    @Before
    public void startServer() throws Exception {
        // As the program's start sets the user's point of sale.
        previousPos = POSService.getInstance().getLocalePOS();
        POSService.getInstance().setPOS(POS.UNITED_KINGDOM);
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        UserContextService.setDefaultUserContextService(UserContextServiceImpl.getInstance());
    }

    @After
    public void stopServer() {
        // Unset first, then the property cleared, the server stopped and the point of sale
        // restored last, the reverse of setup.
        UserContextService.setDefaultUserContextService(null);
        System.clearProperty("norbevia.server.url");
        server.stop();
        POSService.getInstance().setPOS(previousPos);
    }

    @Test
    public void theFirstPageFillsItsChoicesAndGoesOnOnlyWithAnEmailAddress() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        new Navigator().toSignUp(caller).start();
        Intent signUp = shadowOf(caller).getNextStartedActivity();
        assertEquals(TabletSignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // A non-null resolveActivity means the screen is declared in the manifest that Robolectric
        // reads.
        assertNotNull(caller.getPackageManager().resolveActivity(signUp, 0));
        DeclaredSpiceService.register();
        assertFalse(Robolectric.buildActivity(TabletSignUpActivity.class, signUp).setup().get().isFinishing());

        final RegistrationContext registration = new RegistrationContext();
        registration.setRegistrationParameters(new RegistrationParameters());
        // A one-element flag that the callback sets and await polls.
        final boolean[] loaded = new boolean[1];
        new FormDataLoaderTask(RuntimeEnvironment.getApplication(), new ResultCallback<FormDataResult>() {
            // The form data is stored on the shared context before the flag is set. So once await
            // returns, populateForm sees the data.
            @Override public void onResult(FormDataResult result) { registration.setFormDataResult(result); loaded[0] = true; }
            @Override public void onCancelled() { }
        }, false).execute();
        await(loaded);

        Page1Host host = Robolectric.buildActivity(Page1Host.class).create().start().get();
        SignUpPage1Fragment page = new SignUpPage1Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // Running the pending transaction creates the fragment's view before populateForm and
        // getFormView use it.
        host.getSupportFragmentManager().executePendingTransactions();
        page.populateForm(registration);

        TabletSignUpPage1View form = page.getFormView();
        assertTrue(form.getCountrySpinner().getCount() > 1);
        // "GB" matches the UNITED_KINGDOM point of sale set in setup.
        assertEquals("GB", ((Country) form.getCountrySpinner().getSelectedItem()).getCountryCode());
        assertEquals("First name (optional)", form.getFirstNameField().getHint().toString());
        // A second populateForm on the same context is allowed. The phone field's hint is checked
        // after it.
        page.populateForm(registration);
        assertEquals("Phone number (optional)", form.getPhoneField().getHint().toString());

        // As the page's menu wires its next button.
        Button next = new Button(host);
        form.setNextButton(next);
        RegistrationErrorDisplay.setValidator(form, RegistrationStep1Validators.create(registration, form));
        // host fills both of the first two arguments, so it gets the showSecondPage call that sets
        // host.shown.
        RegistrationErrorDisplay.setFieldListener(form, new RegistrationFieldListener(host, host, registration, form));

        next.performClick();
        // With the e-mail empty, the click leaves shown null and puts an error on the e-mail
        // field.
        assertNull(host.shown);
        assertNotNull(form.getEmailField().getError());

        form.getEmailField().setText("dora@example.com");
        form.getFirstNameField().setText("Dora");
        next.performClick();
        // The same context object reaches showSecondPage. The single typed address is copied into
        // both the e-mail and the confirmation fields.
        assertSame(registration, host.shown);
        assertNull(form.getEmailField().getError());
        assertEquals("dora@example.com", registration.getRegistrationParameters().getEmailAddress());
        assertEquals("dora@example.com", registration.getRegistrationParameters().getEmailAddressConfirm());
        assertEquals("Dora", registration.getRegistrationParameters().getFirstName());
    }

    @Test
    public void theSecondPageChecksThePasswordsThenRegistersTheAccount() throws Exception {
        RegistrationContext registration = new RegistrationContext();
        registration.setRegistrationParameters(new RegistrationParameters());
        registration.getRegistrationParameters().setEmailAddress("erin@example.com");
        // Page 2 starts from a context that already holds the address and its confirmation, as
        // page 1 leaves them.
        registration.getRegistrationParameters().setEmailAddressConfirm("erin@example.com");

        Page2Host host = Robolectric.buildActivity(Page2Host.class).create().start().get();
        SignUpPage2Fragment page = new SignUpPage2Fragment();
        // The context is set before the fragment is added to the host.
        page.setRegistrationContext(registration);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // The wrapper is built over the fragment's view only after the transaction has run; before
        // that, getView returns null.
        TabletSignUpPage2View form = new TabletSignUpPage2View(page.getView());

        final RegistrationResult[] result = new RegistrationResult[1];
        RegistrationSubmitListener submit = new RegistrationSubmitListener(host, registration, form, new AsyncTaskObserver<RegistrationResult>() {
            @Override public void asyncTaskFinished(RegistrationResult processResult) { result[0] = processResult; }
            @Override public void asyncTaskCancelled() { }
        });
        form.getFirstField().setText("pier9walk");
        form.getSecondField().setText("pier9talk");
        submit.onClick(form.getSubmitButton());
        // Differing passwords put an error on the first field at once.
        assertNotNull(form.getFirstField().getError());
        // A 200 ms wait and one idle give any registration that was wrongly started time to
        // report. The result must stay null.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);

        form.getSecondField().setText("pier9walk");
        submit.onClick(form.getSubmitButton());
        assertNull(form.getFirstField().getError());
        // Polls for up to 15 seconds, 20 ms apart, idling the main looper until the observer sets
        // the result.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && result[0] == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        assertTrue(result[0].isRegistered());
        // The password from the first field is copied into the registration parameters.
        assertEquals("pier9walk", registration.getRegistrationParameters().getPassword());
        assertFalse(result[0].getRegistrationRemoteResult().hasErrors());
    }

    /**
     * Fails through assertTrue when the flag is still unset after 15 seconds, so later steps don't
     * run without the loaded data.
     */
    private static void await(boolean[] done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && !done[0]; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
    }
}
