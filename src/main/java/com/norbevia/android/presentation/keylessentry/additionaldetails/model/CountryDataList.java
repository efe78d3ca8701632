/*
 * Gson target for the countries JSON root, holding its country entries.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.model;

import java.util.List;

import lombok.Data;

@Data
public class CountryDataList {
    private List<CountryData> countries;
}
