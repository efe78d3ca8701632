/*
 * Tests Europe's country list against a stub server that is started once per class and reached
 * through a system property. The test commits the default configuration, confirms that US is the
 * POS country, and opens the list with the continent extra. It then taps Germany and polls until
 * the activity finishes. The configuration lives for the whole process, so an @After hook commits
 * the device locale's configuration again after each test.
 */
package com.norbevia.android.presentation.settings.country.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.settings.continent.model.ContinentRepository;
import com.norbevia.common.model.common.locale.POS;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The country list of a continent: the current point of sale is checked, and tapping another one
 * loads its configuration from the start server and closes the list with the country-change code.
 */
@RunWith(RobolectricTestRunner.class)
public class CountrySelectActivityTest {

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

    /**
     * The configuration is held for the whole process: the device's own is put back for the tests
     * that follow.
     */
    @After
    public void restoreTheDevicesConfiguration() {
        // Passing Locale.getDefault() builds the configuration from the device's locale, unlike
        // the one-argument constructor the test itself uses.
        ConfigInitializer config = new ConfigInitializer(RuntimeEnvironment.getApplication(), Locale.getDefault());
        new ConfigService().setup(config);
        config.commit();
    }

    @Test
    public void tappingGermanySwitchesThePointOfSale() throws Exception {
        ConfigInitializer config = new ConfigInitializer(RuntimeEnvironment.getApplication());
        new ConfigService().setup(config);
        config.commit();
        // With US as the POS country, none of Europe's rows should be checked, which the -1
        // assertion below relies on.
        assertEquals("US", ConfigService.getValue(ConfigKey.POS_COUNTRY));

        // The continent travels as a serializable extra under "continent", the same key the
        // continent list puts on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountrySelectActivity.class)
                .putExtra("continent", ContinentRepository.EUROPE);
        CountrySelectActivity countries = Robolectric.buildActivity(CountrySelectActivity.class, intent).setup().get();
        ListView list = countries.getListView();
        // -1 is ListView.INVALID_POSITION, meaning no row is checked.
        assertEquals(-1, list.getCheckedItemPosition());

        // The index comes from EUROPE's own country list, which must match the adapter's row
        // order.
        shadowOf(list).performItemClick(ContinentRepository.EUROPE.getCountries().indexOf(POS.GERMANY));
        // The switch loads Germany's configuration from the stub asynchronously, so the main
        // looper is idled every 20 ms for up to 10 s until the activity finishes.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && !countries.isFinishing(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(countries.isFinishing());
        assertEquals(1, shadowOf(countries).getResultCode());
        // Both the country and the currency follow from the loaded configuration: DE brings EUR.
        assertEquals("DE", ConfigService.getValue(ConfigKey.POS_COUNTRY));
        assertEquals("EUR", ConfigService.getValue(ConfigKey.CURRENCY));

        // A second list built from the same intent now checks Germany, so the checked row follows
        // the stored configuration and not the intent.
        CountrySelectActivity again = Robolectric.buildActivity(CountrySelectActivity.class, intent).setup().get();
        assertEquals(ContinentRepository.EUROPE.getCountries().indexOf(POS.GERMANY), again.getListView().getCheckedItemPosition());
    }
}
