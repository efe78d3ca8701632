/*
 * Tests the currency list against a stub server started once per class. The first test reaches the
 * list through the settings screen's currency row, waits for the catalog and picks EUR. The second
 * writes three rows straight into the app's database and points the server property at a port with
 * nothing listening. It then expects the list to show exactly those rows in insertion order. A
 * finally block restores the stub's URL for the tests that follow.
 */
package com.norbevia.android.presentation.settings.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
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

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The currency list, opened from the settings' currency row: the POS country's currency heads the
 * catalog, and picking another one makes it the selected currency and closes the list. When the
 * catalog can't be loaded, the list shows the currencies stored in the app's database.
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
        // Built without extras; only the intent its currency row starts is used.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_currency_row).performClick();
        // A plain start, not a start for a result, unlike the country row.
        Intent intent = shadowOf(settings).getNextStartedActivity();

        CurrencyActivity currencies = Robolectric.buildActivity(CurrencyActivity.class, intent).setup().get();
        ListView list = currencies.getListView();
        // Waits past both a missing adapter and an empty one, idling every 20 ms for up to 10 s.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && (list.getAdapter() == null || list.getAdapter().isEmpty()); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With US as the POS country, USD is expected at position 0.
        assertEquals("USD", ((CurrencyItem) list.getItemAtPosition(0)).getCurrencyValue());
        // A linear search for EUR. If EUR were missing, the loop would run past the end and fail
        // with an exception instead of an assertion.
        int euro = 0;
        while (!"EUR".equals(((CurrencyItem) list.getItemAtPosition(euro)).getCurrencyValue())) {
            euro++;
        }

        shadowOf(list).performItemClick(euro);

        // The pick is expected to be persisted in the preference, and the list to be closing.
        assertEquals("EUR", PreferenceService.getInstance().getString(PreferenceKey.SELECTED_CURRENCY));
        assertTrue(currencies.isFinishing());
    }

    @Test
    public void listsTheStoredCurrenciesWhenTheCatalogCannotBeLoaded() throws Exception {
        ConfigInitializer config = new ConfigInitializer(RuntimeEnvironment.getApplication());
        new ConfigService().setup(config);
        config.commit();
        // Code and name pairs; the order given here is the order expected back from the list.
        String[][] stored = {{"USD", "US dollar"}, {"CHF", "Swiss franc"}, {"JPY", "Japanese yen"}};
        // Rows go into the app's own writable database, the same storage the list falls back to.
        SupportSQLiteDatabase db = AppComponent.AppComponentHelper
                .get(RuntimeEnvironment.getApplication()).database().getOpenHelper().getWritableDatabase();
        for (String[] currency : stored) {
            ContentValues row = new ContentValues();
            row.put("currencyValue", currency[0]);
            row.put("currencyName", currency[1]);
            row.put("isSelected", 0);
            row.put("isTopCurrency", 0);
            // CONFLICT_REPLACE replaces any row that clashes on a unique key instead of failing
            // the insert.
            db.insert("CurrencyEntity", SQLiteDatabase.CONFLICT_REPLACE, row);
        }
        // Binds a free port and closes it at once, so the URL names a local port with nothing
        // listening and catalog requests cannot connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("norbevia.server.url", "http://127.0.0.1:" + closed.getLocalPort());
        }

        try {
            // Opened directly without extras, not through settings.
            ListView list = Robolectric.buildActivity(CurrencyActivity.class).setup().get().getListView();
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && (list.getAdapter() == null || list.getAdapter().isEmpty()); Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            List<String> listed = new ArrayList<>();
            for (int i = 0; i < list.getCount(); i++) {
                CurrencyItem item = (CurrencyItem) list.getItemAtPosition(i);
                listed.add(item.getCurrencyValue() + " " + item.getCurrencyName());
            }
            assertEquals(Arrays.asList("USD US dollar", "CHF Swiss franc", "JPY Japanese yen"), listed);
        } finally {
            // Restores the stub's URL even when an assertion fails, because the property is
            // process-wide and the @AfterClass hook only clears it.
            System.setProperty("norbevia.server.url", server.getUrl());
        }
    }
}
