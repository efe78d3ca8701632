/*
 * Finds the settings dialog's close button, switches, rows, value texts and the two lists under
 * one root view, and builds three Section objects for the parts that open and close. The country
 * and currency sections show, hide and release their lists. The sort order section shows and hides
 * the sort order row itself and has no list to release. Callers toggle a section on its row's tap
 * and call release on each section when the dialog goes.
 */
package com.norbevia.android.ui.settings.common.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the settings dialog (layout dialog_settings). The country and currency lists and the
 * sort order row each stand in a section of their own.
 */
public class SettingsDialogViewHolder {

    /**
     * The root view passed in, kept so the dialog can be given the same view these ids were found
     * under.
     */
    private final View contentView;
    private final View closeButton;
    private final CompoundButton notificationsSwitch;
    private final CompoundButton localeSwitch;
    private final CompoundButton lowBandwidthSwitch;
    private final View countryRow;
    private final View currencyRow;
    private final TextView countryValue;
    private final TextView currencyValue;
    private final TextView sortOrderRow;
    private final View helpRow;
    private final View legalRow;
    private final View aboutRow;
    private final ListView countryList;
    private final ListView currencyList;
    /**
     * Each list is both the view that the section shows or hides and the list it releases.
     */
    private final Section countrySection;
    private final Section currencySection;
    private final Section sortOrderSection;

    /**
     * The ids are looked up under the given view, so it must be the inflated dialog layout; a list
     * missing from it would leave its section holding a null view.
     */
    public SettingsDialogViewHolder(View view) {
        contentView = view;
        closeButton = view.findViewById(R.id.settings_dialog_close);
        notificationsSwitch = view.findViewById(R.id.settings_notifications_switch);
        localeSwitch = view.findViewById(R.id.settings_locale_switch);
        lowBandwidthSwitch = view.findViewById(R.id.settings_low_bandwidth_switch);
        countryRow = view.findViewById(R.id.settings_country_row);
        currencyRow = view.findViewById(R.id.settings_currency_row);
        countryValue = view.findViewById(R.id.settings_country_value);
        currencyValue = view.findViewById(R.id.settings_currency_value);
        sortOrderRow = view.findViewById(R.id.settings_dialog_sort_order_row);
        helpRow = view.findViewById(R.id.settings_dialog_help_row);
        legalRow = view.findViewById(R.id.settings_dialog_legal_row);
        aboutRow = view.findViewById(R.id.settings_dialog_about_row);
        countryList = view.findViewById(R.id.settings_dialog_country_list);
        currencyList = view.findViewById(R.id.settings_dialog_currency_list);
        countrySection = new Section(countryList, countryList);
        currencySection = new Section(currencyList, currencyList);
        // The row itself is shown and hidden, and the null list makes release a no-op for this
        // section.
        sortOrderSection = new Section(sortOrderRow, null);
    }

    public View getContentView() {
        return contentView;
    }

    public View getCloseButton() {
        return closeButton;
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

    public TextView getSortOrderRow() {
        return sortOrderRow;
    }

    public View getHelpRow() {
        return helpRow;
    }

    public View getLegalRow() {
        return legalRow;
    }

    public View getAboutRow() {
        return aboutRow;
    }

    public ListView getCountryList() {
        return countryList;
    }

    public ListView getCurrencyList() {
        return currencyList;
    }

    public Section getCountrySection() {
        return countrySection;
    }

    public Section getCurrencySection() {
        return currencySection;
    }

    public Section getSortOrderSection() {
        return sortOrderSection;
    }

    /**
     * A part of the dialog that opens on a row's tap; released when the dialog goes.
     */
    public static class Section {

        /**
         * The view whose visibility the section switches.
         */
        private final View view;
        /**
         * Null for a section without a list; release checks for it.
         */
        private final ListView list;

        Section(View view, ListView list) {
            this.view = view;
            this.list = list;
        }

        /**
         * Only VISIBLE counts as shown, so an INVISIBLE view counts as hidden.
         */
        public boolean isShown() {
            return view.getVisibility() == View.VISIBLE;
        }

        /**
         * GONE or INVISIBLE becomes VISIBLE, and VISIBLE becomes GONE, so a hidden section takes
         * no room in the layout.
         */
        public void toggle() {
            view.setVisibility(isShown() ? View.GONE : View.VISIBLE);
        }

        public void hide() {
            view.setVisibility(View.GONE);
        }

        /**
         * Drops the list's rows and listener, which hold the host activity.
         */
        public void release() {
            // Clearing the listener and the adapter lets the list stop holding the objects they
            // hold once the dialog is gone.
            if (list != null) {
                list.setOnItemClickListener(null);
                list.setAdapter(null);
            }
        }
    }
}
