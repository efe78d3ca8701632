/*
 * Reacts to a tap in the country list by storing the new point of sale first. It then runs
 * changeCountry and a currency reload off the main thread. The outcome comes back on the main
 * thread: on success the locale is refreshed and the host is told, while on failure the store is
 * set back to what it held before the tap.
 */
package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.logic.api.country.CountryRepository;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.settings.common.presenter.callback.SettingsDialogListener;
import com.norbevia.common.model.common.locale.POS;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * A country row of the settings dialog: a tap on another point of sale keeps it, loads its
 * configuration, refreshes the locale and reloads the currencies, then tells the host; a tap on the
 * current one does nothing.
 */
public class CountryItemClickListener implements AdapterView.OnItemClickListener {

    private final SettingsDialogListener listener;
    private final Activity activity;
    private final CountryStore countryStore;
    private final CountryRepository countryRepository;
    private final CurrencyRepository currencyRepository;
    private final CountryMapper countryMapper;
    private final LocaleProvider localeProvider;

    public CountryItemClickListener(SettingsDialogListener listener, Activity activity, CountryStore countryStore,
                                    CountryRepository countryRepository, CurrencyRepository currencyRepository,
                                    CountryMapper countryMapper, LocaleProvider localeProvider) {
        this.listener = listener;
        this.activity = activity;
        this.countryStore = countryStore;
        this.countryRepository = countryRepository;
        this.currencyRepository = currencyRepository;
        this.countryMapper = countryMapper;
        this.localeProvider = localeProvider;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's items must be POS values, or this cast fails.
        POS pos = (POS) parent.getItemAtPosition(position);
        // picked is kept apart from current so the error path can tell an earlier explicit choice
        // from none at all.
        POS picked = countryStore.getPos();
        // With nothing stored, the current point of sale is built from the device language and the
        // mapped country, for example language fr with country FR gives POS.fromLocale of fr_FR.
        POS current = picked != null
            ? picked
            : POS.fromLocale(new Locale(Locale.getDefault().getLanguage(), countryMapper.getCountry()));
        // Compared by reference; a tap on the current point of sale leaves the store, the
        // repositories and the host untouched.
        if (pos == current) {
            return;
        }
        // Stored before the chain starts, so anything that reads the store while the request runs
        // already sees the new value.
        countryStore.setPos(pos);
        // Currencies are fetched only after changeCountry completes. ignoreElement drops the
        // fetched list so the whole chain completes as one unit. Work runs on the io scheduler and
        // both callbacks run on the main thread.
        countryRepository.changeCountry(pos)
            .andThen(currencyRepository.getCurrencies(true).ignoreElement())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> {
                localeProvider.refresh();
                // The callback can arrive after the user has left. The locale refresh always runs,
                // but the host is told only while the activity is not finishing.
                if (!activity.isFinishing()) {
                    listener.onCountryChanged();
                }
            }, throwable -> {
                Timber.e(throwable);
                // Puts back what was stored: the picked point of sale, or none.
                if (picked != null) {
                    countryStore.setPos(picked);
                } else {
                    PreferenceService.getInstance().remove(PreferenceService.PreferenceKey.SELECTED_POS);
                }
            });
    }
}
