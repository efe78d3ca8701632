/*
 * Static setters that assign the country selection screen's four injected fields. They must run on
 * an existing instance before those fields are read.
 */
package com.norbevia.android.presentation.settings.country.presenter;

import com.norbevia.android.logic.api.country.CountryRepository;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.application.CountryMapper;

public final class CountrySelectActivity_MembersInjector {

    private CountrySelectActivity_MembersInjector() {
    }

    /**
     * Each setter stores its argument as given, null included. No setter depends on another, so
     * the calls may come in any order.
     */
    public static void injectCountryStore(CountrySelectActivity instance, CountryStore countryStore) {
        instance.countryStore = countryStore;
    }

    public static void injectCountryRepository(CountrySelectActivity instance, CountryRepository countryRepository) {
        instance.countryRepository = countryRepository;
    }

    public static void injectCountryMapper(CountrySelectActivity instance, CountryMapper countryMapper) {
        instance.countryMapper = countryMapper;
    }

    public static void injectLocaleProvider(CountrySelectActivity instance, LocaleProvider localeProvider) {
        instance.localeProvider = localeProvider;
    }
}
