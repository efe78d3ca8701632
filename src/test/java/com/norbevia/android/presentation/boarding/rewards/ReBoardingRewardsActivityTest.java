/*
 * Runs the rewards sign-in round trip against a stub server. It marks the app as updated and
 * clicks sign-in on the rewards activity. It then builds the embedded sign-in activity from the
 * captured intent, signs in through the helper in SignInEmbeddedActivityTest, and hands that
 * screen's result back to the rewards activity by hand. After each test the session user and
 * cookies are cleared, so a signed-in state does not leak into other tests.
 */
package com.norbevia.android.presentation.boarding.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivityTest;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The rewards screen after an update: showing it ends the re-boarding that was due, and its sign-in
 * button opens the embedded sign-in page for the re-boarding's result; a sign-in there sends the
 * user home and the rewards screen moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class ReBoardingRewardsActivityTest {

    /**
     * One server for the whole class, started and stopped by the static class-level methods.
     */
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
    public void signOut() {
        // The user service and cookie manager come from the app's component. Both are reset so the
        // next test starts signed out, whatever the sign-in left behind.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void signInMovesOnAfterSigningIn() throws Exception {
        // Initializes the preference store before it is read, then sets UPDATED_APP so a
        // re-boarding is due when the activity starts.
        PreferenceService.init(RuntimeEnvironment.getApplication());
        PreferenceService.getInstance().put(PreferenceService.PreferenceKey.UPDATED_APP, true);
        ReBoardingRewardsActivity activity = Robolectric.buildActivity(ReBoardingRewardsActivity.class).setup().get();

        activity.findViewById(R.id.rewardsSignIn).performClick();

        // Read with a default of true, so this passes only if the flag was actually stored as
        // false by the rewards screen.
        assertFalse(PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.UPDATED_APP, true));
        // Request code 63 ties the sign-in to the rewards screen. The same code is expected back
        // as the sign-in screen's result code.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(63, signIn.requestCode);
        // The page must be the stub server's /signin path, which shows the sign-in address is
        // built from the server property.
        String page = signIn.intent.getStringExtra(IntentExtraKey.URL_PARAM.getKey());
        assertEquals(server.getUrl() + "/signin", page);

        ActivityController<SignInEmbeddedActivity> controller = Robolectric.buildActivity(SignInEmbeddedActivity.class, signIn.intent);
        // The calling activity is set before setup, so the sign-in screen can tell it was started
        // for a result by the rewards screen.
        shadowOf(controller.get()).setCallingActivity(activity.getComponentName());
        SignInEmbeddedActivity signInScreen = controller.setup().get();
        // Signs in through the other test class's helper, using an e-mail and password the stub
        // server accepts.
        SignInEmbeddedActivityTest.signIn(signInScreen, "alice@example.com", "harbour7");

        assertEquals(63, shadowOf(signInScreen).getResultCode());
        assertEquals(HomePageActivity.class.getName(), shadowOf(signInScreen).getNextStartedActivity().getComponent().getClassName());

        // Robolectric does not pass results between activities by itself. The result is delivered
        // by hand, and the original intent lets receiveResult find the request code it was started
        // with.
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(signInScreen).getResultCode(), shadowOf(signInScreen).getResultIntent());

        // Moving on means the rewards screen finishes and records the successful sign-in in
        // preferences.
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.SIGN_IN_SUCCESS, false));
    }
}
