/*
 * Hosts a sign-in module fragment in a home screen built for a signed-out session and checks the
 * two ways out of that state. Its button starts the sign-in screen for a result. A result
 * delivered once a real session exists makes the home screen add reservation modules. The stub
 * server runs for the whole class with its URL in a system property. Each test gets a fresh
 * activity and module from the set-up method, and cookies are wiped after each test.
 */
package com.norbevia.android.presentation.homepage.modules.signin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.SlimReservationModuleFragment;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.URI;

/**
 * The home page's sign-in module, hosted in the home screen: a signed-out user sees it, and its
 * sign-in button opens the sign-in screen; once the sign-in screen answers that she signed in, the
 * home screen puts in the signed-in user's modules.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageSignInModuleFragmentTest {

    private static StartServer server;

    private HomePageActivity home;
    private HomePageSignInModuleFragment module;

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

    @Before
    public void showModuleSignedOut() {
        // The user is cleared before the activity is built, so the home screen starts signed out
        // whatever an earlier test left in the shared session.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        module = (HomePageSignInModuleFragment) HomePageSignInModuleFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();
    }

    @After
    public void tearDown() {
        // Removing every cookie keeps the session cookie added by the sign-in test from reaching
        // the next test's requests.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void showsToASignedOutUserAndOpensTheSignIn() {
        assertEquals(View.VISIBLE, module.getView().getVisibility());

        module.getView().findViewById(R.id.sign_in_module_sign_in).performClick();

        // The sign-in screen is started for a result, so it is read from the for-result queue, and
        // its action, not a class name, identifies it.
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginNavigator.ACTION_SIGN_IN, signIn.getAction());
    }

    @Test
    public void aSignInPutsInTheSignedInModules() throws Exception {
        // Checked first, so the fragment found at the end can only have come from the sign-in
        // result.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.slimReservationModuleContainer));
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        // The session cookie is stored against the stub server's URI with path "/" and version 0,
        // so it matches every request to that server; making the app's cookie manager the default
        // CookieHandler lets the platform's HTTP connections send it.
        app.cookieManager().getCookieStore().add(new URI(server.getUrl()), session);
        CookieHandler.setDefault(app.cookieManager());
        // initialize runs only after the cookie is in place, so the session it builds sees the
        // signed-in cookie.
        app.userService().getSession().initialize();

        // The activity result is handed to the module directly, with request and result codes both
        // 63, instead of running the sign-in screen; idling the looper then lets the home screen
        // finish adding its modules.
        module.onActivityResult(63, 63, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.slimReservationModuleContainer)
                instanceof SlimReservationModuleFragment);
    }
}
