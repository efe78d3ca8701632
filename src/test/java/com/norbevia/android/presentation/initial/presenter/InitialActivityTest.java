package com.norbevia.android.presentation.initial.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.util.AppState;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import timber.log.Timber;

/**
 * The start: the launch screen runs its startup against the start server and hands over to the
 * home screen, which Android then starts. Also the README's start command; it prints what happens
 * and saves the launch screen as target/launch.png and the home screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InitialActivityTest {

    private static StartServer server;

    /**
     * Started before the application is created, so that its startup reaches the server too.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Planted before the application is created, so that its startup commands print too.
        ShadowLog.stream = System.out;
        Timber.plant(new Timber.DebugTree());
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        Timber.uprootAll();
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        // The manifest's spice service, which the old tree's screens bind, as Android binds it.
        com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService.register();
    }

    @After
    public void tearDown() {
        com.norbevia.android.di.component.AppComponent.AppComponentHelper.get(org.robolectric.RuntimeEnvironment.getApplication())
                .cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void launchScreenRunsStartupAndOpensHomeScreen() throws Exception {
        // A returning user: the cookie store holds her session from an earlier sign-in.
        com.norbevia.android.di.component.AppComponent app = com.norbevia.android.di.component.AppComponent.AppComponentHelper
                .get(org.robolectric.RuntimeEnvironment.getApplication());
        java.net.HttpCookie session = new java.net.HttpCookie("session", "s-4711");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new java.net.URI(server.getUrl()), session);
        java.net.CookieHandler.setDefault(app.cookieManager());

        ActivityController<InitialActivity> controller = Robolectric.buildActivity(InitialActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        InitialActivity activity = controller.get();
        saveScreen(activity.getWindow().getDecorView(), new File("target/launch.png"));

        Intent next = null;
        for (long end = System.currentTimeMillis() + 15_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }

        assertNotNull("the launch screen opened no screen", next);
        System.out.println("Launch screen handed over to " + next.getComponent().getClassName());
        assertEquals("com.norbevia.android.presentation.homepage.presenter.HomePageActivity", next.getComponent().getClassName());
        assertTrue(AppState.isStarted());
        // The launch screen starts the application's clickstream, the one its component holds.
        assertTrue(((com.norbevia.android.di.component.AppComponent.AppComponentProvider) org.robolectric.RuntimeEnvironment
                .getApplication()).getClickstreamComponent().applicationLifecycleEventProcessor().isStarted());
        assertTrue(activity.isFinishing());
        assertEquals("USD", ConfigService.getValue(ConfigKey.CURRENCY));

        // The home screen, as Android starts it from the launch screen's intent.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        android.widget.TextView nextStay = null;
        android.widget.LinearLayout recentSearches = null;
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            nextStay = home.findViewById(com.norbevia.android.R.id.slimReservationHotel);
            recentSearches = home.findViewById(com.norbevia.android.R.id.recentSearchesList);
            if (nextStay != null && nextStay.isShown() && recentSearches != null && recentSearches.getChildCount() > 0) {
                break;
            }
        }
        System.out.println("Home screen shows " + home.getPageType() + ", modules loading: " + home.getLoadingModules());
        assertTrue(home.getLoadingModules().containsKey("searchForm"));
        // The signed-in user's modules stand in their containers: her next stay and her searches.
        assertEquals("Old Town Suites", nextStay.getText().toString());
        assertTrue(recentSearches.isShown());
        assertTrue(!home.isFinishing());
        saveScreen(home.getWindow().getDecorView(), new File("target/start.png"));
    }

    /**
     * An expired session makes the sign-in server answer with an error: the launch screen then
     * shows the sign-in error dialog instead of handing over.
     */
    @Test
    public void expiredSessionShowsSignInErrorInsteadOfHomeScreen() throws Exception {
        com.norbevia.android.di.component.AppComponent app = com.norbevia.android.di.component.AppComponent.AppComponentHelper
                .get(org.robolectric.RuntimeEnvironment.getApplication());
        java.net.HttpCookie session = new java.net.HttpCookie("session", "s-0815");
        session.setPath("/");
        session.setVersion(0);
        app.cookieManager().getCookieStore().add(new java.net.URI(server.getUrl()), session);
        java.net.CookieHandler.setDefault(app.cookieManager());

        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class).setup().get();
        android.app.Dialog dialog = null;
        for (long end = System.currentTimeMillis() + 15_000; dialog == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }

        assertNotNull("no sign-in error dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("We could not sign you in.", shadowOf((android.app.AlertDialog) dialog).getMessage().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static void saveScreen(View view, File file) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
