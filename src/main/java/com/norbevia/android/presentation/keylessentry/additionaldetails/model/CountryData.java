/*
 * Gson maps each entry of the countries JSON onto these fields. nationality has no
 * @SerializedName, so its key is the field name itself, and Lombok @Data supplies the accessors.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class CountryData implements Serializable {

    @SerializedName("num_code")
    private String numCode;

    @SerializedName("alpha_2_code")
    private String alpha2;

    @SerializedName("alpha_3_code")
    private String alpha3;

    @SerializedName("en_short_name")
    private String countryName;

    private String nationality;

}
