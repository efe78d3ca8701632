/*
 * A Robolectric test adds the banner module to a built home screen and waits up to about five
 * seconds for its title to fill in. It then checks the text, the module's visibility, the loaded
 * mark and the two links. Clicking the first link may leave other started activities in the queue,
 * so recorded intents are skipped until a VIEW intent turns up, whose path is then checked.
 */
package com.norbevia.android.presentation.homepage.modules.covid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The emergency alert banner module on the home screen: it shows the home page's alert for the
 * device's POS (the start server's /emergencyalert), reports itself loaded, and a link opens its
 * page on the POS's site.
 */
@RunWith(RobolectricTestRunner.class)
public class CovidBannerModuleFragmentTest {

    /**
     * One server for the class, started before any home screen is built and stopped after the last
     * test.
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

    @Test
    public void showsTheHomePageAlertWhoseLinkOpensItsPage() throws Exception {
        // setup runs create, start and resume, so the home screen is live before the module is
        // added.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        CovidBannerModuleFragment module = CovidBannerModuleFragment.newInstance();
        // commitNow attaches the fragment at once, so getView is not null below.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();

        TextView title = module.getView().findViewById(R.id.covidBannerTitle);
        // While the title is empty, each pass sleeps 50 ms and then idles the main looper so that
        // a posted result is bound. At most 100 passes make about 5 s.
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Travel updates", title.getText().toString());
        assertEquals(View.VISIBLE, module.getView().getVisibility());
        // The home screen's map of loading modules must hold TRUE under COVID_BANNER.
        assertEquals(Boolean.TRUE, home.getLoadingModules().get("COVID_BANNER"));
        LinearLayout links = module.getView().findViewById(R.id.covidBannerLinks);
        assertEquals(2, links.getChildCount());

        links.getChildAt(0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Drains earlier intents until the first ACTION_VIEW. If none turns up, started ends as
        // null and the next line fails.
        while (started != null && !Intent.ACTION_VIEW.equals(started.getAction())) {
            started = shadowOf(home).getNextStartedActivity();
        }
        // The data string is the assertion message, so a failure shows the URL that was actually
        // opened.
        assertTrue(started.getDataString(), started.getData().getPath().endsWith("page/travel-advice"));
    }
}
