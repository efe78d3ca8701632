package com.norbevia.android.ui.privacy.gdpr.splash.viewmodel;

import com.norbevia.android.aspect.privacy.GdprPrivacyConsentOmnitureAspect;
import com.norbevia.android.presentation.privacy.gdpr.splash.router.PrivacyConsentView;
import com.norbevia.android.ui.privacy.gdpr.splash.model.SplashModel;

/**
 * The view model that the consent splash screen sets on its layout's binding: accepting reports
 * the consent (GdprPrivacyConsentOmnitureAspect; marketing cookies as last chosen in the manage
 * settings, on when not chosen) and closes the splash with consent; manage settings opens them.
 */
public class SplashViewModel {

    private final PrivacyConsentView view;
    private final SplashModel model;

    public SplashViewModel(PrivacyConsentView view, SplashModel model) {
        this.view = view;
        this.model = model;
    }

    public void onAcceptClicked() {
        GdprPrivacyConsentOmnitureAspect.aspectOf().reportGdprUserConsented(!Boolean.FALSE.equals(model.getMarketingCookiesEnabled()));
        view.finishWithConsent();
    }

    public void onManageSettingsClicked() {
        view.openManageSettings();
    }
}
