/*
 * Puts an experiments app key into the live configuration, runs the init command directly with
 * real collaborators, and checks that AppState then reports it is initialized. config() reaches
 * the configuration map by running ConfigService.setup with an initializer subclass whose
 * setTarget keeps the map it is given. The tests then put and remove keys in that map directly.
 * The key is removed after each test.
 */
package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.experiment.TestInfoHandler;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.storage.TestInfoStore;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.support.callus.CallUsPresenter;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.android.util.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApptimizeInitCommandTest {

    /**
     * Filled in as a side effect of config(); null until that has run once.
     */
    private Map<ConfigKey, String> config;

    /**
     * Each call reruns setup, so the field is refreshed to whatever map setup hands to setTarget.
     */
    private Map<ConfigKey, String> config() {
        new ConfigService().setup(new ConfigInitializer(RuntimeEnvironment.getApplication()) {
            @Override
            public void setTarget(Map<ConfigKey, String> target) {
                // The override replaces the base setTarget and only captures the map.
                config = target;
            }
        });
        return config;
    }

    @After
    public void clearConfig() {
        // Removing the key after each test keeps it from reaching other tests that read the
        // configuration.
        config().remove(ConfigKey.APPTIMIZE_APP_KEY);
    }

    @Test
    public void withTheAppKeyTheExperimentsAreSetUp() throws Exception {
        config().put(ConfigKey.APPTIMIZE_APP_KEY, "AKzV6pLvVj4nMr3oHb5w");

        new ApptimizeInitCommand(new CountryMapper(), new CallUsPresenter(new ReportingService()),
                new TestInfoHandler(new MvtConfig()), new TestInfoStore(RuntimeEnvironment.getApplication()))
                .execute(RuntimeEnvironment.getApplication());
        // Idling runs anything the command posted to the main looper before AppState is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppState.isInitialized());
    }
}
