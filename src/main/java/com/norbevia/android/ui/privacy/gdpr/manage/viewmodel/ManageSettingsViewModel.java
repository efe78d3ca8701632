package com.norbevia.android.ui.privacy.gdpr.manage.viewmodel;

import com.norbevia.android.aspect.privacy.GdprPrivacyConsentOmnitureAspect;
import com.norbevia.android.presentation.privacy.gdpr.manage.router.ManageSettingsView;
import com.norbevia.android.ui.privacy.gdpr.manage.model.ManageSettingsModel;

/**
 * The view model that the manage settings screen sets on its layout's binding: confirming the
 * choice reports the consent given (GdprPrivacyConsentOmnitureAspect) and closes the screen with
 * success; the cookie policy link opens the policy.
 */
public class ManageSettingsViewModel {

    private final ManageSettingsView view;
    private final ManageSettingsModel model;

    public ManageSettingsViewModel(ManageSettingsView view, ManageSettingsModel model) {
        this.view = view;
        this.model = model;
    }

    public void onConfirmClicked() {
        GdprPrivacyConsentOmnitureAspect.aspectOf().reportGdprUserConsentedOnManageCookiesPage(model.isMarketingCookiesEnabled());
        view.finishWithSuccess();
    }

    public void onCookiePolicyClicked() {
        view.openCookiePolicy();
    }
}
