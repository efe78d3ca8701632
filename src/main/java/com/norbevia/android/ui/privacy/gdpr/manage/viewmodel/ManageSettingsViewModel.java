package com.norbevia.android.ui.privacy.gdpr.manage.viewmodel;

/**
 * The view model that the manage settings screen sets on its layout's binding.
 */
public class ManageSettingsViewModel {
}
