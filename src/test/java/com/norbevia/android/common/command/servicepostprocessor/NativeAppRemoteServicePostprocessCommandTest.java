/*
 * Starts a StartServer on port 0 and points the norbevia.server.url system property at it. It then
 * runs the command on a reply from that server and reads back the cookie that CookieManager holds
 * for the server's URL.
 */
package com.norbevia.android.common.command.servicepostprocessor;

import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.norbevia.android.stubserver.StartServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After each remote reply the site (the configured server, the start server) gets the native app
 * cookie, with the app's and API's versions.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAppRemoteServicePostprocessCommandTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        // Set before execute so that the configured server is this stub server.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so a later test never sees the URL of a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void setsTheNativeAppCookieForTheSite() throws Exception {
        new NativeAppRemoteServicePostprocessCommand(RuntimeEnvironment.getApplication())
                .execute(server.getUrl() + "/config", "{}");

        String cookie = CookieManager.getInstance().getCookie(server.getUrl());
        // The cookie is passed as the failure message, and the null check comes first so that
        // contains is never called on null.
        assertTrue(cookie, cookie != null && cookie.contains("nativeApp=os%3DAndroid%7Ccv%3D"));
        // The value is URL-encoded, so its separators appear as percent escapes.
        assertTrue(cookie, cookie.contains("sv%3D1"));
    }
}
