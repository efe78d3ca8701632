/*
 * Converts remote form data, given as string maps, into the app's typed form data. Titles,
 * countries and the states or provinces within each outer key become lists of small objects, and
 * currencies are passed on as they are. A null input gives null, while a null sub-map gives an
 * empty list or map rather than null. List order follows each source map's entry iteration order.
 */
package com.norbevia.android.modules.registration.model.transform;

import com.norbevia.android.modules.registration.model.common.Country;
import com.norbevia.android.modules.registration.model.common.StateOrProvince;
import com.norbevia.android.modules.registration.model.common.Title;
import com.norbevia.android.modules.registration.model.formdata.FormData;
import com.norbevia.android.modules.registration.model.formdata.RemoteFormData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterFormDataTransformer {

    /**
     * Returns null only when the input itself is null. Otherwise every collection is set, and
     * missing remote maps become empty collections.
     */
    public FormData transform(final RemoteFormData remoteFormData) {
        FormData formData = null;
        if (remoteFormData != null) {
            formData = new FormData();
            formData.setTitles(toTitles(remoteFormData.getTitles()));
            formData.setStatesOrProvinces(toStatesOrProvinces(remoteFormData.getStatesOrProvinces()));
            formData.setCountries(toCountries(remoteFormData.getCountries()));
            formData.setCurrencies(remoteFormData.getCurrencies());
        }
        return formData;
    }

    /**
     * The map key becomes the title's value and the map value becomes its label. For example, the
     * entry "k1" -> "Label" gives a Title with value "k1" and label "Label".
     */
    private List<Title> toTitles(final Map<String, String> titles) {
        final List<Title> formattedTitles = new ArrayList<Title>();
        if (titles != null) {
            for (Map.Entry<String, String> externalTitle : titles.entrySet()) {
                Title title = new Title();
                title.setLabel(externalTitle.getValue());
                title.setValue(externalTitle.getKey());
                formattedTitles.add(title);
            }
        }
        return formattedTitles;
    }


    /**
     * Outer keys are kept as they are, and each inner map is converted by toStateList. A null
     * inner map gives an empty list under its key. The result is a HashMap, so the iteration order
     * of the outer keys is not preserved.
     */
    private Map<String, List<StateOrProvince>> toStatesOrProvinces(Map<String,Map<String,String>> externalStatesOrProvinces) {
        Map<String,List<StateOrProvince>> statesOrProvinces = new HashMap<String, List<StateOrProvince>>();
        if (externalStatesOrProvinces != null) {
            for (Map.Entry<String, Map<String,String>> externalStatesOrProvincesForOneCountry : externalStatesOrProvinces.entrySet()) {
                statesOrProvinces.put(externalStatesOrProvincesForOneCountry.getKey(), toStateList(externalStatesOrProvincesForOneCountry.getValue()));
            }
        }
        return statesOrProvinces;
    }


    /**
     * Each key becomes the code and each value becomes the name. The list order follows the
     * incoming map's iteration order.
     */
    private List<StateOrProvince> toStateList(Map<String, String> statesOrProvinces) {
        final List<StateOrProvince> formattedStatesOrProvinces = new ArrayList<StateOrProvince>();
        if (statesOrProvinces != null) {
            for (Map.Entry<String, String> externalStateOrProvince : statesOrProvinces.entrySet()) {
                StateOrProvince stateOrProvince = new StateOrProvince();
                stateOrProvince.setStateOrProvinceCode(externalStateOrProvince.getKey());
                stateOrProvince.setStateOrProvinceName(externalStateOrProvince.getValue());
                formattedStatesOrProvinces.add(stateOrProvince);
            }
        }
        return formattedStatesOrProvinces;
    }


    /**
     * Each key becomes the country code and each value becomes the country name. A null map gives
     * an empty list.
     */
    private List<Country> toCountries(final Map<String, String> countries) {
        final List<Country> formattedCountries = new ArrayList<Country>();
        if (countries != null) {
            for (Map.Entry<String, String> externalCountry : countries.entrySet()) {
                Country country = new Country();
                country.setCountryName(externalCountry.getValue());
                country.setCountryCode(externalCountry.getKey());
                formattedCountries.add(country);
            }
        }
        return formattedCountries;
    }

}
