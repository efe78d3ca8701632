/*
 * Lists the countries of one continent and handles picking one. onCreate reads the continent from
 * the launching intent through CountrySelectHelper. It gives that continent's countries to the
 * list view, both as adapter data and as the basis for the first selection, then sets the toolbar
 * title. The four injected fields are handed to the click listener in setupPresenter, so they are
 * read at that call and must already be set by then.
 */
package com.norbevia.android.presentation.settings.country.presenter;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.di.component.CountrySelectActivityComponent;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.api.country.CountryRepository;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.settings.country.presenter.helper.CountrySelectHelper;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.ui.settings.continent.model.ContinentRepository;

public class CountrySelectActivity extends HcomBaseActivity {

    /**
     * These four fields are filled by injectDependencies and are only passed on, unchanged, to the
     * click listener in setupPresenter.
     */
    CountryStore countryStore;
    CountryRepository countryRepository;
    CountryMapper countryMapper;
    LocaleProvider localeProvider;

    @Override
    protected void injectDependencies() {
        CountrySelectActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected void onCreate(Bundle savingInstanceState) {
        super.onCreate(savingInstanceState);

        setupPresenter();

        ContinentRepository continent = CountrySelectHelper.getContinent(getIntent());

        CountrySelectHelper.setAdapter(this, getListView(), continent.getCountries());

        CountrySelectHelper.setSelection(getListView(), continent.getCountries());

        ToolbarHelper.setTitle(getSupportActionBar(), R.string.country_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_select;
    }

    private void setupPresenter() {
        CountrySelectHelper.setOnItemClickListener(this, getListView(), countryStore, countryRepository, countryMapper, localeProvider);
    }

}
