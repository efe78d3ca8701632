/*
 * Hands a CurrencyActivity its currency repository and currency DAO by writing the fields
 * directly, one static method per field, so those fields must be visible to this package.
 */
package com.norbevia.android.presentation.settings.currency;

import com.norbevia.android.logic.db.currency.dao.CurrencyDao;
import com.norbevia.android.logic.exchange.CurrencyRepository;

public final class CurrencyActivity_MembersInjector {

    private CurrencyActivity_MembersInjector() {
    }

    public static void injectCurrencyRepository(CurrencyActivity instance, CurrencyRepository currencyRepository) {
        instance.currencyRepository = currencyRepository;
    }

    public static void injectCurrencyDao(CurrencyActivity instance, CurrencyDao currencyDao) {
        instance.currencyDao = currencyDao;
    }
}
