/*
 * Runs the registration async task end to end against a start server and checks both a successful
 * and a refused outcome. Setup starts the server, points the program at it through a system
 * property and installs the user context service; teardown undoes all three. The register helper
 * builds a complete form, starts the task with an observer that stores its result in a one-element
 * array, and pumps the main looper until that result arrives or a deadline passes.
 */
package com.norbevia.android.modules.register.step2.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.common.service.UserContextServiceImpl;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.register.common.error.helper.RegistrationErrorHelper;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Step 2 sends the new account form to the server: a new e-mail address is registered; one that
 * has an account already comes back as an error of the first step's e-mail field.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationServiceAsyncTaskTest {

    /**
     * A fresh server per test, started before each test and stopped after it.
     */
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
        // As the program's start-up command sets it.
        UserContextService.setDefaultUserContextService(UserContextServiceImpl.getInstance());
    }

    @After
    public void stopServer() {
        // Resetting the default to null keeps the installed instance from carrying over into other
        // tests.
        UserContextService.setDefaultUserContextService(null);
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    /**
     * Both the e-mail and the password are filled in identically in their confirmation fields, so
     * only the address decides the outcome.
     */
    private RegistrationResult register(String email) throws InterruptedException {
        RegistrationParameters form = new RegistrationParameters();
        form.setEmailAddress(email);
        form.setEmailAddressConfirm(email);
        form.setPassword("quay4street");
        form.setPasswordConf("quay4street");
        form.setFirstName("Carol");
        // A one-element array lets the anonymous observer, which can capture only effectively
        // final locals, hand its result back.
        final RegistrationResult[] result = new RegistrationResult[1];
        new RegistrationServiceAsyncTask(RuntimeEnvironment.getApplication(), new AsyncTaskObserver<RegistrationResult>() {
            @Override public void asyncTaskFinished(RegistrationResult processResult) { result[0] = processResult; }
            @Override public void asyncTaskCancelled() { }
        }, false).execute(form);
        // Polls every 20 ms for up to 15 000 ms, about 750 rounds, idling the main looper each
        // time so a callback posted to it can run.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && result[0] == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here with a clear assertion when the deadline passed without a result, instead of
        // failing later on a null.
        assertNotNull(result[0]);
        return result[0];
    }

    @Test
    public void aNewAddressIsRegisteredAndAKnownOneIsAFirstStepError() throws Exception {
        RegistrationResult registered = register("carol.jones@example.com");
        assertTrue(registered.isRegistered());
        // The salutation returned by the server echoes the first name set in the form.
        assertEquals("Carol", registered.getRegistrationRemoteResult().getInformalSalutation());

        // An address that already has an account on the start server is refused, and its first
        // error points at the e-mail path, which the helper counts as a first-page error.
        RegistrationResult refused = register("alice@example.com");
        assertFalse(refused.isRegistered());
        assertEquals("profileInformation.email", refused.getRegistrationRemoteResult().getErrors().get(0).getPath());
        assertTrue(RegistrationErrorHelper.hasFirstPageErrors(refused.getRegistrationRemoteResult().getErrors()));
    }
}
