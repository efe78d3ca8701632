/*
 * Runs the settings screen, which shows country, currency and several toggles and ties them to
 * their listeners and a navigation drawer. onCreate builds the currency presenter, binds the views
 * and seeds the toggles from SettingsPreferences, sets up the drawer and then attaches the
 * listeners. Each resume starts a CurrencyLoader, which calls back into onCurrenciesLoaded, and
 * refreshes the country and currency text. Each pause may push a subscription update. A
 * country-change result from a child screen is passed up to this screen's caller, and this screen
 * then closes.
 */
package com.norbevia.android.modules.settings.common.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.exacttarget.service.ExactTargetReporter;
import com.norbevia.android.modules.common.exacttarget.service.ExactTargetSubscriptionHelper;
import com.norbevia.android.modules.common.exacttarget.subscription.ExactTargetSubscriber;
import com.norbevia.android.modules.common.navigation.drawer.DrawerLifecycle;
import com.norbevia.android.modules.common.navigation.drawer.DrawerSection;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawer;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawerHost;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.drawer.DrawerController;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.homepage.util.HomepageActivityResolver;
import com.norbevia.android.modules.currency.task.CurrencyUpdateTask;
import com.norbevia.android.modules.currency.presenter.CurrencyPresenter;
import com.norbevia.android.modules.settings.common.SettingsPreferences;
import com.norbevia.android.modules.settings.common.view.SettingsViewHolder;
import com.norbevia.android.modules.settings.common.presenter.listener.SettingAltClickListener;
import com.norbevia.android.modules.settings.common.presenter.listener.SettingCheckedListener;
import com.norbevia.android.modules.settings.common.presenter.listener.SettingClickListener;
import com.norbevia.android.modules.settings.common.presenter.listener.SettingCurrencyListener;
import com.norbevia.android.modules.settings.common.presenter.listener.SettingSiteCatalystListener;
import com.norbevia.android.modules.settings.common.presenter.listener.SettingsController;
import com.norbevia.android.modules.settings.common.presenter.result.SettingsResultCodes;
import com.norbevia.android.modules.settings.common.presenter.updater.SettingsUpdater;
import com.norbevia.android.modules.settings.currency.view.CurrencyView;
import com.norbevia.android.modules.settings.currency.loader.CurrencyLoader;
import com.norbevia.android.storage.local.LocalMessageStore;
import com.norbevia.android.util.ActionBarUtils;

import java.util.Map;

public class SettingsActivity extends HcomBaseActivity implements NavigationDrawerHost, DrawerLifecycle, CurrencyView {

    /**
     * onCreate creates this before anything else; getCurrencyKey picks which loaded entry is
     * displayed, and it is reset when the country changes.
     */
    private CurrencyPresenter currencyManager;
    private DrawerController drawerController;
    /**
     * initViews fills this in onCreate, so every lifecycle callback and listener method that reads
     * it depends on onCreate having run first.
     */
    private SettingsViewHolder views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currencyManager = new CurrencyPresenter(this);

        // initViews must run before setupListeners. The toggles get their saved state through
        // setChecked while no change listener is attached yet, so restoring that state fires none
        // of the listeners.
        initViews();
        initDrawer();

        setupListeners();

        ActionBarUtils.setTitle(getSupportActionBar(), R.string.settings_page_title);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerController.onConfigurationChanged(newConfig);
    }

    @Override
    public Intent getParentActivityIntent() {
        return new Intent(this, HomepageActivityResolver.getHomepageActivityClass());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_com_p_settings;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the country-change code is acted on and every other result is ignored. The code is
        // forwarded with setResult so the caller learns of the change too. The currency is then
        // reset, a background currency update is started, and the screen closes.
        if (resultCode == SettingsResultCodes.COUNTRY_CHANGE_RESULT_CODE.getCode()) {
            setResult(SettingsResultCodes.COUNTRY_CHANGE_RESULT_CODE.getCode());

            currencyManager.reset();
            AsyncTaskRunner.execute(new CurrencyUpdateTask(), new Void[0]);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCurrency();
        // A page view is reported on every resume, including each return from a child screen, not
        // only on first display.
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.SETTINGS).build());

        // The country and currency text is re-read on each resume rather than once in onCreate, so
        // it reflects changes made while this screen was hidden.
        SettingsUpdater.updateCountryView(this, views.getCountryText());
        SettingsUpdater.updateCurrencyView(this, views.getCurrencyText());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        drawerController.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        drawerController.onPause();

        // The flag reads false when it is absent. When it is set, a subscriber is built for the
        // current registration's key, prepared and sent. The flag is then cleared so later pauses
        // do not send again.
        if (LocalMessageStore.getInstance().getBoolean(LocalMessageStore.LocalMessageKey.NOTIFICATIONS_STATE_CHANGED, this, false)) {
            ExactTargetSubscriber subscriber = new ExactTargetSubscriptionHelper(this).createSubscriber(new ExactTargetReporter(this).getRegistration().getSubscriberKey());
            subscriber.prepare();
            subscriber.send();

            LocalMessageStore.getInstance().putValue(LocalMessageStore.LocalMessageKey.NOTIFICATIONS_STATE_CHANGED, false, this);
        }
    }

    @Override
    public void onCurrenciesLoaded(Map<String, String> currency) {
        // The map is keyed by currency key. If the presenter's key is missing from the map, get
        // returns null and that null is passed to showCurrency.
        SettingsUpdater.showCurrency(this, views.getCurrencyText(), currency.get(currencyManager.getCurrencyKey()));
    }

    // NAVIGATION DRAWER

    @Override
    public NavigationDrawer getNavigationDrawer() {
        return drawerController.getNavigationDrawer();
    }

    @Override
    public DrawerSection getDrawerSection() {
        return DrawerSection.SETTINGS;
    }

    private void setupListeners() {
        views.getCountryRow().setOnClickListener(new SettingClickListener(this));
        views.getCurrencyRow().setOnClickListener(new SettingAltClickListener(this));
        views.getSettingsToggle().setOnCheckedChangeListener(new SettingsController());
        views.getCheckedToggle().setOnCheckedChangeListener(new SettingCheckedListener());
        views.getTrackingToggle().setOnCheckedChangeListener(new SettingSiteCatalystListener(this, SiteCatalystPagename.SETTINGS));
        views.getCurrencyToggle().setOnCheckedChangeListener(new SettingCurrencyListener(this));
    }

    private void initViews() {

        SettingsPreferences settings = SettingsPreferences.getInstance();
        views = new SettingsViewHolder(this.getWindow());

        views.getSummaryText().setText(settings.getSummary(this));
        views.getSettingsToggle().setChecked(settings.isSettingsOptionEnabled(this));
        views.getCheckedToggle().setChecked(settings.isCheckedOptionEnabled(this));
        views.getTrackingToggle().setChecked(settings.isTrackingEnabled(this));
        views.getCurrencyToggle().setChecked(settings.isCurrencyOptionEnabled(this));

        // The sign-in view is hidden unless the brand sign-in config key is enabled; otherwise it
        // keeps its layout visibility.
        if (!ConfigManager.isEnabled(ConfigKey.BRAND_SIGN_IN_ENABLED)) {
            views.getSignInView().setVisibility(View.GONE);
        }
    }

    private void loadCurrency() {
        new CurrencyLoader(this, this).load();
    }

    private void initDrawer() {
        drawerController = new DrawerController(this, R.id.set_com_p_settings_base_drawer_layout);
        drawerController.init();
    }

    @Override
    public void onBackPressed() {
        // Back handling is delegated entirely to the drawer controller; this method does not call
        // super itself.
        drawerController.onBackPressed();
    }
}
