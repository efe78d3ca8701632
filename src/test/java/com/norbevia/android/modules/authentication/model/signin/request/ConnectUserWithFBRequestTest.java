/*
 * Points the app at a local StartServer through the norbevia.server.url property, then sends
 * ConnectUserWithFBRequest for a known Facebook token with a wrong password. The result must carry
 * a 401 response code and no sign-in token. The server is started once for the class, and the
 * property is cleared before the server stops.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norbevia.android.logic.api.authentication.model.facebook.local.ConnectWithUserModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.ConnectWithUserRemoteResult;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A wrong password links nothing: the result has the server's 401 and no sign-in token. */
@RunWith(RobolectricTestRunner.class)
public class ConnectUserWithFBRequestTest {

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
    public void aWrongPasswordIsRefused() throws Exception {
        ConnectWithUserModel model = new ConnectWithUserModel();
        model.setToken("fb-alice");
        model.setClientId("client");
        model.setUserName("alice@example.com");
        model.setPassword("wrong");
        ConnectUserWithFBRequest request = new ConnectUserWithFBRequest();
        request.setParam(model);

        // Called directly on the test thread. A refused link still returns a result instead of
        // throwing, so its response code can be read.
        ConnectWithUserRemoteResult result = (ConnectWithUserRemoteResult) request.loadDataFromNetwork();

        // 401 is the server's answer to the wrong password.
        assertEquals(401, result.getResponseCode());
        assertNull(result.getSignInToken());
    }
}
