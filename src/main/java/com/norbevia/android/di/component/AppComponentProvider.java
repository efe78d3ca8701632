/*
 * Builds the More screen's objects by hand. MoreComponentFactory.create takes the activity and
 * reads the application's AppComponent once. inject then assigns new instances to the screen's
 * fields, passing in the reporting, user and mvt services from that component. PreferenceService
 * and PhoneNumberServiceImpl come from their own static accessors instead. Each inject call builds
 * a full new set, so calling it twice replaces every field with second instances.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.feature.contact.navigation.ContactUsNavigator;
import com.norbevia.android.feature.more.menu.MoreViewLogic;
import com.norbevia.android.feature.privacy.ccpa.donotsell.navigation.DoNotSellMyInfoNavigator;
import com.norbevia.android.feature.privacy.cookie.navigation.CookiePolicyNavigator;
import com.norbevia.android.feature.privacy.settings.manage.navigation.ManageSettingsNavigator;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.more.router.MoreActivity;
import com.norbevia.android.presentation.more.viewmodel.MoreViewModel;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardNavigator;
import com.norbevia.android.presentation.web.presenter.feedback.FeedbackUrlBuilder;
import com.norbevia.android.tracking.more.MorePageTracker;

/**
 * Components of the screens that ask for theirs by screen; app-wide services come from the
 * AppComponent.
 */
public final class AppComponentProvider {

    /**
     * The only instance; the private constructor below stops any other from being made.
     */
    public static final AppComponentProvider INSTANCE = new AppComponentProvider();

    private AppComponentProvider() {
    }

    /**
     * The application's component, made when the application starts.
     */
    public AppComponent getAppComponent() {
        // Asks AppComponent.getInstance on every call and keeps nothing here, so callers always
        // get whatever that accessor returns at the time.
        return AppComponent.getInstance();
    }

    /**
     * The More screen's objects, made once per screen.
     */
    public static final class MoreComponentFactory {

        /**
         * Read once in the constructor, so every service passed out by inject comes from the
         * component the activity resolved to at creation time.
         */
        private final AppComponent app;
        private final MoreActivity activity;

        private MoreComponentFactory(MoreActivity activity) {
            this.app = AppComponent.AppComponentHelper.get(activity);
            this.activity = activity;
        }

        public static MoreComponentFactory create(MoreActivity activity) {
            return new MoreComponentFactory(activity);
        }

        /**
         * Fields are written on the screen argument, but the objects that need an activity are
         * built with the one given to create. If the two differ, the view models and router stay
         * bound to the create-time activity.
         */
        public void inject(MoreActivity screen) {
            screen.contactUsNavigator = new ContactUsNavigator();
            screen.cookiePolicyNavigator = new CookiePolicyNavigator();
            screen.creditCardNavigator = new CreditCardNavigator();
            screen.doNotSellMyInfoNavigator = new DoNotSellMyInfoNavigator();
            screen.feedbackUrlBuilder = new FeedbackUrlBuilder();
            screen.manageSettingsNavigator = new ManageSettingsNavigator();
            screen.morePageTracker = new MorePageTracker(app.reportingService());
            // NavBarViewModel and MoreViewModel each get their own new UnreadMessageCountModel, so
            // the two view models do not share a count object. The NavBarTracker is built on the
            // same reporting service as MorePageTracker.
            screen.navBarViewModel = new NavBarViewModel(activity, new NavBarRouter(activity), new NavBarTracker(app.reportingService()),
                    new UnreadMessageCountModel(), app.userService(), 0, new KesOnAppExperiment(activity));
            screen.navigationUtilFactory = new ActionBuilder();
            // The phoneNumberService field receives a CallUsTextFormatter built around the result
            // of PhoneNumberServiceImpl.getInsatnce.
            screen.phoneNumberService = new CallUsTextFormatter(PhoneNumberServiceImpl.getInsatnce());
            screen.posService = new AbTestSettings();
            screen.preferenceService = PreferenceService.getInstance();
            screen.signInEmbeddedNavigator = new EmbeddedAuthNavigator();
            screen.signOutHandler = new SignOutHandler(app.userService());
            screen.viewLogic = new MoreViewLogic();
            // PreferenceService.getInstance is called again here; this view model and the
            // preferenceService field each get what that accessor returns on its own call.
            screen.viewModel = new MoreViewModel(activity, app.userService(), app.mvtConfig(), PreferenceService.getInstance(),
                    new UnreadMessageCountModel());
        }
    }
}
