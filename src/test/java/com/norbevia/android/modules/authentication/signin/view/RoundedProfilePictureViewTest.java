/*
 * Swaps the Facebook SDK's executor for one that only queues tasks, sets a profile id on
 * RoundedProfilePictureView and lays the view out, then reads the URI of its pending image
 * request. It checks that no request exists before layout and that the path ends with the id's
 * picture. It also checks that the width and height both take the shorter side. A local
 * StartServer is set as the server URL for the class.
 */
package com.norbevia.android.modules.authentication.signin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.facebook.FacebookSdk;
import com.facebook.internal.ImageDownloader;
import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Given a Facebook id and a size, the view asks the picture of that id, cropped to a square of its
 * shorter side. The SDK's downloads are queued here and never run, so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundedProfilePictureViewTest {

    private static StartServer server;

    /**
     * The SDK's queued tasks; they are never run, so no download happens.
     */
    private final List<Runnable> downloads = new ArrayList<>();
    private Executor sdkExecutor;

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
    public void holdDownloads() {
        sdkExecutor = FacebookSdk.getExecutor();
        // The SDK's executor is saved first so restoreExecutor can put it back for other tests.
        FacebookSdk.setExecutor(downloads::add);
    }

    @After
    public void restoreExecutor() {
        FacebookSdk.setExecutor(sdkExecutor);
    }

    @Test
    public void asksThePictureOfTheGivenIdAtItsSize() {
        RoundedProfilePictureView view = new RoundedProfilePictureView(RuntimeEnvironment.getApplication());
        view.setProfileId("4");
        // Setting the id alone makes no request; a request exists only after layout.
        assertNull(view.pendingRequest);

        // 120 by 200: the shorter side, 120, becomes both the width and the height of the request.
        view.layout(0, 0, 120, 200);

        Uri asked = view.pendingRequest.getImageUri();
        assertTrue(asked.getPath(), asked.getPath().endsWith("/4/picture"));
        assertEquals("120", asked.getQueryParameter("width"));
        assertEquals("120", asked.getQueryParameter("height"));

        // A new id after layout makes a new request at once, without another layout.
        view.setProfileId("5");
        assertTrue(view.pendingRequest.getImageUri().getPath().endsWith("/5/picture"));
        // Cancels the last request so it does not stay pending in the downloader after the test.
        ImageDownloader.cancelRequest(view.pendingRequest);
    }
}
