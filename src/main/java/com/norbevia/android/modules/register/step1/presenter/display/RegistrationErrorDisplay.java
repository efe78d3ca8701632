package com.norbevia.android.modules.register.step1.presenter.display;

import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.norbevia.android.modules.register.step1.presenter.validator.RegistrationStep1Validators;
import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage1View;
import com.norbevia.common.model.registration.common.Country;

/**
 * Fills the tablet sign-up's first page (its title, country and currency choices, the country
 * selected) and hands it its validator and the listener of its next button.
 */
public final class RegistrationErrorDisplay {

    private RegistrationErrorDisplay() {
    }

    public static void setCountryAdapter(TabletSignUpPage1View view, SpinnerAdapter adapter) {
        view.getCountrySpinner().setAdapter(adapter);
    }

    /**
     * Selects the first country of that code; with none, the selection stays.
     */
    public static void setCountry(TabletSignUpPage1View view, String countryCode) {
        Spinner country = view.getCountrySpinner();
        for (int i = 0; i < country.getCount(); i++) {
            if (((Country) country.getItemAtPosition(i)).getCountryCode().equals(countryCode)) {
                country.setSelection(i);
                return;
            }
        }
    }

    /**
     * With no titles the title choice is hidden.
     */
    public static void setTitleAdapter(TabletSignUpPage1View view, SpinnerAdapter adapter) {
        view.getTitleSpinner().setAdapter(adapter);
        if (adapter.getCount() == 0) {
            view.getTitleSpinner().setVisibility(View.GONE);
        }
    }

    public static void setCurrencyAdapter(TabletSignUpPage1View view, SpinnerAdapter adapter) {
        view.getCurrencySpinner().setAdapter(adapter);
    }

    public static void setValidator(TabletSignUpPage1View view, RegistrationStep1Validators validator) {
        view.setValidator(validator);
    }

    /**
     * The listener takes the next button's taps; before the page has its button it has nothing
     * to listen to.
     */
    public static void setFieldListener(TabletSignUpPage1View view, View.OnClickListener listener) {
        if (view.getNextButton() != null) {
            view.getNextButton().setOnClickListener(listener);
        }
    }
}
