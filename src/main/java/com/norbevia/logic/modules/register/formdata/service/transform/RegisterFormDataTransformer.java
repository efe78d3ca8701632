/*
 * Converts parsed remote form data, where each option set is a map from code to label, into the
 * local FormData model's lists of objects. transform fills titles, states or provinces and
 * countries through one helper each, and passes currencies through as given. Each helper returns
 * an empty collection for a null map, so transform returns null only for null input. Output order
 * follows the iteration order of the incoming maps.
 */
package com.norbevia.logic.modules.register.formdata.service.transform;

import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.StateOrProvince;
import com.norbevia.common.model.registration.common.Title;
import com.norbevia.common.model.registration.formdata.local.FormData;
import com.norbevia.common.model.registration.formdata.remote.RemoteFormData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Transformer for remote FormData to local.
 */
public class RegisterFormDataTransformer {

	/**
	 * From remote FormData to local FormData.
	 * 
	 * @param remoteFormData
	 * @return FormData
	 */
	public FormData transform(RemoteFormData remoteFormData) {
		// A null result for null input is treated as incomplete by FormDataPopulatorService.
		FormData formData = null;
		if (remoteFormData != null) {
			formData = new FormData();
			formData.setTitles(buildLocalTitles(remoteFormData.getTitles()));
			formData.setStatesOrProvinces(buildLocalStatesProvinces(remoteFormData.getStatesOrProvinces()));
			formData.setCountries(buildLocalCountries(remoteFormData.getCountries()));
			formData.setCurrencies(remoteFormData.getCurrencies());
		}
		return formData;
	}

	private List<Title> buildLocalTitles(Map<String, String> titles) {
		List<Title> localTitles = new ArrayList<Title>();
		if (titles != null) {
			for (Entry<String, String> title : titles.entrySet()) {
				Title localTitle = new Title();
				// The key becomes the value and the map value the label, so an entry "a" -> "A"
				// gives a Title with value a and label A.
				localTitle.setLabel(title.getValue());
				localTitle.setValue(title.getKey());
				localTitles.add(localTitle);
			}
		}
		return localTitles;
	}

	private Map<String, List<StateOrProvince>> buildLocalStatesProvinces(Map<String, Map<String, String>> statesOrProvinces) {
		// Keeps the outer keys, each grouping its own list of states or provinces.
		Map<String, List<StateOrProvince>> localStatesProvinces = new HashMap<String, List<StateOrProvince>>();
		if (statesOrProvinces != null) {
			for (Entry<String, Map<String, String>> statesOrProvincesMap : statesOrProvinces.entrySet()) {
				// A null inner map yields an empty list under its key instead of leaving the key
				// out.
				localStatesProvinces.put(statesOrProvincesMap.getKey(), buildLocalStateProvince(statesOrProvincesMap.getValue()));
			}
		}
		return localStatesProvinces;
	}

	private List<StateOrProvince> buildLocalStateProvince(Map<String, String> statesOrProvincesMap) {
		List<StateOrProvince> localStates = new ArrayList<StateOrProvince>();
		if (statesOrProvincesMap != null) {
			for (Entry<String, String> state : statesOrProvincesMap.entrySet()) {
				StateOrProvince localState = new StateOrProvince();
				// The key is the code and the value is the name, as with titles.
				localState.setStateOrProvinceCode(state.getKey());
				localState.setStateOrProvinceName(state.getValue());
				localStates.add(localState);
			}
		}
		return localStates;
	}

	private List<Country> buildLocalCountries(Map<String, String> countries) {
		List<Country> localCountries = new ArrayList<Country>();
		if (countries != null) {
			for (Entry<String, String> country : countries.entrySet()) {
				Country localCountry = new Country();
				// The value is the name and the key is the code, which is the same split as for
				// states.
				localCountry.setCountryName(country.getValue());
				localCountry.setCountryCode(country.getKey());
				localCountries.add(localCountry);
			}
		}
		return localCountries;
	}

}
