/*
 * Copies every step-one input into a RegistrationParameters object in one pass. Text fields are
 * stored as their current string and spinners as their selected item cast to the model type. The
 * state or province is stored only when its spinner is visible, and otherwise as null. The submit
 * listener calls this just before validation, so the validated values match the screen at click
 * time.
 */
package com.norbevia.android.modules.register.step1.presenter.modelbinder;

import android.view.View;
import android.widget.Spinner;

import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.StateOrProvince;
import com.norbevia.common.model.registration.common.Title;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;

public final class RegistrationStep1Binder {

    private RegistrationStep1Binder() {
    }

    public static void bind(RegistrationStep1View view, RegistrationParameters model) {
        model.setAddress1(view.getAddress1().getText().toString());
        model.setAddress2(view.getAddress2().getText().toString());
        model.setCity(view.getCity().getText().toString());
        model.setCompany(view.getCompany().getText().toString());
        model.setStateOrProvince(extractStateOrProvince(view.getStateProvince()));
        // These casts require the country, title and currency adapters to hold Country, Title and
        // String items respectively. Any other item type throws ClassCastException here.
        model.setCountry((Country) view.getCountry().getSelectedItem());
        model.setEmailAddress(view.getEmailAddress().getText().toString());
        model.setEmailAddressConfirm(view.getEmailAddressConfirm().getText().toString());
        model.setFirstName(view.getFirstName().getText().toString());
        model.setLastName(view.getLastName().getText().toString());
        model.setPhone(view.getPhone().getText().toString());
        model.setPostCode(view.getPostCode().getText().toString());
        model.setTitle((Title) view.getTitle().getSelectedItem());
        model.setCurrency((String) view.getCurrency().getSelectedItem());
    }

    private static StateOrProvince extractStateOrProvince(Spinner stateProvince) {
        StateOrProvince stateOrProvince = null;
        // A hidden spinner can still hold an earlier country's selection, so visibility is what
        // tells whether the current country has states at all.
        if (stateProvince.getVisibility() == View.VISIBLE) {
            stateOrProvince = (StateOrProvince) stateProvince.getSelectedItem();
        }
        return stateOrProvince;
    }
}
