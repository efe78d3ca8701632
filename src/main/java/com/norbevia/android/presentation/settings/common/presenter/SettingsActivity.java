/*
 * Shows the settings screen. setupViews builds a SettingsBinding over the window and fills text
 * and switch states from SettingsValues, then setupListeners attaches row and switch listeners;
 * that order matters because the listeners need the binding. Each onResume loads the currency list
 * and refreshes the country and currency labels. onPause drops pending currency loads and, if a
 * notification setting changed, re-registers push notifications. A country change reported by a
 * child screen is passed on as this activity's own result before it finishes.
 */
package com.norbevia.android.presentation.settings.common.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.api.currency.CurrencyCatalog;
import com.norbevia.android.di.component.ActivityInjector;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.currency.model.CurrencyModelProvider;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.settings.common.presenter.listener.CountryClickListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.CurrencyClickListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.LocaleToggleListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.LowBandwidthToggleListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.NoOpCheckedChangeListener;
import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.presentation.settings.common.presenter.util.SettingsViewUpdater;
import com.norbevia.android.ui.common.di.component.ActivityComponent;
import com.norbevia.android.ui.common.di.module.ActivityModule;
import com.norbevia.android.ui.common.di.module.ComponentFactory;
import com.norbevia.android.ui.common.navigation.annotation.ActivityAnnotations;
import com.norbevia.android.ui.common.presenter.base.activity.BaseInboxActivity;
import com.norbevia.android.ui.settings.common.SettingsValues;
import com.norbevia.android.ui.settings.common.view.SettingsBinding;

import com.annimon.stream.Optional;
import com.apollographql.apollo3.api.ApolloResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

@ActivityAnnotations.Destination
public class SettingsActivity extends BaseInboxActivity {

    @Inject
    LowBandwidthModeProvider currencyStore;

    @Inject
    LocaleProvider sessionManager;

    @Inject
    CallUsPresenter preferences;

    @Inject
    CurrencyFormatter currencyFormatter;

    @Inject
    CurrencyRepository currencyRepository;

    private SettingsBinding binding;

    /**
     * Holds the currency subscriptions. onPause clears it so callbacks stop reaching the views
     * once the screen pauses, and the container stays usable for the next onResume.
     */
    private final CompositeDisposable currencyDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void injectDependencies() {
        ActivityInjector.Initializer.init(this).inject(this);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        setupListeners();
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.settings_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads without forcing a reload, then refreshes sessionManager before the country and
        // currency labels are redrawn.
        subscribeCurrencies(false);
        sessionManager.refresh();
        SettingsViewUpdater.updateCountryValue(this, binding.getCountryValue());
        SettingsViewUpdater.updateCurrencyValue(this, binding.getCurrencyValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        currencyDisposables.clear();
        // The flag reads as false when unset. When it is set, a fresh ActivityComponent performs
        // push registration and notification tracking, and the flag is then reset so this runs
        // once per change.
        if (PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.NOTIFICATIONS_STATE_CHANGED, Boolean.FALSE.booleanValue())) {
            ActivityComponent injector = new ComponentFactory().create(new ActivityModule(this).build());
            injector.registerPushNotifications();
            injector.trackNotificationState();
            PreferenceService.getInstance().putBoolean(PreferenceService.PreferenceKey.NOTIFICATIONS_STATE_CHANGED, Boolean.FALSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the country-change result code is handled, and its Intent data is ignored. The same
        // code becomes this activity's result so the caller learns of the change, and the
        // formatter is reset before currencies are requested with reloadData true.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode()) {
            setResult(SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
            currencyFormatter.reset();
            subscribeCurrencies(true);
            finish();
        }
    }

    private void setupViews() {
        final SettingsValues settingsValues = SettingsValues.getInstance();

        // binding must exist before setupListeners and onResume run, because both dereference it.
        binding = new SettingsBinding(this.getWindow());

        binding.getSummaryText().setText(settingsValues.getSummaryText(this));
        binding.getNotificationsSwitch().setChecked(settingsValues.isNotificationsEnabled(this));
        binding.getLocaleSwitch().setChecked(settingsValues.isLocaleEnabled(this));
        binding.getLowBandwidthSwitch().setChecked(settingsValues.isLowBandwidthEnabled(this));
    }

    private void setupListeners() {
        binding.getCountryRow().setOnClickListener(new CountryClickListener(this));
        binding.getCurrencyRow().setOnClickListener(new CurrencyClickListener(this));

        binding.getNotificationsSwitch().setOnCheckedChangeListener(new NoOpCheckedChangeListener());
        binding.getLocaleSwitch().setOnCheckedChangeListener(new LocaleToggleListener(this, sessionManager));
        binding.getLowBandwidthSwitch().setOnCheckedChangeListener(new LowBandwidthToggleListener(this, currencyStore, preferences));
    }

    private void subscribeCurrencies(boolean reloadData) {
        // Fetches on an io thread and delivers on the main thread so applyCurrencies can touch
        // views. Errors are only logged, which leaves the previous currency label in place.
        currencyDisposables.add(currencyRepository.getCurrencies(reloadData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::applyCurrencies, Timber::e));
    }

    private void applyCurrencies(ApolloResponse<CurrencyCatalog.CurrencyResponse> response) {
        // Each map step yields an empty Optional when its value is null. A null response, data or
        // catalog therefore becomes an empty entry list, which is handed to findSelectedCurrency
        // with the formatter.
        CurrencyCatalog.CurrencyEntry currency = CurrencyModelProvider.findSelectedCurrency(Optional.ofNullable(response)
                .map(r -> r.data)
                .map(CurrencyCatalog.CurrencyResponse::getCatalog)
                .map(CurrencyCatalog.CurrencyRecord::getEntries)
                .orElse(new ArrayList<>()),
            currencyFormatter);
        SettingsViewUpdater.setCurrencyText(binding.getCurrencyValue(), currency.getName());
    }

}
