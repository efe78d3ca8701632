/*
 * Drives the sign-up flow against the stub server, whose URL reaches the program through the
 * norbevia.server.url property set before the test and cleared after it. Each screen is built with
 * Robolectric and read through its own view class, which wraps the activity's window. The test
 * polls the main looper until the form data has loaded, and again until the second step finishes,
 * each time for at most 15 seconds. The second step's result is delivered to the first step
 * through its shadow's receiveResult. The confirmation intent the first step then starts is used
 * to build the last screen.
 */
package com.norbevia.android.modules.register.step1.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;
import com.norbevia.android.modules.register.confirmation.presenter.RegistrationConfirmationActivity;
import com.norbevia.android.modules.register.confirmation.view.RegistrationConfirmationView;
import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.android.modules.register.step2.presenter.RegistrationStep2Activity;
import com.norbevia.android.modules.register.step2.view.RegistrationStep2View;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A new account, made as a user makes it on the start server: the first step, opened as the
 * sign-up link opens it (an intent with no extras), fills its choices from the server's form data
 * and goes on only with an e-mail address; the second step signs the account up and signs it in;
 * its result makes the first step open the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStep1ActivityTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void aNewAccountIsMadeFromTheFormThroughToTheConfirmation() throws Exception {
        // Registered before the first step is built, so the service is there when the step starts
        // loading its form data.
        DeclaredSpiceService.register();
        RegistrationStep1Activity step1 = Robolectric.buildActivity(RegistrationStep1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistrationStep1Activity.class)).setup().get();
        // The view class only wraps the window, so it reads the views of the screen that is
        // already running.
        RegistrationStep1View form = new RegistrationStep1View(step1.getWindow());
        // The test takes a set currency adapter as the sign that form data has arrived. Each pass
        // runs pending main-thread work and sleeps 20 ms; after 15 s the loop gives up and the
        // assertions below fail.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && form.getCurrency().getAdapter() == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // These are the defaults the server's form data gives: Mr, United States with California,
        // and EUR.
        assertEquals("Mr", form.getTitle().getSelectedItem().toString());
        assertEquals("United States", form.getCountry().getSelectedItem().toString());
        assertEquals("California", form.getStateProvince().getSelectedItem().toString());
        assertEquals("EUR", form.getCurrency().getSelectedItem().toString());
        // Hints and labels are only checked to be non-empty, so their wording can change without
        // breaking the test.
        assertFalse(form.getEmailAddress().getHint().toString().isEmpty());
        assertFalse(form.getSubmit().getText().toString().isEmpty());

        // A submit with an empty e-mail address must show the e-mail error first and start no
        // second step.
        form.getSubmit().performClick();
        assertTrue(form.getErrorMessageTextView().getText().toString().startsWith("Please enter your email address."));
        assertNull(shadowOf(step1).getNextStartedActivity());

        // The address goes in both the e-mail and confirmation fields, followed by names, street
        // and city.
        form.getEmailAddress().setText("henry.ward@example.com");
        form.getEmailAddressConfirm().setText("henry.ward@example.com");
        form.getFirstName().setText("Henry");
        form.getLastName().setText("Ward");
        form.getAddress1().setText("12 Mission Street");
        form.getCity().setText("San Francisco");
        form.getSubmit().performClick();
        // The second step is started for a result, so its intent comes from the for-result queue.
        // The same intent later builds step two and carries its result back.
        ShadowActivity.IntentForResult toStep2 = shadowOf(step1).getNextStartedActivityForResult();
        assertEquals(RegistrationStep2Activity.class.getName(), toStep2.intent.getComponent().getClassName());

        // Building the second step from the captured intent gives it whatever extras the first
        // step put there.
        RegistrationStep2Activity step2 = Robolectric.buildActivity(RegistrationStep2Activity.class, toStep2.intent).setup().get();
        RegistrationStep2View passwords = new RegistrationStep2View(step2.getWindow());
        assertFalse(passwords.getPassword().getHint().toString().isEmpty());
        assertFalse(passwords.getTcPrivacyAgree().getText().toString().isEmpty());
        // The same password goes in both fields, and the terms box is checked before the submit.
        passwords.getPassword().setText("mission5");
        passwords.getConfirmPassword().setText("mission5");
        passwords.getTcPrivacyAgree().setChecked(true);
        passwords.getSubmit().performClick();
        // The second step signals it is done by finishing. This loop waits for that as the first
        // loop waited for the form data, with the same 15 s limit.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && !step2.isFinishing(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 10: signed up, then signed in with the new account's e-mail address and password
        assertEquals(10, shadowOf(step2).getResultCode());

        // receiveResult passes the second step's result code and intent to the first step, as
        // Android would on return. The first step is expected to answer by starting the
        // confirmation and finishing itself.
        shadowOf(step1).receiveResult(toStep2.intent, shadowOf(step2).getResultCode(), shadowOf(step2).getResultIntent());
        Intent confirmation = shadowOf(step1).getNextStartedActivity();
        assertEquals(RegistrationConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertTrue(step1.isFinishing());
        // The confirmation is built from the intent the first step started, so it gets whatever
        // extras that step passed on.
        RegistrationConfirmationActivity done = Robolectric.buildActivity(RegistrationConfirmationActivity.class, confirmation).setup().get();
        // Its find-hotel button text is only checked to be non-empty.
        assertFalse(new RegistrationConfirmationView(done.getWindow()).getFindHotel().getText().toString().isEmpty());
    }
}
