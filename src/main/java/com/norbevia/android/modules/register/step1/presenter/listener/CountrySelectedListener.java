/*
 * Shows or hides the state/province spinner whenever the country spinner's selection changes. On
 * each selection it reads the chosen Country from the shared view and looks up its code in the
 * form data's state/province map. It then either hides the spinner or fills it with a new adapter
 * and shows it.
 */
package com.norbevia.android.modules.register.step1.presenter.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.norbevia.android.modules.common.presenter.adapter.ArrayAdapterFactory;
import com.norbevia.android.modules.register.step1.presenter.viewhelper.RegistrationStep1ViewHelper;
import com.norbevia.android.modules.register.step1.view.RegistrationStep1View;
import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.common.StateOrProvince;
import com.norbevia.common.model.registration.formdata.local.FormData;
import com.norbevia.common.util.Validation;

import java.util.List;

public class CountrySelectedListener implements AdapterView.OnItemSelectedListener {

    private final RegistrationContext model;
    private final RegistrationStep1View view;

    public CountrySelectedListener(RegistrationContext model, RegistrationStep1View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        Country country = RegistrationStep1ViewHelper.getSelectedCountry(view);
        FormData formData = model.getFormDataResult().getFormData();
        // The map is keyed by country code, and a code with no entry makes get return null. That
        // result goes straight to the empty check below.
        List<StateOrProvince> stateOrProvinceList = formData.getStatesOrProvinces().get(country.getCountryCode());
        if (Validation.empty(stateOrProvinceList)) {
            // Hiding is enough to drop the previous list from submitted data, because
            // RegistrationStep1Binder reads the state only while this spinner is VISIBLE.
            RegistrationStep1ViewHelper.showStatesProvinces(view, false);
        } else {
            // A fresh adapter is built on every selection that has states, replacing the previous
            // country's list.
            ArrayAdapter<StateOrProvince> stateProvinceAdapter = ArrayAdapterFactory.createArrayAdapter(parent.getContext(),
                    stateOrProvinceList);
            RegistrationStep1ViewHelper.setStatesProvincesAdapter(view, stateProvinceAdapter);
            RegistrationStep1ViewHelper.showStatesProvinces(view, true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing to do
    }
}
