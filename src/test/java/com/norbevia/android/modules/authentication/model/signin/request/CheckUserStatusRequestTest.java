/*
 * Starts a local StartServer for the class and points the app at it through the
 * norbevia.server.url system property. It then sends CheckUserStatusRequest for two Facebook
 * tokens and reads the results. The property is set after the server starts, because its URL is
 * known only then, and it is cleared before the server stops.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.api.authentication.model.facebook.local.CheckUserStatusModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.CheckUserStatusRemoteResult;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start server tells the state of the account behind a Facebook login: a login whose e-mail
 * address has an unlinked account is EXISTING_UNCONNECTED; an unknown login has no status and the
 * server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUserStatusRequestTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks for any free port, so the URL is read from the started server and not fixed
        // in the test.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes don't send requests to a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void anUnlinkedAccountsLoginIsExistingUnconnected() throws Exception {
        assertEquals(UserStatusTypes.UserStatus.EXISTING_UNCONNECTED, check("fb-alice").getUserStatus());
    }

    @Test
    public void anUnknownLoginHasNoStatusButTheServersMessage() throws Exception {
        CheckUserStatusRemoteResult result = check("fb-nobody");

        // The server's message fills the result, but no status is set.
        assertNull(result.getUserStatus());
        assertEquals("Unknown Facebook login", result.getUserMessage());
    }

    private static CheckUserStatusRemoteResult check(String token) throws Exception {
        CheckUserStatusModel model = new CheckUserStatusModel();
        model.setToken(token);
        CheckUserStatusRequest request = new CheckUserStatusRequest();
        request.setParam(model);
        // loadDataFromNetwork is called directly on the test thread, and its result is cast to the
        // remote result type that the tests read.
        return (CheckUserStatusRemoteResult) request.loadDataFromNetwork();
    }
}
