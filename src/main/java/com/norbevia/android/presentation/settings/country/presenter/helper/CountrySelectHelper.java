package com.norbevia.android.presentation.settings.country.presenter.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.country.CountryRepository;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.ui.settings.continent.model.ContinentRepository;
import com.norbevia.common.model.common.locale.POS;

import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The country list of one continent: its rows, the current point of sale's row, and the switch to
 * the point of sale the user taps.
 */
public final class CountrySelectHelper {

    public static final String CONTINENT_EXTRA = "continent";

    private CountrySelectHelper() {
    }

    /**
     * The continent the starting intent names.
     */
    public static ContinentRepository getContinent(Intent intent) {
        return (ContinentRepository) intent.getSerializableExtra(CONTINENT_EXTRA);
    }

    /**
     * One row a point of sale: its country and language, each in its own language.
     */
    public static void setAdapter(Activity activity, ListView listView, List<POS> countries) {
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<POS>(activity, R.layout.item_country, countries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_country, parent, false);
                Locale locale = getItem(position).getAndroidLocale();
                ((TextView) row.findViewById(android.R.id.text1)).setText(locale.getDisplayName(locale));
                return row;
            }
        });
    }

    /**
     * Checks the row of the current point of sale.
     */
    public static void setSelection(ListView listView, List<POS> countries) {
        int selected = countries.indexOf(getCurrentPos(new CountryStore(), new CountryMapper()));
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
            listView.setSelection(selected);
        }
    }

    /**
     * The picked point of sale, else the one of the configured country in the device's language.
     */
    private static POS getCurrentPos(CountryStore countryStore, CountryMapper countryMapper) {
        POS picked = countryStore.getPos();
        return picked != null ? picked : POS.fromLocale(new Locale(Locale.getDefault().getLanguage(), countryMapper.getCountry()));
    }

    /**
     * A tap on another point of sale keeps it, loads its configuration and refreshes the locale,
     * then closes the list with COUNTRY_CHANGE_RESULT_CODE; a tap on the current one only closes it.
     */
    public static void setOnItemClickListener(Activity activity, ListView listView, CountryStore countryStore,
                                              CountryRepository countryRepository, CountryMapper countryMapper,
                                              LocaleProvider localeProvider) {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            POS pos = (POS) parent.getItemAtPosition(position);
            if (pos == getCurrentPos(countryStore, countryMapper)) {
                activity.finish();
                return;
            }
            countryStore.setPos(pos);
            countryRepository.changeCountry(pos)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        localeProvider.refresh();
                        activity.setResult(SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
                        activity.finish();
                    }, Timber::e);
        });
    }
}
