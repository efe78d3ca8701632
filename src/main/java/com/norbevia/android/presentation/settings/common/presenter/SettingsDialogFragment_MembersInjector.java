/*
 * Fills all eleven injected fields of the settings dialog fragment in one call, so the fragment
 * gets its dependencies together rather than through separate setters.
 */
package com.norbevia.android.presentation.settings.common.presenter;

import com.norbevia.android.feature.more.menu.MoreViewLogic;
import com.norbevia.android.logic.api.country.CountryRepository;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.db.currency.dao.CurrencyDao;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;
import com.norbevia.android.presentation.info.sort.order.SortOrderPresenter;

public final class SettingsDialogFragment_MembersInjector {

    private SettingsDialogFragment_MembersInjector() {
    }

    /**
     * Each parameter goes to the field with its own name. All eleven parameter types differ, so a
     * call with arguments out of order fails to compile. A null argument is simply stored as null.
     */
    public static void injectMembers(SettingsDialogFragment instance, CallUsPresenter preferences, MoreViewLogic resourceProvider,
                                     CurrencyDao currencyDao, CountryRepository countryRepository, CurrencyRepository currencyUseCase,
                                     CountryStore currencyRepository, CountryMapper timeZoneProvider, LowBandwidthModeProvider currencyStore,
                                     LocaleProvider sessionManager, CurrencyFormatter currencyProvider, SortOrderPresenter orderPresenter) {
        // None of these assignments reads another field, so their order carries no meaning.
        instance.preferences = preferences;
        instance.resourceProvider = resourceProvider;
        instance.currencyDao = currencyDao;
        instance.countryRepository = countryRepository;
        instance.currencyUseCase = currencyUseCase;
        instance.currencyRepository = currencyRepository;
        instance.timeZoneProvider = timeZoneProvider;
        instance.currencyStore = currencyStore;
        instance.sessionManager = sessionManager;
        instance.currencyProvider = currencyProvider;
        instance.orderPresenter = orderPresenter;
    }
}
