package com.norbevia.logic.modules.authentication.signin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sign-in posts the encoded credentials and reads the server's verdict. */
public class SignInServiceTest {

    private final RemoteService original = RemoteService.getDefaultRemoteService();
    private String sentUrl;
    private String sentParameters;

    @Before
    public void setUp() {
        ConfigurationProvider.setConfig(new Configuration() {
            @Override
            public String getValue(ConfigurationKey key) {
                switch (key) {
                    case SERVER_BASE_SECURE_URL: return "https://%s/";
                    case SERVER_BASE_URL_ENVIRONMENT_FRAGMENT: return "www%s.test";
                    case SIGN_IN_URL: return "signin";
                    default: return "";
                }
            }
            @Override public void reload() { }
            @Override public boolean isReady() { return true; }
        });
        RemoteService.setDefaultRemoteService(new RemoteService() {
            @Override
            public String call(String url, String parameters, RequestMethod requestMethod, boolean retry) {
                sentUrl = url;
                sentParameters = parameters;
                return "{\"viewType\":\"SUCCESS\"}";
            }
            @Override
            public String callDefaultPos(String url, String parameters, RequestMethod requestMethod, boolean retry) {
                throw new AssertionError();
            }
        });
    }

    @After
    public void tearDown() {
        RemoteService.setDefaultRemoteService(original);
    }

    @Test
    public void successfulSignInSendsCredentials() throws Exception {
        SignInModel model = new SignInModel();
        model.setEmail("a@b.com");
        model.setPassword("p w");

        SignInResult result = new SignInService().signIn(model);

        assertFalse(result.hasErrors());
        assertEquals("https://www.test/signin", sentUrl);
        assertEquals("email=a%40b.com&password=p+w", sentParameters);
    }

    @Test
    public void missingPasswordIsRejectedWithoutCall() throws Exception {
        SignInModel model = new SignInModel();
        model.setEmail("a@b.com");

        SignInResult result = new SignInService().signIn(model);

        assertTrue(result.hasErrors());
        assertEquals(null, sentUrl);
        assertFalse(result.getErrors().contains(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM));
    }
}
