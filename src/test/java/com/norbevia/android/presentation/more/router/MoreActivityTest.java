/*
 * Drives the More screen against a stub server shared by the class, setting the signed-in user
 * through the app component's session to reach the account rows and sign-out. Each test opens a
 * new screen with open() and checks the intent that the screen starts and the result code it
 * finishes with. The sign-in test hands the sign-in screen's result back by hand. Tests that end
 * with someone signed in clear the session in finally, and the sign-in test also empties the
 * cookie store.
 */
package com.norbevia.android.presentation.more.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivity;
import com.norbevia.android.presentation.authentication.embedded.SignInEmbeddedActivityTest;
import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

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
 * The More screen: its menu rows open their screens, and sign-in and sign-out results reach the
 * screen that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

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

    /**
     * Creates, starts and resumes a new screen on each call.
     */
    private MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    @Test
    public void showsItsTitleAndOpensTheDealsScreenFromItsRow() {
        MoreActivity more = open();
        assertEquals("More", more.getSupportActionBar().getTitle().toString());

        // Calls the menu handler directly rather than through a row click.
        more.navigate(MenuItemType.DEALS);

        Intent started = shadowOf(more).getNextStartedActivity();
        assertEquals("com.norbevia.android.presentation.merch.deals.router.DealsActivity", started.getComponent().getClassName());
        // Opening a row also finishes the More screen.
        assertTrue(more.isFinishing());
    }

    @Test
    public void theAccountRowOpensHerAccountSettings() {
        try {
            // Set before open(), so the screen builds its account rows for a signed-in user.
            AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser("ann");
            MoreActivity more = open();
            View account = more.findViewById(R.id.moreAccountTitle);
            assertEquals("Manage your account", ((TextView) account).getText().toString());
            // The account sub-items start collapsed, and a click on the title expands them.
            assertEquals(View.GONE, more.findViewById(R.id.moreAccountSubItems).getVisibility());

            account.performClick();
            assertEquals(View.VISIBLE, more.findViewById(R.id.moreAccountSubItems).getVisibility());
            more.findViewById(R.id.moreAccountSettings).performClick();

            Intent settings = shadowOf(more).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, settings.getAction());
            // Only the end of the path is fixed, because the base comes from configuration. The
            // data string is used as the failure message.
            assertTrue(settings.getDataString(), settings.getDataString().endsWith("/account/settings"));
            assertTrue(more.isFinishing());
        } finally {
            // Signed out again, so the tests after this one start with nobody signed in.
            AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        }
    }

    @Test
    public void signOutEndsTheSessionAndTellsTheCaller() {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        app.userService().getSession().setUser("ann");
        MoreActivity more = open();

        more.navigate(MenuItemType.SIGN_OUT);

        // Sign-out clears the session's user and finishes the screen with result code 66.
        assertNull(app.userService().getSession().getUser());
        assertEquals(66, shadowOf(more).getResultCode());
        assertTrue(more.isFinishing());
    }

    @Test
    public void signingInOnTheSignInPageItOpensClosesTheScreenWithTheSignedInCode() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        try {
            MoreActivity more = open();
            // Starts sign-in for a result. The started intent carries a page address built from
            // the stub server's URL.
            more.openSignInPage();
            ShadowActivity shadow = shadowOf(more);
            ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
            assertEquals(SignInEmbeddedActivity.class.getName(), signIn.intent.getComponent().getClassName());
            String page = signIn.intent.getStringExtra(IntentExtraKey.URL_PARAM.getKey());
            assertEquals(server.getUrl() + "/signin", page);

            // Started for a result, as startActivityForResult does: the More screen is its caller.
            ActivityController<SignInEmbeddedActivity> controller = Robolectric.buildActivity(SignInEmbeddedActivity.class, signIn.intent);
            // Set before setup, so the sign-in screen already has the More screen as its caller
            // while it is created.
            shadowOf(controller.get()).setCallingActivity(more.getComponentName());
            SignInEmbeddedActivity screen = controller.setup().get();
            // Reuses the sign-in screen's test helper to submit the form. The server's answer sets
            // the session user that is checked below.
            SignInEmbeddedActivityTest.signIn(screen, "alice@example.com", "harbour7");
            assertEquals("Alice", app.userService().getSession().getUser());

            // Robolectric does not route results between activities, so the sign-in screen's
            // result code and intent are passed back to the More screen by hand.
            shadow.receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            // The More screen turns that result into code 63 for its own caller.
            assertEquals(63, shadow.getResultCode());
            assertTrue(more.isFinishing());
        } finally {
            app.userService().getSession().setUser(null);
            app.cookieManager().getCookieStore().removeAll();
        }
    }

    @Test
    public void aCountryChangeClosesTheScreenWithTheCountryChangedCode() {
        MoreActivity more = open();
        Intent settings = new Intent("settings");
        // Registers the intent under request code 1, so that receiveResult can match the answer to
        // this request.
        more.startActivityForResult(settings, 1);

        // Delivers result code 1 with no data. The screen answers by finishing with result code
        // 56847.
        shadowOf(more).receiveResult(settings, 1, null);

        assertEquals(56847, shadowOf(more).getResultCode());
        assertTrue(more.isFinishing());
    }
}
