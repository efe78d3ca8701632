/*
 * Checks the booking form's embedded sign-in page. A stub server stands in for the sign-in
 * backend, and its address is published as a system property for the whole class. Opening the page
 * and signing in are done by the shared helpers in SignInEmbeddedActivityTest.
 */
package com.norbevia.android.presentation.authentication.embedded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The booking form's sign-in page: a sign-in returns RESULT_OK with the flag that tells the
 * booking page to reload.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFormSignInEmbeddedActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Set before any activity opens and cleared in stopServer, so it applies only while this
        // class runs.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @After
    public void tearDown() {
        // Signs the session out after each test so a sign-in here does not carry over into the
        // next test through the app-wide component.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
    }

    @Test
    public void signInAsksTheBookingPageToReload() throws Exception {
        BookingFormSignInEmbeddedActivity activity = SignInEmbeddedActivityTest.open(BookingFormSignInEmbeddedActivity.class);

        // Returns only after the screen is finishing and the background user refresh has set the
        // session user again, so the assertions below see the final state.
        SignInEmbeddedActivityTest.signIn(activity, "bob@example.com", "lakeside3");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // False is the fallback, so a missing extra fails the check.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("RELOAD_EMBEDDED_PAGE", false));
        assertEquals("Bob", AppComponent.AppComponentHelper.get(activity).userService().getSession().getUser());
    }
}
