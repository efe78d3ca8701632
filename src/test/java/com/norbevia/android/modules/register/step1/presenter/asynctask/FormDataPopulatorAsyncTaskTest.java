/*
 * Runs the form data task directly against the stub server named by the norbevia.server.url
 * property, with the application as context, and captures its result through an observer. The
 * result lands in a one-element array because the anonymous observer can only write to an
 * effectively final local variable. The test polls the main looper for up to 15 seconds until that
 * slot is filled, then checks a country name, a state count and a currency.
 */
package com.norbevia.android.modules.register.step1.presenter.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.formdata.local.FormData;
import com.norbevia.common.model.registration.formdata.local.FormDataResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first registration step's choices (titles, countries, states, currencies) come from the server. */
@RunWith(RobolectricTestRunner.class)
public class FormDataPopulatorAsyncTaskTest {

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
    public void theFormGetsItsChoicesFromTheServer() throws Exception {
        // Stays null until the observer's finished callback runs; cancellation leaves it null.
        final FormDataResult[] loaded = new FormDataResult[1];
        new FormDataPopulatorAsyncTask(RuntimeEnvironment.getApplication(), new AsyncTaskObserver<FormDataResult>() {
            @Override public void asyncTaskFinished(FormDataResult processResult) { loaded[0] = processResult; }
            @Override public void asyncTaskCancelled() { }
        }, false).execute();
        // Each pass runs queued main-thread work, so a callback posted there can run, then sleeps
        // 20 ms. After 15 s the loop stops and assertNotNull fails.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && loaded[0] == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(loaded[0]);

        // The form data must be valid before its lists are read.
        assertTrue(loaded[0].hasValidFormData());
        FormData form = loaded[0].getFormData();
        // The name stays null if no country has the code GB, so the assertion then fails on null.
        // If several countries match, the last one's name is kept.
        String britain = null;
        for (Country country : form.getCountries()) {
            if ("GB".equals(country.getCountryCode())) {
                britain = country.getCountryName();
            }
        }
        assertEquals("United Kingdom", britain);
        // States are keyed by country code, and the server gives the US three of them.
        assertEquals(3, form.getStatesOrProvinces().get("US").size());
        // Currencies form a map keyed by code, so only the presence of the GBP key is checked.
        assertTrue(form.getCurrencies().containsKey("GBP"));
    }
}
