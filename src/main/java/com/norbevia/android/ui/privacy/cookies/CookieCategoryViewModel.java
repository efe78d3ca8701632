package com.norbevia.android.ui.privacy.cookies;

import com.norbevia.android.ui.privacy.gdpr.manage.model.ManageSettingsModel;

/**
 * The view model of one cookie category (strict, marketing) on the manage settings screen. The
 * marketing category follows the screen's model and the user may switch it; the strictly
 * necessary cookies (no model) are always on.
 */
public class CookieCategoryViewModel {

    private final ManageSettingsModel model;

    public CookieCategoryViewModel(ManageSettingsModel model) {
        this.model = model;
    }

    public boolean isEnabled() {
        return model == null || model.isMarketingCookiesEnabled();
    }

    public boolean isEditable() {
        return model != null;
    }

    public void onEnabledChanged(boolean enabled) {
        if (model != null) {
            model.setMarketingCookiesEnabled(enabled);
        }
    }
}
