package com.norbevia.android.presentation.privacy.gdpr.manage.router;

/**
 * What the manage settings screen's view model asks of its screen.
 */
public interface ManageSettingsView {

    void finishWithSuccess();

    void openCookiePolicy();
}
