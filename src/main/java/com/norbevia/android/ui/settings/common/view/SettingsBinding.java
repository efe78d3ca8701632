/*
 * Finds the settings screen's summary text, three switches and the country and currency rows with
 * their value texts by id in a window, once in the constructor. The getters then return those same
 * views, so a later change of the window's content is not picked up.
 */
package com.norbevia.android.ui.settings.common.view;

import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the settings screen (layout activity_settings), looked up once in its window.
 */
public class SettingsBinding {

    private final TextView summaryText;
    /**
     * Typed as CompoundButton so any checkable widget in the layout, such as a Switch or a
     * CheckBox, fits these ids; a view of another type fails the cast here.
     */
    private final CompoundButton notificationsSwitch;
    private final CompoundButton localeSwitch;
    private final CompoundButton lowBandwidthSwitch;
    private final View countryRow;
    private final View currencyRow;
    private final TextView countryValue;
    private final TextView currencyValue;

    /**
     * The window's content must already be set, since findViewById returns null for an id that is
     * not in the view tree, and a final field left null stays null.
     */
    public SettingsBinding(Window window) {
        summaryText = window.findViewById(R.id.settings_summary);
        notificationsSwitch = window.findViewById(R.id.settings_notifications_switch);
        localeSwitch = window.findViewById(R.id.settings_locale_switch);
        lowBandwidthSwitch = window.findViewById(R.id.settings_low_bandwidth_switch);
        countryRow = window.findViewById(R.id.settings_country_row);
        currencyRow = window.findViewById(R.id.settings_currency_row);
        countryValue = window.findViewById(R.id.settings_country_value);
        currencyValue = window.findViewById(R.id.settings_currency_value);
    }

    public TextView getSummaryText() {
        return summaryText;
    }

    public CompoundButton getNotificationsSwitch() {
        return notificationsSwitch;
    }

    public CompoundButton getLocaleSwitch() {
        return localeSwitch;
    }

    public CompoundButton getLowBandwidthSwitch() {
        return lowBandwidthSwitch;
    }

    public View getCountryRow() {
        return countryRow;
    }

    public View getCurrencyRow() {
        return currencyRow;
    }

    public TextView getCountryValue() {
        return countryValue;
    }

    public TextView getCurrencyValue() {
        return currencyValue;
    }
}
