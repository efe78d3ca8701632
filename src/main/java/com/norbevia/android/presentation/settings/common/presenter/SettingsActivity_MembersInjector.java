/*
 * Static setters that write each dependency straight into a package-private field of the settings
 * activity, one method per field. The instance must already exist, and each field stays null until
 * its setter runs.
 */
package com.norbevia.android.presentation.settings.common.presenter;

import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;

public final class SettingsActivity_MembersInjector {

    private SettingsActivity_MembersInjector() {
    }

    /**
     * Each setter assigns its argument to the field of the same name. No setter reads another
     * field, so they can run in any order.
     */
    public static void injectCurrencyStore(SettingsActivity instance, LowBandwidthModeProvider currencyStore) {
        instance.currencyStore = currencyStore;
    }

    public static void injectSessionManager(SettingsActivity instance, LocaleProvider sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectPreferences(SettingsActivity instance, CallUsPresenter preferences) {
        instance.preferences = preferences;
    }

    public static void injectCurrencyFormatter(SettingsActivity instance, CurrencyFormatter currencyFormatter) {
        instance.currencyFormatter = currencyFormatter;
    }

    public static void injectCurrencyRepository(SettingsActivity instance, CurrencyRepository currencyRepository) {
        instance.currencyRepository = currencyRepository;
    }
}
