/*
 * One Robolectric test that builds the home activity and puts two empty files in its image cache
 * directory, named like destination IDs. It then adds the recommended destinations module and
 * waits for the cache cleanup. A server started once for the class supplies the recommendations
 * through the server URL property. The wait ends when the file that should go is gone, or after 15
 * seconds.
 */
package com.norbevia.android.presentation.homepage.modules.recommendeddestinations.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.logic.image.HotelImageUtils;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/**
 * The recommended destinations module, hosted in the home screen: the destinations that the start
 * server recommends are recorded on the home screen, and the cached pictures of other destinations
 * are deleted (the recommended ones' and the .nomedia file stay).
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedDestinationsModuleFragmentTest {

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
    public void keepsThePicturesOfTheRecommendedDestinationsOnly() throws Exception {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        File cache = HotelImageUtils.getImageCacheDirectory(home);
        // File names are destination IDs: 1002 is among the expected recommended IDs and 9999 is
        // not.
        File oslo = new File(cache, "1002");
        File stale = new File(cache, "9999");
        // createNewFile returns false for an existing file, so both files must be new. Because of
        // &&, the second is not created if the first fails.
        assertTrue(oslo.createNewFile() && stale.createNewFile());

        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RecommendedDestinationsModuleFragment.newInstance()).commitNow();
        // The loop exits early only once the stale file is deleted, idling the main looper every
        // 20 ms.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && stale.exists(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // List equality compares element by element, so the recorded order is part of the check.
        assertEquals(Arrays.asList("1002", "1001", "1004", "1003"), home.getRecommendedDestinationIds());
        assertFalse(stale.exists());
        assertTrue(oslo.exists());
        assertTrue(new File(cache, ".nomedia").exists());
    }
}
