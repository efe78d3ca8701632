/*
 * Parses a one-country document with a default Gson that has no naming policy, so this passes only
 * if CountryData's fields match these snake-case keys by name or by annotation.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class CountryDataTest {

    @Test
    public void gsonReadsTheSnakeCaseKeysOfCountriesJson() {
        String json = "{\"countries\":[{\"num_code\":\"826\",\"alpha_2_code\":\"GB\",\"alpha_3_code\":\"GBR\","
                + "\"en_short_name\":\"United Kingdom\",\"nationality\":\"British\"}]}";

        // The list wrapper is parsed first; the country under test is its first and only entry.
        CountryData country = new Gson().fromJson(json, CountryDataList.class).getCountries().get(0);

        assertEquals("826", country.getNumCode());
        assertEquals("GB", country.getAlpha2());
        assertEquals("GBR", country.getAlpha3());
        assertEquals("United Kingdom", country.getCountryName());
        assertEquals("British", country.getNationality());
    }
}
