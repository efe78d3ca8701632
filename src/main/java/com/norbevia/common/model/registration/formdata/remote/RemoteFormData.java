/*
 * Serializable shape of the registration form's choice data as received: titles, countries and
 * currencies are each a map from one string to another, and states are a map from a group key to
 * an inner map of the same kind. It only holds the maps, with no checks or conversion.
 */
package com.norbevia.common.model.registration.formdata.remote;

import java.io.Serializable;
import java.util.Map;

/**
 * Registration form data as the server sends it: keys to labels, states grouped by country.
 */
public class RemoteFormData implements Serializable {

    private Map<String, String> titles;
    /**
     * Two levels: the outer key picks a group, and the inner map holds that group's states as
     * key-to-name pairs.
     */
    private Map<String, Map<String, String>> statesOrProvinces;
    private Map<String, String> countries;
    private Map<String, String> currencies;

    public Map<String, String> getTitles() {
        return titles;
    }

    public void setTitles(Map<String, String> titles) {
        this.titles = titles;
    }

    public Map<String, Map<String, String>> getStatesOrProvinces() {
        return statesOrProvinces;
    }

    public void setStatesOrProvinces(Map<String, Map<String, String>> statesOrProvinces) {
        this.statesOrProvinces = statesOrProvinces;
    }

    public Map<String, String> getCountries() {
        return countries;
    }

    public void setCountries(Map<String, String> countries) {
        this.countries = countries;
    }

    public Map<String, String> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(Map<String, String> currencies) {
        this.currencies = currencies;
    }

}
