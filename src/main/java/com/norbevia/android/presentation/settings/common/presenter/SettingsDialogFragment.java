/*
 * Shows settings as a dialog fragment whose host activity must implement SettingsDialogListener.
 * onCreateView inflates the layout, wraps it in a SettingsDialogViewHolder and wires the close,
 * switch, row and list listeners; country and currency list clicks report back through the host
 * listener. Each onResume refreshes sessionManager and loads currencies, falling back to the
 * currencyDao list on error, and fills the currency list and label only while the host activity is
 * alive. onPause cancels pending loads and, when the notification setting changed, re-registers
 * push notifications. onDismiss releases the country, currency and sort order sections.
 */
package com.norbevia.android.presentation.settings.common.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.snackbar.Snackbar;
import com.norbevia.android.R;
import com.norbevia.android.api.currency.CurrencyCatalog;
import com.norbevia.android.di.component.DialogInjector;
import com.norbevia.android.logic.api.country.CountryRepository;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.currency.model.CurrencyModelProvider;
import com.norbevia.android.logic.db.currency.dao.CurrencyDao;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;
import com.norbevia.android.presentation.common.presenter.base.fragment.TabletBaseDialogFragment;
import com.norbevia.android.presentation.common.widget.SnackbarHelper;
import com.norbevia.android.presentation.info.sort.order.SortOrderPresenter;
import com.norbevia.android.presentation.settings.common.presenter.callback.SettingsDialogListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.CountryItemClickListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.CurrencyItemClickListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.DialogClickListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.DialogKeyListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.LocaleToggleListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.LowBandwidthToggleListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.NoOpCheckedChangeListener;
import com.norbevia.android.presentation.settings.common.presenter.listener.SettingsClickListener;
import com.norbevia.android.presentation.settings.common.presenter.util.SettingsViewInitializer;
import com.norbevia.android.presentation.settings.common.presenter.util.SettingsViewUpdater;
import com.norbevia.android.presentation.settings.currency.adapter.CurrencyAdapter;
import com.norbevia.android.ui.common.di.component.ActivityComponent;
import com.norbevia.android.ui.common.di.module.ActivityModule;
import com.norbevia.android.ui.common.di.module.ComponentFactory;
import com.norbevia.android.feature.more.menu.MoreViewLogic;
import com.norbevia.android.ui.settings.common.view.SettingsDialogViewHolder;
import com.norbevia.android.util.CollectionUtils;

import com.annimon.stream.Optional;
import com.apollographql.apollo3.api.ApolloResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsDialogFragment extends TabletBaseDialogFragment {

    @Inject
    CallUsPresenter preferences;

    @Inject
    MoreViewLogic resourceProvider;

    @Inject
    CurrencyDao currencyDao;

    @Inject
    CountryRepository countryRepository;

    @Inject
    CurrencyRepository currencyUseCase;

    @Inject
    CountryStore currencyRepository;

    @Inject
    CountryMapper timeZoneProvider;

    @Inject
    LowBandwidthModeProvider currencyStore;

    @Inject
    LocaleProvider sessionManager;

    @Inject
    CurrencyFormatter currencyProvider;

    @Inject
    SortOrderPresenter orderPresenter;

    boolean notificationsEnabled;

    private SettingsDialogViewHolder viewHolder;

    private SettingsDialogListener listener;

    /**
     * Keeps the low bandwidth listener so the lambda on the switch can call it after
     * handleNotificationToggle has shown the hint.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Cleared in onPause, which drops both the network load and any cache fallback still pending,
     * and leaves the container reusable for the next onResume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement SettingsDialogListener fails here on attach, with a
        // ClassCastException naming the activity, rather than later when a list item is clicked.
        try {
            this.listener = (SettingsDialogListener) activity;
        } catch (ClassCastException e) {
            Timber.e(e, e.getMessage());
            throw new ClassCastException(activity.toString() + " must implement " + SettingsDialogListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields are injected in onCreate, before onCreateView builds listeners from them.
        DialogInjector.Initializer.init().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.dialog_settings, container);
        // initViews must run first because bindListeners reads viewHolder.
        initViews(dialog);
        bindListeners();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // viewHolder is set in onCreateView, so these releases expect the view to have been
        // created; they run before the dialog is torn down by super.
        viewHolder.getCountrySection().release();
        viewHolder.getCurrencySection().release();
        viewHolder.getSortOrderSection().release();

        super.onDismiss(dialog);
    }

    private void bindListeners() {
        viewHolder.getCloseButton().setOnClickListener(new DialogClickListener(this));
        viewHolder.getNotificationsSwitch().setOnCheckedChangeListener(new NoOpCheckedChangeListener());
        viewHolder.getLocaleSwitch().setOnCheckedChangeListener(new LocaleToggleListener(getActivity(), sessionManager));
        checkedChangeListener = new LowBandwidthToggleListener(getActivity(), currencyStore, preferences);
        // The switch gets a lambda rather than checkedChangeListener directly, so the one-time
        // hint can run first.
        viewHolder.getLowBandwidthSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            handleNotificationToggle(buttonView, isChecked);
        });

        // One SettingsClickListener, built with the viewHolder, serves all six rows below, so any
        // per-row behaviour lives inside that listener.
        SettingsClickListener settingsClickListener = new SettingsClickListener(viewHolder, sessionManager, orderPresenter);
        viewHolder.getCountryRow().setOnClickListener(settingsClickListener);
        viewHolder.getCurrencyRow().setOnClickListener(settingsClickListener);
        viewHolder.getHelpRow().setOnClickListener(settingsClickListener);
        viewHolder.getLegalRow().setOnClickListener(settingsClickListener);

        viewHolder.getSortOrderRow().setOnClickListener(settingsClickListener);
        viewHolder.getSortOrderRow().setText(resourceProvider.getSortOrderText());
        viewHolder.getAboutRow().setOnClickListener(settingsClickListener);

        // Country item clicks are handled with the host listener, the activity and five injected
        // collaborators. Currency item clicks below need only the viewHolder and the host
        // listener.
        viewHolder.getCountryList().setOnItemClickListener(new CountryItemClickListener(
            listener,
            getHcomActivity(),
            currencyRepository,
            countryRepository,
            currencyUseCase,
            timeZoneProvider,
            sessionManager));

        viewHolder.getCurrencyList().setOnItemClickListener(new CurrencyItemClickListener(viewHolder, listener));

        getDialog().setOnKeyListener(new DialogKeyListener(this));
    }

    // Shows the low bandwidth hint once before passing the change on.
    private void handleNotificationToggle(CompoundButton buttonView, boolean isChecked) {
        // Only switching on can show the hint. Switching off, or on again after the flag is set,
        // goes straight to the wrapped listener.
        if (isChecked && !currencyStore.isNotificationShown()) {
            SnackbarHelper.make(viewHolder.getContentView(), R.string.enable_lowband_notification_msg, Snackbar.LENGTH_LONG, notificationsEnabled).show();
            currencyStore.setNotificationShown(true);
        }
        checkedChangeListener.onCheckedChanged(buttonView, isChecked);
    }

    private void loadCurrencies() {
        // Requests without a forced reload. The work runs on an io thread and results return on
        // the main thread, with errors routed to onCurrenciesError.
        disposables.add(currencyUseCase.getCurrencies(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onCurrenciesLoaded, this::onCurrenciesError));
    }

    private void onCurrenciesLoaded(ApolloResponse<CurrencyCatalog.CurrencyResponse> response) {
        // A null response, data or catalog collapses to an empty entry list, so buildCurrencyItems
        // always receives a list rather than null.
        updateCurrencyList(CurrencyModelProvider.buildCurrencyItems(Optional.ofNullable(response)
                .map(r -> r.data)
                .map(CurrencyCatalog.CurrencyResponse::getCatalog)
                .map(CurrencyCatalog.CurrencyRecord::getEntries)
                .orElse(new ArrayList<>()),
            currencyProvider));
    }

    // Falls back to the cached currencies when loading fails.
    private void onCurrenciesError(Throwable throwable) {
        Timber.e(throwable);
        // Errors from this cache read are only logged, so if both sources fail the list keeps its
        // previous adapter.
        disposables.add(currencyDao.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showCurrencies, Timber::e));
    }

    private void showCurrencies(final List<CurrencyItem> currencies) {
        // Cached items go through updateCurrencyItems rather than buildCurrencyItems, then reach
        // the same list refresh as network results.
        updateCurrencyList(CurrencyModelProvider.updateCurrencyItems(currencies, currencyProvider));
    }

    private void initViews(View view) {
        viewHolder = new SettingsDialogViewHolder(view);
        SettingsViewInitializer.initialize(getHcomActivity(), viewHolder);
    }

    private void updateCurrencyList(final List<CurrencyItem> currencies) {
        // Results arrive asynchronously and may land after the host has gone, so the list and
        // label are touched only while the activity is alive. Each load replaces the old adapter
        // with a new CurrencyAdapter.
        if (CollectionUtils.isActivityAlive(getHcomActivity())) {
            viewHolder.getCurrencyList().setAdapter(new CurrencyAdapter(getHcomActivity(), currencyProvider, currencies, R.layout.item_dialog_currency));
            SettingsViewUpdater.setCurrencyText(viewHolder.getCurrencyValue(), CurrencyModelProvider.getSelectedCurrencyName(currencies, currencyProvider));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Currencies reload on every resume, so returning from another screen shows fresh values.
        sessionManager.refresh();
        loadCurrencies();
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
        // Same flag handling as SettingsActivity: an unset flag reads as false, and resetting it
        // afterwards makes the registration run once per change.
        if (PreferenceService.getInstance().getBoolean(PreferenceService.PreferenceKey.NOTIFICATIONS_STATE_CHANGED, Boolean.FALSE.booleanValue())) {
            ActivityComponent injector = new ComponentFactory().create(new ActivityModule(this.getActivity()).build());
            injector.registerPushNotifications();
            injector.trackNotificationState();
            PreferenceService.getInstance().putBoolean(PreferenceService.PreferenceKey.NOTIFICATIONS_STATE_CHANGED, Boolean.FALSE);
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public SettingsDialogViewHolder getViewHolder() {
        return viewHolder;
    }
}
