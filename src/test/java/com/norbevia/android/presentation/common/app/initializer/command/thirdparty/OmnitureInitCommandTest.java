/*
 * Checks two things about the analytics init command. First, app start passes the device id from
 * ApplicationInfoService to the analytics library as its user identifier. Second, running the
 * command with the configuration set to "debug" fails with an ApplicationInitException naming the
 * debug config file. config() captures the live configuration map, and the key is removed after
 * each test.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adobe.mobile.Config;
import com.norbevia.android.common.service.ApplicationInfoService;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OmnitureInitCommandTest {

    private Map<ConfigKey, String> config;

    /**
     * Runs ConfigService.setup with an initializer whose setTarget keeps the map it is given, and
     * returns that map.
     */
    private Map<ConfigKey, String> config() {
        new ConfigService().setup(new ConfigInitializer(RuntimeEnvironment.getApplication()) {
            @Override
            public void setTarget(Map<ConfigKey, String> target) {
                config = target;
            }
        });
        return config;
    }

    @After
    public void clearConfig() {
        // Removing the key keeps the debug setting out of later tests.
        config().remove(ConfigKey.OMNITURE_CONFIG);
    }

    @Test
    public void theAppsStartSetsAnalyticsUpFromItsConfigFileWithTheDeviceId() {
        Application app = RuntimeEnvironment.getApplication();

        // Equality shows the analytics library was given this device's id during app start.
        assertEquals(ApplicationInfoService.getInstance().getDeviceId(app), Config.getUserIdentifier());
    }

    @Test
    public void theDebugConfigurationNamesTheDebugFileWhichTheAppLacks() {
        config().put(ConfigKey.OMNITURE_CONFIG, "debug");

        // assertThrows returns the thrown exception so its message can be inspected.
        ApplicationInitException e = assertThrows(ApplicationInitException.class,
                () -> new OmnitureInitCommand(new CountryMapper()).execute(RuntimeEnvironment.getApplication()));
        // The message is also the assertion text, so a failure shows what the exception said.
        assertTrue(e.getMessage(), e.getMessage().contains("ADBMobileConfigDebug.json"));
    }
}
