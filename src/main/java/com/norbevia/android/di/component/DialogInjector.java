/*
 * Initializer.init binds the AppComponent singleton. inject hands
 * SettingsDialogFragment_MembersInjector eleven objects in one call: the app's reporting service,
 * currency DAO, config service and POS config feed some of them, and the rest are new.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.feature.more.menu.MoreViewLogic;
import com.norbevia.android.logic.api.country.CountryRepository;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.exchange.CurrencyRepository;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;
import com.norbevia.android.presentation.info.sort.order.SortOrderPresenter;
import com.norbevia.android.presentation.settings.common.presenter.SettingsDialogFragment;
import com.norbevia.android.presentation.settings.common.presenter.SettingsDialogFragment_MembersInjector;

/**
 * Injects a dialog's objects: the dialog's own are made for it (with its host activity), the
 * application's come from the AppComponent.
 */
public final class DialogInjector {

    private final AppComponent app;

    /**
     * Takes the component as given, so everything this instance injects comes from that one
     * component.
     */
    private DialogInjector(AppComponent app) {
        this.app = app;
    }

    /**
     * The dialog's fallback for a failed currency load reads the app database's currency DAO.
     */
    public void inject(SettingsDialogFragment dialog) {
        // The arguments are positional, so their order must match injectMembers' parameters.
        // dialog.getActivity() is read now, so the dialog must have its host when inject runs; the
        // two repositories each get that activity.
        SettingsDialogFragment_MembersInjector.injectMembers(dialog,
            new CallUsPresenter(app.reportingService()),
            new MoreViewLogic(),
            app.database().getCurrencyDao(),
            new CountryRepository(dialog.getActivity(), app.configService()),
            new CurrencyRepository(new RemoteService(dialog.getActivity())),
            new CountryStore(),
            app.posConfig(),
            new LowBandwidthModeProvider(),
            new LocaleProvider(),
            new CurrencyFormatter(),
            new SortOrderPresenter());
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static DialogInjector init() {
            // Reads the AppComponent singleton at init time.
            return new DialogInjector(AppComponent.getInstance());
        }
    }
}
