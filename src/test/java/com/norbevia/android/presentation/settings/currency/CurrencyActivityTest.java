package com.norbevia.android.presentation.settings.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.preferences.PreferenceService.PreferenceKey;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.android.presentation.settings.common.presenter.SettingsActivity;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The currency list, opened from the settings' currency row: the POS country's currency heads the
 * catalog, and picking another one makes it the selected currency and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyActivityTest {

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
    public void listsTheCatalogAndSelectsThePickedCurrency() throws Exception {
        ConfigInitializer config = new ConfigInitializer(RuntimeEnvironment.getApplication());
        new ConfigService().setup(config);
        config.commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_currency_row).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();

        CurrencyActivity currencies = Robolectric.buildActivity(CurrencyActivity.class, intent).setup().get();
        ListView list = currencies.getListView();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && (list.getAdapter() == null || list.getAdapter().isEmpty()); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("USD", ((CurrencyItem) list.getItemAtPosition(0)).getCurrencyValue());
        int euro = 0;
        while (!"EUR".equals(((CurrencyItem) list.getItemAtPosition(euro)).getCurrencyValue())) {
            euro++;
        }

        shadowOf(list).performItemClick(euro);

        assertEquals("EUR", PreferenceService.getInstance().getString(PreferenceKey.SELECTED_CURRENCY));
        assertTrue(currencies.isFinishing());
    }
}
