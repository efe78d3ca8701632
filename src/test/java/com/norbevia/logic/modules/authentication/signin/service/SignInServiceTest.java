package com.norbevia.logic.modules.authentication.signin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.stubserver.StartServer;
import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;
import com.norbevia.logic.common.remote.session.SessionServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Sign-in posts the credentials to config.xml's SIGN_IN_URL on the start server, through the
 * program's configuration and remote service, and reads the server's verdict; a form without a
 * password is refused before any call.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInServiceTest {

    private StartServer server;

    @Before
    public void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void theAccountsCredentialsSignItsUserIn() throws Exception {
        SignInModel model = new SignInModel();
        model.setEmail("alice@example.com");
        model.setPassword("harbour7");

        SignInResult result = new SignInService().signIn(model);

        assertFalse(result.hasErrors());
        assertEquals(SignInRemoteResult.SignInResponseType.SUCCESS, result.getRemoteResult().getViewType());
        assertEquals("Alice", result.getRemoteResult().getInformalSalutation());
        // a point a night of her three nights stayed: the first tier
        assertEquals("WELCOMEREWARDS", result.getRemoteResult().getCustomerEliteLevel());
        // the session cookie that RemoteServiceImpl's session keeps counts as signed in
        assertTrue(SessionServiceImpl.getInstance().isSessionAuthenticated());
    }

    @Test
    public void missingPasswordIsRejectedWithoutCall() throws Exception {
        SignInModel model = new SignInModel();
        model.setEmail("alice@example.com");

        SignInResult result = new SignInService().signIn(model);

        assertEquals(Collections.singletonList(SignInErrorCode.EMPTY_PASSWORD_FIELD), result.getErrors());
        assertNull(result.getRemoteResult());
    }
}
