/*
 * Companion.create binds a CurrencyActivity. inject sets the screen's currency repository, built
 * on a new RemoteService for that activity, and its currency DAO from the app database.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.settings.currency.CurrencyActivity;
import com.norbevia.android.presentation.settings.currency.CurrencyActivity_MembersInjector;

/**
 * The currency list's objects, made once per screen: the catalog's repository, and the device's
 * store of currencies, the currency DAO of the app's database.
 */
public class CurrencyActivityComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public CurrencyActivityComponent create(CurrencyActivity activity) {
            return new CurrencyActivityComponent(activity);
        }
    }

    private final CurrencyActivity activity;

    private CurrencyActivityComponent(CurrencyActivity activity) {
        this.activity = activity;
    }

    public void inject(CurrencyActivity currencyActivity) {
        // A new RemoteService is made from the create-time activity on every inject and wrapped in
        // the repository.
        CurrencyActivity_MembersInjector.injectCurrencyRepository(currencyActivity, new CurrencyRepository(new RemoteService(activity)));
        // The AppComponent is looked up here on each inject rather than kept in a field.
        CurrencyActivity_MembersInjector.injectCurrencyDao(currencyActivity,
                AppComponent.AppComponentHelper.get(activity).database().getCurrencyDao());
    }
}
