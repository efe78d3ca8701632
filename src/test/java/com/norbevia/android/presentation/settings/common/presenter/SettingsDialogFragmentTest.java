/*
 * Tests the settings dialog inside a minimal host activity that counts currency-change callbacks.
 * A stub server, started once per class and published through a system property, supplies the
 * currency catalog. The test commits a configuration, has the app component built, seeds USD as
 * the selected currency and shows the dialog. It then opens the currency list, polls until the
 * list has an adapter, finds EUR by its code and clicks it.
 */
package com.norbevia.android.presentation.settings.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.preferences.PreferenceService.PreferenceKey;
import com.norbevia.android.presentation.common.app.ConfigInitializer;
import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.presentation.settings.common.presenter.callback.SettingsDialogListener;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings dialog: its currency row opens the currencies of the catalog (start server), and
 * picking one selects it, shows its name and tells the host.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDialogFragmentTest {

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
     * A bare host that implements the dialog's listener, so callbacks land in a counter the test
     * can read; country changes are ignored.
     */
    public static class HostActivity extends BaseActivity implements SettingsDialogListener {
        /**
         * Package-private so the test can read it directly; it starts at 0 and rises by one for
         * each onCurrencyChanged call.
         */
        int currencyChanges;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because AppCompat views need an AppCompat
            // theme in place when the activity is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCountryChanged() {
        }

        @Override
        public void onCurrencyChanged() {
            currencyChanges++;
        }
    }

    @Test
    public void pickingACurrencySelectsItAndTellsTheHost() throws Exception {
        ConfigInitializer config = new ConfigInitializer(RuntimeEnvironment.getApplication());
        new ConfigService().setup(config);
        config.commit();
        // Called only to have the app component built for this application before the dialog is
        // shown; the returned component is not kept.
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        PreferenceService.getInstance().putString(PreferenceKey.SELECTED_CURRENCY, "USD");
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();

        SettingsDialogFragment dialog = new SettingsDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "settings");
        // Idling the main looper runs the pending show transaction, so the dialog's view exists
        // before getViewHolder is used.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getViewHolder().getContentView();
        root.findViewById(R.id.settings_currency_row).performClick();
        ListView currencies = root.findViewById(R.id.settings_dialog_currency_list);
        // The list is expected visible at once after the tap, before the polling loop below waits
        // for its adapter.
        assertEquals(View.VISIBLE, currencies.getVisibility());
        // Waits up to 10 s, idling every 20 ms, for the adapter, since the items come from the
        // stub asynchronously.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && currencies.getAdapter() == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // -1 means not found. The loop keeps the last match, and the assertTrue fails the test
        // when EUR is absent.
        int euro = -1;
        for (int i = 0; i < currencies.getAdapter().getCount(); i++) {
            if ("EUR".equals(((CurrencyItem) currencies.getAdapter().getItem(i)).getCurrencyValue())) {
                euro = i;
            }
        }
        assertTrue(euro >= 0);
        // With a null view, the position and the id both take the index, which is what the list's
        // item-click listener is given.
        currencies.performItemClick(null, euro, euro);

        // A newly created CurrencyFormatter reports EUR, showing that the pick reached state
        // outside the dialog and not only its label.
        assertEquals("EUR", new CurrencyFormatter().getSelectedCode());
        assertEquals("Euro", dialog.getViewHolder().getCurrencyValue().getText().toString());
        assertEquals(View.GONE, currencies.getVisibility());
        // Exactly one callback is expected for one pick.
        assertEquals(1, host.currencyChanges);
    }
}
