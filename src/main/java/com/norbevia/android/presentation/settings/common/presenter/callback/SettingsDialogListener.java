package com.norbevia.android.presentation.settings.common.presenter.callback;

/**
 * The host of the settings dialog, told when the user picks another country or currency in it.
 */
public interface SettingsDialogListener {

    void onCountryChanged();

    void onCurrencyChanged();
}
