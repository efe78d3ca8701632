/*
 * Runs the tablet settings dialog. On attach it casts the host activity to SettingsListener. On
 * view creation it inflates the layout, asks a CurrencyLoader for rates, fills the views and wires
 * listeners to the switches, buttons, lists and dialog keys. Rates come back through the
 * CurrencyView callback onCurrencyRatesLoaded, which installs a currency adapter and updates the
 * selected-currency text. On pause, a stored notifications-changed flag triggers a subscription
 * send and confirm and is then cleared. On dismiss, the three sub-presenters held by the views are
 * released.
 */
package com.norbevia.android.modules.tablet.settings.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.exacttarget.helper.ExactTargetReporter;
import com.norbevia.android.modules.common.exacttarget.helper.ExactTargetSubscriptionHelper;
import com.norbevia.android.modules.common.exacttarget.subscription.ExactTargetSubscriber;
import com.norbevia.android.modules.currency.helper.CurrencyPresenter;
import com.norbevia.android.modules.settings.common.presenter.listener.AnalyticsToggleListener;
import com.norbevia.android.modules.settings.common.presenter.listener.EmailToggleListener;
import com.norbevia.android.modules.settings.common.presenter.listener.NewsToggleListener;
import com.norbevia.android.modules.settings.common.presenter.listener.PushToggleListener;
import com.norbevia.android.modules.settings.common.presenter.updater.SettingsCurrencyUpdater;
import com.norbevia.android.modules.settings.currency.view.CurrencyView;
import com.norbevia.android.modules.settings.currency.loader.CurrencyLoader;
import com.norbevia.android.modules.settings.currency.model.CurrencyItem;
import com.norbevia.android.modules.settings.currency.model.CurrencyModelProvider;
import com.norbevia.android.modules.tablet.common.listener.DialogCloseListener;
import com.norbevia.android.modules.tablet.common.fragments.TabletBaseDialogFragment;
import com.norbevia.android.modules.tablet.settings.view.SettingsViews;
import com.norbevia.android.modules.tablet.settings.presenter.adapter.CurrencyAdapter;
import com.norbevia.android.modules.tablet.settings.presenter.callback.SettingsListener;
import com.norbevia.android.modules.tablet.settings.presenter.listener.CurrencyItemClickListener;
import com.norbevia.android.modules.tablet.settings.presenter.listener.DialogKeyListener;
import com.norbevia.android.modules.tablet.settings.presenter.listener.SettingsClickListener;
import com.norbevia.android.modules.tablet.settings.presenter.listener.SettingsItemClickListener;
import com.norbevia.android.modules.tablet.settings.presenter.binder.SettingsViewBinder;
import com.norbevia.android.storage.message.LocalMessageStore;
import com.norbevia.android.storage.message.LocalMessageStore.LocalMessageKey;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.List;
import java.util.Map;

public class SettingsDialogFragment extends TabletBaseDialogFragment implements CurrencyView {

    /**
     * Created in onCreateView before the loader starts, because onCurrencyRatesLoaded uses it to
     * build items and to pick the selected currency code.
     */
    private CurrencyPresenter currencyHelper;
    /**
     * Set by setupViews and read by bindListeners, onDismiss and the rates callback, so it is null
     * until onCreateView has run.
     */
    private SettingsViews views;
    /**
     * The host activity seen through its callback interface, handed to the language and currency
     * list click listeners.
     */
    private SettingsListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is checked at attach time and rethrown with a message naming the required
        // interface, so a host that does not implement it fails before any view is built.
        try {
            this.listener = (SettingsListener) activity;
        } catch (ClassCastException  e) {
            throw new ClassCastException(activity.toString() + " must implement " + SettingsListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_set_p_settingsdialogfragment, container);
        this.currencyHelper = new CurrencyPresenter(getActivity());
        new CurrencyLoader(getBaseActivity(), this).load();
        // setupViews must precede bindListeners, which dereferences the views holder it creates.
        setupViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Each presenter is released before the superclass dismiss; this relies on onCreateView
        // having created the views holder.
        this.views.getNotificationsPresenter().release();
        this.views.getCurrencyPresenter().release();
        this.views.getLocationPresenter().release();
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return of the dialog to the foreground reports the
        // settings page again.
        getBaseActivity().getSiteCatalystReporter().report(
                new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_SETTINGS).build());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag defaults to false when absent. When true, the stored email is subscribed, sent
        // and confirmed, then the flag is reset so later pauses do nothing until it is set again.
        if (LocalMessageStore.getInstance().get(LocalMessageKey.NOTIFICATIONS_STATE_CHANGED, getActivity(), false)) {
            ExactTargetSubscriber subscriber = new ExactTargetSubscriptionHelper(getActivity())
                    .subscribe(new ExactTargetReporter(getActivity()).getSubscription().getEmail());
            subscriber.send();
            subscriber.confirm();
            LocalMessageStore.getInstance().put(LocalMessageKey.NOTIFICATIONS_STATE_CHANGED, false, getActivity());
        }
    }

    @Override
    public void onCurrencyRatesLoaded(Map<String, String> currencyRates) {
        List<CurrencyItem> items = CurrencyModelProvider.buildCurrencyItems(currencyRates, currencyHelper);
        // The UI update is skipped when no base activity is available, although the items are
        // already built by then.
        if (ObjectUtils.isNotEmpty(getBaseActivity())) {
            CurrencyAdapter adapter = new CurrencyAdapter(getBaseActivity(), items, R.layout.tab_set_cur_p_list_layout_item);
            this.views.getCurrencyList().setAdapter(adapter);
            // Looks up the rate for the currently selected currency code; Map.get yields null when
            // the map has no entry for that code.
            SettingsCurrencyUpdater.update(getActivity(), this.views.getCurrencyText(), currencyRates.get(currencyHelper.getCurrencyCode()));
        }
    }

    private void setupViews(View view) {
        views = new SettingsViews(view);
        SettingsViewBinder.bind(getBaseActivity(), views);
        // The brand sign-in view stays visible only when the BRAND_SIGN_IN_ENABLED config flag is
        // on.
        if (!ConfigManager.isEnabled(ConfigKey.BRAND_SIGN_IN_ENABLED)) {
            views.getBrandSignInView().setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        views.getCloseButton().setOnClickListener(new DialogCloseListener(this));
        views.getPushSwitch().setOnCheckedChangeListener(new PushToggleListener());
        views.getEmailSwitch().setOnCheckedChangeListener(new EmailToggleListener());
        views.getAnalyticsSwitch().setOnCheckedChangeListener(new AnalyticsToggleListener(getActivity(), SiteCatalystPagename.TABLET_SETTINGS));
        views.getNewsSwitch().setOnCheckedChangeListener(new NewsToggleListener(getActivity()));


        // One listener instance serves all five buttons and is built with the views holder and the
        // activity.
        SettingsClickListener settingsClickListener = new SettingsClickListener(this.views, getActivity());
        views.getSignOutButton().setOnClickListener(settingsClickListener);
        views.getProfileButton().setOnClickListener(settingsClickListener);
        views.getHelpButton().setOnClickListener(settingsClickListener);
        views.getPrivacyButton().setOnClickListener(settingsClickListener);
        views.getTermsButton().setOnClickListener(settingsClickListener);

        views.getLanguageList().setOnItemClickListener(new SettingsItemClickListener(listener, getActivity()));
        views.getCurrencyList().setOnItemClickListener(new CurrencyItemClickListener(this.views, getActivity(), listener));

        // Key events are set on the dialog itself, so the dialog must already exist when this
        // runs.
        getDialog().setOnKeyListener(new DialogKeyListener(this));
    }

    /**
     * Returns the holder created in onCreateView, or null before then.
     */
    public SettingsViews getViews() {
        return this.views;
    }
}
