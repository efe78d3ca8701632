package com.norbevia.android.di.component;

import com.norbevia.android.logic.db.currency.dao.CurrencyDao;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.settings.currency.CurrencyActivity;
import com.norbevia.android.presentation.settings.currency.CurrencyActivity_MembersInjector;

import java.util.Collections;

import io.reactivex.Single;

/**
 * The currency list's objects, made once per screen: the catalog's repository, and the device's
 * store of currencies. That store is the app's database, which is not part of the build yet; until
 * it is, the store holds no currencies.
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
        CurrencyActivity_MembersInjector.injectCurrencyRepository(currencyActivity, new CurrencyRepository(new RemoteService(activity)));
        CurrencyDao noStoredCurrencies = () -> Single.just(Collections.emptyList());
        CurrencyActivity_MembersInjector.injectCurrencyDao(currencyActivity, noStoredCurrencies);
    }
}
