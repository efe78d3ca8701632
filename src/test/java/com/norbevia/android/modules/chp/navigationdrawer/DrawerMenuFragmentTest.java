package com.norbevia.android.modules.chp.navigationdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.authentication.signin.presenter.asynctask.SignInAsyncTask;
import com.norbevia.android.modules.chp.menu.presenter.CHPMenuActivity;
import com.norbevia.android.presentation.merch.deals.router.DealsActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.common.user.dao.UserContextBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The CHP drawer list in its host, the CHP menu screen. That screen is a support-library
 * activity, which can't be created under Robolectric here (see CHPMenuActivityTest), so it is
 * only attached and its fragment host is brought up as its onCreate, onStart and onResume would;
 * its drawer controller is given a drawer layout, as a screen that shows the drawer has. The
 * sign-out row signs the user out at the start server (config.xml's SIGN_OUT_URL).
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuFragmentTest {

    private UserContextBean storedUser;
    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void tearDown() {
        UserContextService.setDefaultUserContextService(null);
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void theDrawerShowsItsItemsAndDealsOpensTheDealsScreen() throws Exception {
        CHPMenuActivity home = Robolectric.buildActivity(CHPMenuActivity.class).get();
        DrawerMenuFragment menu = attach(home);

        ListView list = menu.getListView();
        ListAdapter rows = list.getAdapter();
        // deals, the header, bookings, rewards, sign-out, information (a phone), feedback, settings
        assertEquals(8, rows.getCount());
        assertEquals("Deals", text(rows, 0, list));
        assertEquals("Manage bookings", text(rows, 2, list));
        assertEquals("Settings", text(rows, 7, list));

        list.performItemClick(rows.getView(0, null, list), 0, rows.getItemId(0));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DealsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutTheSignOutRowGoesAndTheHeaderOpensSignInSignedInTheRowComesBackOnce() throws Exception {
        UserContextService.setDefaultUserContextService(new UserContextService() {
            @Override public UserContextBean getRemoteUserContextBean() { return null; }
            @Override public UserContextBean getStoredUserContextBean(Context context) { return storedUser; }
            @Override public void setRemoteUserContextBean(UserContextBean bean) { }
            @Override public void setStoredUserContextBean(UserContextBean bean, Context context) { }
        });
        CHPMenuActivity home = Robolectric.buildActivity(CHPMenuActivity.class).get();
        DrawerMenuFragment menu = attach(home);
        ListView list = menu.getListView();
        ListAdapter rows = list.getAdapter();

        menu.refreshSignOutItem();
        assertEquals(7, rows.getCount());
        assertEquals("Information", text(rows, 4, list));
        rows.getView(1, null, list).performClick();
        assertEquals(LoginNavigator.ACTION_SIGN_IN, shadowOf(home).getNextStartedActivity().getAction());

        storedUser = new UserContextBean();
        menu.refreshSignOutItem();
        menu.refreshSignOutItem();
        assertEquals(8, rows.getCount());
        assertEquals("Sign out", text(rows, 4, list));
    }

    @Test
    public void theSignOutRowEndsTheSignedInSessionAtTheServer() throws Exception {
        // the tasks' background work runs at once; the home screen, only attached here, is not
        // given the sign-out's result (the main looper is not run after the tap)
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CHPMenuActivity home = Robolectric.buildActivity(CHPMenuActivity.class).get();
        UserContextService users = UserContextService.getDefaultUserContextService();
        SignInModel account = new SignInModel();
        account.setEmail("alice@example.com");
        account.setPassword("harbour7");
        new SignInAsyncTask(home, null, false).execute(account);
        String session = "session=" + users.getStoredUserContextBean(home).getLoginToken();
        assertTrue(signedIn(session));
        DrawerMenuFragment menu = attach(home);
        ListView list = menu.getListView();
        ListAdapter rows = list.getAdapter();
        assertEquals("Sign out", text(rows, 4, list));

        list.performItemClick(rows.getView(4, null, list), 4, rows.getItemId(4));
        assertNull(users.getStoredUserContextBean(home));
        assertFalse(signedIn(session));
    }

    /** Whether the start server counts the session of that cookie as signed in. */
    private boolean signedIn(String sessionCookie) throws Exception {
        HttpURLConnection state = (HttpURLConnection) new URL(server.getUrl() + "/signin/state").openConnection();
        state.setRequestProperty("Cookie", sessionCookie);
        try (InputStream in = state.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBoolean("signedIn");
        }
    }

    /**
     * The list, added to the attached home screen whose drawer controller holds a drawer layout.
     */
    private static DrawerMenuFragment attach(CHPMenuActivity home) throws Exception {
        startFragmentHost(home);
        home.getDrawerController().drawerLayout = new DrawerLayout(home);
        DrawerMenuFragment menu = new DrawerMenuFragment();
        home.getSupportFragmentManager().beginTransaction().add(menu, "drawer").commit();
        home.getSupportFragmentManager().executePendingTransactions();
        return menu;
    }

    /**
     * What FragmentActivity's onCreate, onStart and onResume do for its fragments.
     */
    private static void startFragmentHost(FragmentActivity activity) throws Exception {
        Object fragments = field("mFragments").get(activity);
        for (Method method : fragments.getClass().getMethods()) {
            if (method.getName().equals("attachActivity")) {
                method.setAccessible(true);
                method.invoke(fragments, activity, field("mContainer").get(activity), null);
            }
        }
        for (String step : new String[]{"dispatchCreate", "dispatchActivityCreated", "dispatchStart", "dispatchResume"}) {
            Method method = fragments.getClass().getMethod(step);
            method.setAccessible(true);
            method.invoke(fragments);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = FragmentActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static String text(ListAdapter rows, int position, ListView list) {
        View row = rows.getView(position, null, list);
        return ((TextView) row).getText().toString();
    }
}
