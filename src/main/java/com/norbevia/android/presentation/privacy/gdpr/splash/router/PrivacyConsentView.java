package com.norbevia.android.presentation.privacy.gdpr.splash.router;

/**
 * What the consent splash screen's view model asks of its screen.
 */
public interface PrivacyConsentView {

    void finishWithConsent();

    void openManageSettings();
}
