package com.norbevia.android.common.command.servicepostprocessor;

import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.norbevia.common.resource.Configuration;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After each remote reply the site gets the native app cookie, with the app's and API's versions. */
@RunWith(RobolectricTestRunner.class)
public class NativeAppRemoteServicePostprocessCommandTest {

    @Before
    public void setUp() {
        ConfigurationProvider.setConfig(new Configuration() {
            @Override
            public String getValue(ConfigurationKey key) {
                switch (key) {
                    case SERVER_BASE_URL: return "http://www.%s.example.com/";
                    case SERVER_BASE_URL_ENVIRONMENT_FRAGMENT: return "%s";
                    case SERVER_BASE_URL_POS_SPECIFIC_FRAGMENT: return "uk";
                    case SERVICE_API_VERSION: return "42";
                    default: return null;
                }
            }
            @Override public void reload() { }
            @Override public boolean isReady() { return true; }
        });
    }

    @After
    public void tearDown() {
        ConfigurationProvider.setConfig(null);
    }

    @Test
    public void setsTheNativeAppCookieForTheSiteDomain() throws Exception {
        new NativeAppRemoteServicePostprocessCommand(RuntimeEnvironment.getApplication())
                .execute("http://www.uk.example.com/mobile_service/config", "{}");

        String cookie = CookieManager.getInstance().getCookie("example.com");
        assertTrue(cookie, cookie != null && cookie.contains("nativeApp=os%3DAndroid%7Ccv%3D"));
        assertTrue(cookie, cookie.contains("sv%3D42"));
    }
}
