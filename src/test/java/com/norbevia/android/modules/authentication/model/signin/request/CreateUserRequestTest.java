/*
 * Sends CreateUserRequest to a local StartServer, found through the norbevia.server.url property,
 * for a Facebook token whose address already has an account. The refusal comes back as a result
 * holding no sign-in token and the server's message, with no exception thrown.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norbevia.android.logic.api.authentication.model.facebook.remote.CreateUserRemoteResult;
import com.norbevia.android.modules.authentication.model.facebook.local.CreateUserModel;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * No account is made for a login whose e-mail address already has one: the result has no sign-in
 * token and the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateUserRequestTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        // Set only after start, when the URL is known; stopServer clears it before the server
        // stops.
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void anAddressWithAnAccountGetsNoSecondOne() throws Exception {
        CreateUserModel model = new CreateUserModel();
        // Only the token and the client id are set; the asserts depend on the server already
        // knowing this token's address.
        model.setToken("fb-alice");
        model.setClientId("client");
        CreateUserRequest request = new CreateUserRequest();
        request.setParam(model);

        CreateUserRemoteResult result = (CreateUserRemoteResult) request.loadDataFromNetwork();

        assertNull(result.getSignInToken());
        assertEquals("The account can't be created", result.getUserMessage());
    }
}
