package com.norbevia.android.presentation.keylessentry.additionaldetails.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * One entry of countries.json. The annotations map its snake_case keys, and nationality is read
 * under its own name.
 */
@Data
public class CountryData implements Serializable {

    @JsonProperty(value = "num_code")
    private String numCode;

    @JsonProperty(value = "alpha_2_code")
    private String alpha2;

    @JsonProperty(value = "alpha_3_code")
    private String alpha3;

    @JsonProperty(value = "en_short_name")
    private String countryName;

    private String nationality;

}
