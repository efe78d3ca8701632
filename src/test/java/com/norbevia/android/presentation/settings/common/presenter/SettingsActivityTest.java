/*
 * Runs the settings screen under Robolectric against a stub server. The server is started once for
 * the class, and its address is published through a process-wide system property, which is cleared
 * after all tests. Each test first seeds the selected-currency preference and then opens the
 * screen through openFromMore. That helper commits a configuration and replays the intent the More
 * menu starts, so the screen is reached the way a user reaches it. The currency name arrives
 * asynchronously, so one test polls the main looper until it appears.
 */
package com.norbevia.android.presentation.settings.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.preferences.PreferenceService.PreferenceKey;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.more.router.MoreActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen, opened from the More menu: it shows the POS country and the selected
 * currency by the name the currency catalog (start server) gives it, and a country change from
 * its country list closes it with the change's code and the currency choice forgotten.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Shared by both tests and started only once, so any state the stub holds carries over from
     * one test to the next.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the operating system pick a free port; getUrl then reports the address
        // actually bound.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is process-wide, so it is cleared here to keep later test classes from
        // being pointed at a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    private SettingsActivity openFromMore() {
        // A configuration is set up and committed before any activity is built, so the screens
        // below find it in place; the "United States" assertion rests on it.
        ConfigInitializer config = new ConfigInitializer(RuntimeEnvironment.getApplication());
        new ConfigService().setup(config);
        config.commit();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.navigate(MenuItemType.SETTINGS);
        // The intent the menu actually started is replayed instead of a hand-built one, so the
        // menu's routing to settings is checked as well.
        Intent intent = shadowOf(more).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCountryAndTheSelectedCurrencyByName() throws Exception {
        // The preference is written before the screen is created, so the screen reads EUR from its
        // first frame.
        PreferenceService.getInstance().putString(PreferenceKey.SELECTED_CURRENCY, "EUR");
        SettingsActivity settings = openFromMore();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        assertEquals("United States", ((TextView) settings.findViewById(R.id.settings_country_value)).getText().toString());

        TextView currency = settings.findViewById(R.id.settings_currency_value);
        // Polls for up to 10 s, idling the main looper every 20 ms, because the name comes back
        // from the stub off the main thread. The loop stops early once "Euro" shows, and a timeout
        // surfaces as the assertion failure below.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && !currency.getText().toString().equals("Euro"); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Euro", currency.getText().toString());
    }

    @Test
    public void aCountryChangeClosesTheScreenAndForgetsTheCurrencyChoice() {
        PreferenceService.getInstance().putString(PreferenceKey.SELECTED_CURRENCY, "JPY");
        SettingsActivity settings = openFromMore();

        // The row starts the continent list for a result; the test answers that request itself
        // instead of running the list.
        settings.findViewById(R.id.settings_country_row).performClick();
        Intent countries = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.norbevia.android.presentation.settings.continent.presenter.ContinentActivity",
                countries.getComponent().getClassName());
        // Delivers result code 1 with no data, which is the code the continent list forwards on a
        // country change.
        shadowOf(settings).receiveResult(countries, 1, null);

        assertEquals(1, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        // The JPY choice written at the start must be gone after the change.
        assertNull(PreferenceService.getInstance().getString(PreferenceKey.SELECTED_CURRENCY));
    }
}
