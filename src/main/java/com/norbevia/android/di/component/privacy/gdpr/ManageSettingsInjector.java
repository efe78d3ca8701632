/*
 * Companion.create reads the app component and the marketing cookies flag once, when the injector
 * is built. inject(activity) then makes one ManageSettingsModel and gives it to the screen, the
 * settings view model and the marketing cookie view model, so all three work on the same instance.
 * The strict cookie view model gets null instead. inject(aspect) gives the tracking aspect a
 * PrivacyOmnitureReporter on the app's reporting service.
 */
package com.norbevia.android.di.component.privacy.gdpr;

import com.norbevia.android.aspect.privacy.GdprPrivacyConsentOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.privacy.cookie.navigation.CookiePolicyNavigator;
import com.norbevia.android.logic.reporting.omniture.PrivacyOmnitureReporter;
import com.norbevia.android.presentation.privacy.gdpr.manage.router.ManageSettingsActivity;
import com.norbevia.android.ui.privacy.cookies.CookieCategoryViewModel;
import com.norbevia.android.ui.privacy.gdpr.manage.model.ManageSettingsModel;
import com.norbevia.android.ui.privacy.gdpr.manage.viewmodel.ManageSettingsViewModel;

/**
 * The manage settings screen's objects, made once per screen: its model (the marketing cookies
 * choice the screen was opened with, on by default), view models and navigator, and the reporter
 * of its tracking aspect.
 */
public class ManageSettingsInjector {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Each call makes a new injector, which captures that activity's app component and intent
         * flag.
         */
        public ManageSettingsInjector create(ManageSettingsActivity activity) {
            return new ManageSettingsInjector(activity);
        }
    }

    private final AppComponent app;
    private final boolean marketingCookiesEnabled;

    private ManageSettingsInjector(ManageSettingsActivity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
        // Defaults to true when the extra is missing. Because it is read here, a later setIntent
        // on the activity does not change what inject uses.
        this.marketingCookiesEnabled = activity.getIntent().getBooleanExtra("MARKETING_COOKIES_ENABLED", true);
    }

    public void inject(ManageSettingsActivity activity) {
        activity.cookiePolicyNavigator = new CookiePolicyNavigator();
        // One model instance shared by the next three assignments; replacing it for one of them
        // would let their states drift apart.
        ManageSettingsModel model = new ManageSettingsModel(marketingCookiesEnabled);
        activity.manageSettingsModel = model;
        // The activity is passed in along with the model.
        activity.manageSettingsViewModel = new ManageSettingsViewModel(activity, model);
        activity.marketingCookiesViewModel = new CookieCategoryViewModel(model);
        // Built with null rather than the shared model, so this view model is not bound to the
        // marketing choice.
        activity.strictCookiesViewModel = new CookieCategoryViewModel(null);
    }

    public void inject(GdprPrivacyConsentOmnitureAspect aspect) {
        // Each call makes a new reporter; the app's reporting service underneath is the one
        // captured at construction.
        aspect.setPrivacyOmnitureReporter(new PrivacyOmnitureReporter(app.reportingService()));
    }
}
