/*
 * Static helpers through which the step-one listeners read and change RegistrationStep1View
 * widgets. They cover the global error banner and scrolling to it, selecting a country or currency
 * by code, and toggling the state/province row. They also install spinner adapters and attach
 * listeners. No state is kept here; each method works only on the view passed in.
 */
package com.norbevia.android.modules.register.step1.presenter.viewhelper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.common.model.registration.common.Country;

public final class RegistrationStep1ViewHelper {

    private RegistrationStep1ViewHelper() {
    }

    public static void setGlobalErrorMessage(RegistrationStep1View view, String errorMessage) {
        view.getErrorMessageTextView().setText(errorMessage);
        // Text and visibility change together: null hides the whole error group, while any other
        // string, even an empty one, shows it.
        view.getErrorMessageViewGroup().setVisibility(errorMessage != null ? View.VISIBLE : View.GONE);
    }

    public static void scrollViewToGlobalErrors(RegistrationStep1View view) {
        // getLocationInWindow writes x to index 0 and y to index 1, and those window coordinates
        // are used directly as the scroll target. For example, a label at y=640 scrolls the
        // ScrollView to 640.
        int[] location = new int[2];
        view.getErrorMessageTextView().getLocationInWindow(location);
        view.getScrollView().scrollTo(location[0], location[1]);
    }

    public static void setSelectedCountry(RegistrationStep1View view, String countryCode) {
        Spinner country = view.getCountry();
        int count = country.getCount();
        where: for (int i = 0; i < count; ++i) {
            // A linear scan by country code. If no item matches, the current selection is left
            // unchanged, and the labelled break only exits the loop.
            if (((Country) country.getItemAtPosition(i)).getCountryCode().equals(countryCode)) {
                country.setSelection(i);
                break where;
            }
        }
    }

    public static Country getSelectedCountry(RegistrationStep1View view) {
        return (Country) view.getCountry().getSelectedItem();
    }

    public static void setSelectedCurrency(RegistrationStep1View view, String currencyCode) {
        Spinner currency = view.getCurrency();
        int count = currency.getCount();
        where: for (int i = 0; i < count; ++i) {
            // Same scan as for country, but currency items are compared as plain strings.
            if (((String) currency.getItemAtPosition(i)).equals(currencyCode)) {
                currency.setSelection(i);
                break where;
            }
        }
    }

    public static void showStatesProvinces(RegistrationStep1View view, boolean show) {
        Spinner stateProvince = view.getStateProvince();
        TextView stateProvinceLabel = view.getStateProvinceLabel();
        if (show) {
            stateProvinceLabel.setVisibility(View.VISIBLE);
            stateProvince.setVisibility(View.VISIBLE);
            stateProvince.requestFocus();
        } else {
            // GONE removes the row from layout. RegistrationStep1Binder checks this visibility and
            // stores a null state when the row is hidden.
            stateProvinceLabel.setVisibility(View.GONE);
            stateProvince.setVisibility(View.GONE);
        }
    }

    public static void setTitleAdapter(RegistrationStep1View view, SpinnerAdapter adapter) {
        view.getTitle().setAdapter(adapter);
        // An empty title list hides both the spinner and its label. Nothing here makes them
        // visible again when a later adapter is non-empty.
        if (adapter.getCount() == 0) {
            view.getTitle().setVisibility(View.GONE);
            view.getTitleLabel().setVisibility(View.GONE);
        }
    }

    public static void setCountryAdapter(RegistrationStep1View view, SpinnerAdapter adapter) {
        view.getCountry().setAdapter(adapter);
    }

    public static void setStatesProvincesAdapter(RegistrationStep1View view, SpinnerAdapter adapter) {
        view.getStateProvince().setAdapter(adapter);
    }

    public static void setCurrencyAdapter(RegistrationStep1View view, SpinnerAdapter adapter) {
        view.getCurrency().setAdapter(adapter);
    }

    public static void setCountryListener(RegistrationStep1View view, AdapterView.OnItemSelectedListener listener) {
        view.getCountry().setOnItemSelectedListener(listener);
    }

    public static void setSubmitListener(RegistrationStep1View view, View.OnClickListener listener) {
        view.getSubmit().setOnClickListener(listener);
    }

    public static void setHomeListener(RegistrationStep1View view, View.OnClickListener listener) {
        view.getHome().setOnClickListener(listener);
    }
}
