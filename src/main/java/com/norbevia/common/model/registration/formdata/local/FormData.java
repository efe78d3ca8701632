/*
 * Holds the choices of the registration form: titles and countries as lists, currencies as a
 * string-to-string map, and states or provinces as lists grouped under a string key. Values are
 * stored as given; isComplete is the only check, and it needs titles, countries and currencies all
 * non-null and non-empty, while statesOrProvinces may be null or empty.
 */
package com.norbevia.common.model.registration.formdata.local;

import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.StateOrProvince;
import com.norbevia.common.model.registration.common.Title;
import com.norbevia.common.util.Validation;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Registration form data as the form uses it.
 */
public class FormData implements Serializable {

    private List<Title> titles;
    /**
     * States grouped under a string key, matching the server data that groups them by country.
     */
    private Map<String, List<StateOrProvince>> statesOrProvinces;
    private List<Country> countries;
    /**
     * A string-to-string map; isComplete only asks that it hold at least one entry.
     */
    private Map<String, String> currencies;

    public List<Title> getTitles() {
        return titles;
    }

    public void setTitles(List<Title> titles) {
        this.titles = titles;
    }

    public Map<String, List<StateOrProvince>> getStatesOrProvinces() {
        return statesOrProvinces;
    }

    public void setStatesOrProvinces(Map<String, List<StateOrProvince>> statesOrProvinces) {
        this.statesOrProvinces = statesOrProvinces;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public Map<String, String> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(Map<String, String> currencies) {
        this.currencies = currencies;
    }

    /**
     * The form can be shown only with titles, countries and currencies to choose from; states are
     * optional, since not every country has them.
     */
    public boolean isComplete() {
        // Example: two titles, one country and an empty currencies map give false, since
        // Validation.empty counts an empty map as empty, and a null list counts as empty too.
        return Validation.notEmpty(titles) && Validation.notEmpty(countries) && Validation.notEmpty(currencies);
    }

}
