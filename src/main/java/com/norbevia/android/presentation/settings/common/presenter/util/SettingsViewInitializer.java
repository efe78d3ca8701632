package com.norbevia.android.presentation.settings.common.presenter.util;

import android.app.Activity;

import com.norbevia.android.presentation.settings.country.presenter.helper.CountrySelectHelper;
import com.norbevia.android.ui.settings.common.SettingsValues;
import com.norbevia.android.ui.settings.common.view.SettingsDialogViewHolder;
import com.norbevia.common.model.common.locale.POS;

import java.util.Arrays;
import java.util.List;

/**
 * Sets the settings dialog's first state: the switches as the settings screen sets them, the
 * country and currency values, and the list of points of sale with the current one checked.
 */
public final class SettingsViewInitializer {

    private SettingsViewInitializer() {
    }

    public static void initialize(Activity activity, SettingsDialogViewHolder viewHolder) {
        SettingsValues settingsValues = SettingsValues.getInstance();
        viewHolder.getNotificationsSwitch().setChecked(settingsValues.isNotificationsEnabled(activity));
        viewHolder.getLocaleSwitch().setChecked(settingsValues.isLocaleEnabled(activity));
        viewHolder.getLowBandwidthSwitch().setChecked(settingsValues.isLowBandwidthEnabled(activity));

        SettingsViewUpdater.updateCountryValue(activity, viewHolder.getCountryValue());
        SettingsViewUpdater.updateCurrencyValue(activity, viewHolder.getCurrencyValue());

        List<POS> countries = Arrays.asList(POS.values());
        CountrySelectHelper.setAdapter(activity, viewHolder.getCountryList(), countries);
        CountrySelectHelper.setSelection(viewHolder.getCountryList(), countries);
    }
}
