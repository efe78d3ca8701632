/*
 * Supplies AuthScreen with the fully qualified class name of the manage settings activity, given
 * as a string rather than a class reference.
 */
package com.norbevia.android.ui.privacy.gdpr.manage.navigation;

import com.norbevia.android.ui.common.navigation.AuthScreen;

/**
 * Opens the GDPR manage settings screen.
 */
public class ManageSettingsNavigator extends AuthScreen {

    @Override
    protected String getScreenClassName() {
        return "com.norbevia.android.presentation.privacy.gdpr.manage.router.ManageSettingsActivity";
    }
}
