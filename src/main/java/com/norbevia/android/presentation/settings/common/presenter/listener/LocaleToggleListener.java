package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.app.Activity;
import android.widget.CompoundButton;

import com.norbevia.android.logic.app.config.LocaleProvider;

/**
 * The "use my device's language" switch: the locale follows the device, or the POS country.
 */
public class LocaleToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final LocaleProvider localeProvider;

    public LocaleToggleListener(Activity activity, LocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        localeProvider.setDeviceLocaleEnabled(isChecked);
    }
}
