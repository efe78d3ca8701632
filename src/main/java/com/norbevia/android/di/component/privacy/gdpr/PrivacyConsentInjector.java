/*
 * Companion.create captures the app component from the activity. inject(activity) builds one
 * SplashModel and gives it to the screen and to a SplashViewModel that also receives the activity,
 * and it sets a navigator to the manage settings screen. inject(aspect) gives the tracking aspect
 * a new PrivacyOmnitureReporter on the captured app's reporting service.
 */
package com.norbevia.android.di.component.privacy.gdpr;

import com.norbevia.android.aspect.privacy.GdprPrivacyConsentOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reporting.omniture.PrivacyOmnitureReporter;
import com.norbevia.android.presentation.privacy.gdpr.splash.router.PrivacyConsentActivity;
import com.norbevia.android.ui.privacy.gdpr.manage.navigation.ManageSettingsNavigator;
import com.norbevia.android.ui.privacy.gdpr.splash.model.SplashModel;
import com.norbevia.android.ui.privacy.gdpr.splash.viewmodel.SplashViewModel;

/**
 * The consent splash screen's objects, made once per screen: its model, view model and the
 * manage settings navigator, and the reporter of its tracking aspect.
 */
public class PrivacyConsentInjector {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Each call builds a separate injector for that activity.
         */
        public PrivacyConsentInjector create(PrivacyConsentActivity activity) {
            return new PrivacyConsentInjector(activity);
        }
    }

    /**
     * Captured once at construction and used only by the aspect injection.
     */
    private final AppComponent app;

    private PrivacyConsentInjector(PrivacyConsentActivity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(PrivacyConsentActivity activity) {
        activity.manageSettingsNavigator = new ManageSettingsNavigator();
        // The same instance goes into the screen's field and the view model, so both see one
        // state.
        SplashModel model = new SplashModel();
        activity.splashModel = model;
        activity.splashViewModel = new SplashViewModel(activity, model);
    }

    public void inject(GdprPrivacyConsentOmnitureAspect aspect) {
        // A new reporter per call.
        aspect.setPrivacyOmnitureReporter(new PrivacyOmnitureReporter(app.reportingService()));
    }
}
