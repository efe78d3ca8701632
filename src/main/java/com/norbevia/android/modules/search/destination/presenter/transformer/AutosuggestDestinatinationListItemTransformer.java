/*
 * Flattens an AutosuggestResult into one list for the destination adapter. Cities, landmarks,
 * airports and hotels are added in that fixed order, and each non-empty group is preceded by a
 * separator entry whose string resource names that group. A group that is null or empty adds
 * nothing, not even a separator, so a result with no suggestions gives an empty list. The class
 * keeps no state and only its static transform is public.
 */
package com.norbevia.android.modules.search.destination.presenter.transformer;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.destination.model.AutosuggestDestinationListItem;
import com.norbevia.android.modules.search.destination.model.DestinationListItem;
import com.norbevia.android.modules.search.destination.model.DestinationListItem.DestinationListItemType;
import com.norbevia.android.modules.search.destination.model.DestinationListSeparatorItem;
import com.norbevia.common.model.autosuggest.AutosuggestItem;
import com.norbevia.common.model.autosuggest.AutosuggestResult;

import java.util.ArrayList;
import java.util.List;

public final class AutosuggestDestinatinationListItemTransformer {

	/**
	 * Private constructor, so the class is used only through its static method.
	 */
	private AutosuggestDestinatinationListItemTransformer() {
	}

	/**
	 * Example: two cities, no landmarks, one airport and null hotels give five entries: city
	 * separator, two city items, airport separator, one airport item.
	 */
	public static List<DestinationListItem> transform(AutosuggestResult autosuggestResult) {
		List<DestinationListItem> result = new ArrayList<DestinationListItem>();
		transformAutosuggestItemGroups(DestinationListItemType.CITY_AUTOSUGGEST, autosuggestResult.getCities(), result);
		transformAutosuggestItemGroups(DestinationListItemType.LANDMARK_AUTOSUGGEST, autosuggestResult.getLandmarks(),
				result);
		transformAutosuggestItemGroups(DestinationListItemType.AIRPORT_AUTOSUGGEST, autosuggestResult.getAirports(),
				result);
		transformAutosuggestItemGroups(DestinationListItemType.HOTEL_AUTOSUGGTEST, autosuggestResult.getHotels(),
				result);
		return result;
	}

	private static void transformAutosuggestItemGroups(DestinationListItemType type, List<AutosuggestItem> source,
			List<DestinationListItem> target) {
		// A null or empty group is skipped entirely, so no heading appears without items under it.
		if (source != null && source.size() > 0) {
			createSeparatorItem(type, target);
			transformAutosuggestItems(type, source, target);
		}
	}

	private static void transformAutosuggestItems(DestinationListItemType type, List<AutosuggestItem> source,
			List<DestinationListItem> target) {
		for (AutosuggestItem item : source) {
			// Each entry keeps its group type next to the source item.
			target.add(new AutosuggestDestinationListItem(type, item));
		}
	}

	private static void createSeparatorItem(DestinationListItemType type, List<DestinationListItem> target) {
		// A type other than the four cases below keeps 0 and still gets a separator entry.
		int resource = 0;
		switch (type) {
		case CITY_AUTOSUGGEST:
			resource = R.string.ser_des_p_searchdestination_cities_areas_text;
			break;
		case LANDMARK_AUTOSUGGEST:
			resource = R.string.ser_des_p_searchdestination_landmarks_text;
			break;
		case AIRPORT_AUTOSUGGEST:
			resource = R.string.ser_des_p_searchdestination_airports_text;
			break;
		case HOTEL_AUTOSUGGTEST:
			resource = R.string.ser_des_p_searchdestination_hotels_text;
			break;
		default:
			break;
		}
		// The separator stores the resource id, which the adapter resolves to text when the row is
		// displayed.
		target.add(new DestinationListSeparatorItem(type, resource));
	}
}
