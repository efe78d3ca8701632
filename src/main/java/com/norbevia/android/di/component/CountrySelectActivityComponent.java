/*
 * Companion.create binds a CountrySelectActivity and reads its AppComponent. inject then passes
 * four objects to the generated CountrySelectActivity_MembersInjector, one field method per
 * object. The store and locale provider are new on each call; the country mapper is the app's POS
 * config.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.logic.api.country.CountryRepository;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.presentation.settings.country.presenter.CountrySelectActivity;
import com.norbevia.android.presentation.settings.country.presenter.CountrySelectActivity_MembersInjector;

/**
 * The country list's objects: the store of the picked point of sale, the repository that switches
 * to it, and the locale; the POS mapping and the configuration are the application's.
 */
public class CountrySelectActivityComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public CountrySelectActivityComponent create(CountrySelectActivity activity) {
            return new CountrySelectActivityComponent(activity);
        }
    }

    private final CountrySelectActivity activity;
    private final AppComponent app;

    private CountrySelectActivityComponent(CountrySelectActivity activity) {
        this.activity = activity;
        // Resolved once at creation, so every inject uses the same config service and POS config.
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(CountrySelectActivity countrySelectActivity) {
        // A new CountryStore on each inject, so repeated injection does not carry over an earlier
        // store.
        CountrySelectActivity_MembersInjector.injectCountryStore(countrySelectActivity, new CountryStore());
        // The repository is built with the create-time activity and the app-wide config service.
        CountrySelectActivity_MembersInjector.injectCountryRepository(countrySelectActivity, new CountryRepository(activity, app.configService()));
        // The countryMapper field receives app.posConfig() as returned, not a new object.
        CountrySelectActivity_MembersInjector.injectCountryMapper(countrySelectActivity, app.posConfig());
        CountrySelectActivity_MembersInjector.injectLocaleProvider(countrySelectActivity, new LocaleProvider());
    }
}
