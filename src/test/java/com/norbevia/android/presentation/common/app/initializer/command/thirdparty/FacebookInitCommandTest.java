/*
 * Checks the Facebook SDK state left by app start: initialized, holding the configured app id, and
 * collecting advertiser IDs. It then reruns the init command with a cookie service that reports an
 * opted-out user, and checks that collection is off while the app id stays the same. A stub server
 * is started for the class, and its address is published through the system property.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.logic.social.facebook.FacebookAdapter;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;

@RunWith(RobolectricTestRunner.class)
public class FacebookInitCommandTest {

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
    public void theAppsStartInitializesTheSdkWithTheConfiguredAppId() {
        // The id must be configured. Without this check, the equality below could pass on two
        // nulls.
        assertNotNull(ConfigService.getValue(ConfigKey.FACEBOOK_APP_ID));
        assertTrue(FacebookSdk.isInitialized());
        assertEquals(ConfigService.getValue(ConfigKey.FACEBOOK_APP_ID), FacebookSdk.getApplicationId());
        assertTrue(FacebookSdk.getAdvertiserIDCollectionEnabled());
    }

    @Test
    public void anOptedOutUsersAdvertiserIdIsNotCollected() {
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        // A fresh CookieManager backs the service, and only isOptedOut is overridden, always
        // reporting the user as opted out.
        CookieService optedOut = new CookieService(new CookieManager(), RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isOptedOut() {
                return true;
            }
        };

        // The second argument is a lambda supplying the cookie service, so the command reads the
        // opted-out one.
        new FacebookInitCommand(new FacebookAdapter(), () -> optedOut).execute(RuntimeEnvironment.getApplication());

        assertFalse(FacebookSdk.getAdvertiserIDCollectionEnabled());
        // Rerunning the command for an opted-out user leaves the app id unchanged.
        assertEquals(ConfigService.getValue(ConfigKey.FACEBOOK_APP_ID), FacebookSdk.getApplicationId());
    }
}
