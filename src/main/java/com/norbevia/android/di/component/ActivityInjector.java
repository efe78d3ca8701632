/*
 * Sets the fields of the settings screen and the two hotel error screens. The injector keeps the
 * activity it was made for, which serves as the RemoteService context, and fetches the app
 * component once in its constructor, making it on first use. Companion.create and Initializer.init
 * build the same thing. Every inject call makes fresh objects, and only the reporting service is
 * shared app-wide.
 */
package com.norbevia.android.di.component;

import android.app.Activity;

import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;
import com.norbevia.android.logic.reporting.omniture.OmnitureReporter;
import com.norbevia.android.presentation.hotel.details.presenter.TabletHotelDetailsHotelErrorActivity;
import com.norbevia.android.presentation.hotel.tabs.presenter.HotelDetailsHotelErrorActivity;
import com.norbevia.android.presentation.settings.common.presenter.SettingsActivity;
import com.norbevia.android.presentation.settings.common.presenter.SettingsActivity_MembersInjector;

/**
 * Injects a screen's objects: the screen's own are made for it, the application's come from the
 * AppComponent.
 */
public final class ActivityInjector {

    /**
     * Factory reached as ActivityInjector.Companion.create(activity).
     */
    public static final Companion Companion = new Companion();

    private final Activity activity;
    private final AppComponent app;

    private ActivityInjector(Activity activity) {
        this.activity = activity;
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    /**
     * Each setter gets a new object.
     */
    public void inject(SettingsActivity settingsActivity) {
        SettingsActivity_MembersInjector.injectCurrencyStore(settingsActivity, new LowBandwidthModeProvider());
        SettingsActivity_MembersInjector.injectSessionManager(settingsActivity, new LocaleProvider());
        SettingsActivity_MembersInjector.injectPreferences(settingsActivity, new CallUsPresenter(app.reportingService()));
        SettingsActivity_MembersInjector.injectCurrencyFormatter(settingsActivity, new CurrencyFormatter());
        // The repository reaches the server through a RemoteService made per injection on the
        // injector's activity, not on settingsActivity.
        SettingsActivity_MembersInjector.injectCurrencyRepository(settingsActivity, new CurrencyRepository(new RemoteService(activity)));
    }

    public void injectErrorActivity(HotelDetailsHotelErrorActivity errorActivity) {
        // A new reporter on each call, over the shared reporting service.
        errorActivity.tracker = new OmnitureReporter(app.reportingService());
    }

    /**
     * The call-us item shows when the device's POS has a customer care number.
     */
    public void injectTabletErrorActivity(TabletHotelDetailsHotelErrorActivity errorActivity) {
        errorActivity.tracker = new OmnitureReporter(app.reportingService());
        // The formatter is built on the instance that PhoneNumberServiceImpl.getInsatnce returns,
        // as in the embedded browser screens.
        errorActivity.featureToggles = new CallUsTextFormatter(PhoneNumberServiceImpl.getInsatnce());
    }

    public static final class Companion {

        private Companion() {
        }

        public ActivityInjector create(Activity activity) {
            return new ActivityInjector(activity);
        }
    }

    /**
     * A static alternative to Companion.create; both return a new injector for the activity.
     */
    public static final class Initializer {

        private Initializer() {
        }

        public static ActivityInjector init(Activity activity) {
            return new ActivityInjector(activity);
        }
    }
}
