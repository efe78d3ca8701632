package com.norbevia.android.di.component;

import android.app.Activity;

import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.common.reservation.source.model.ReservationSource;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.client.ChooserChromeClient;

/**
 * Fills the fields of the embedded browser screens; app-wide services come from the AppComponent.
 */
public final class ActivityComponent {

    public static final Companion Companion = new Companion();

    private final AppComponent app;
    private final Activity activity;

    private ActivityComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public static final class Companion {

        private Companion() {
        }

        public ActivityComponent create(Activity activity) {
            return new ActivityComponent(activity);
        }
    }

    /**
     * The reservation details retriever stays unset: its DAO, repository and session providers
     * are made by no component of the tree.
     */
    public void inject(EmbeddedBrowserActivity screen) {
        screen.settingsProvider = new CountryMapper();
        screen.cartographyClient = new CallUsTextFormatter(PhoneNumberServiceImpl.getInsatnce());
        screen.tracker = new SignOutHandler(app.userService());
        screen.reservationSource = new ReservationSource();
        screen.webChromeClient = new ChooserChromeClient(activity);
        screen.userService = app.userService();
        screen.searchState = new KesOnAppExperiment(activity);
        screen.pageTitle = String.valueOf(activity.getTitle());
    }
}
