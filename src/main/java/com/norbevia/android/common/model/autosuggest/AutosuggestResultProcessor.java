/*
 * Turns a suggestion result into a flat list of items of one requested type by walking each
 * suggestion group and each entity in it. Captions are stripped of HTML markup, and string ids are
 * parsed to longs. Hotel, destination and landmark ids each go to their own item field.
 */
package com.norbevia.android.common.model.autosuggest;



import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;
import com.norbevia.android.logic.api.autosuggest.model.AutosuggestResult;
import com.norbevia.android.logic.api.autosuggest.model.Entities;
import com.norbevia.android.logic.api.autosuggest.model.Suggestions;
import android.text.Html;

import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class AutosuggestResultProcessor {

	private final AutosuggestResult result;

	public AutosuggestResultProcessor(final AutosuggestResult result) {
		this.result = result;
	}

	public final List<AutosuggestItem> toItems(final AutoSuggestType type) {
		List<AutosuggestItem> items = new ArrayList<AutosuggestItem>();
		// A null type or missing or empty suggestions yields an empty list, never null.
		if (type == null || !ObjectUtils.isNotEmpty(result.getSuggestions())) {
			return items;
		}
		for (Suggestions suggestions : result.getSuggestions()) {
			List<Entities> entities = suggestions.getEntities();
			if (ObjectUtils.isNotEmpty(entities)) {
				for (Entities entity : entities) {
					// Compares the entity's type string with the enum constant's name, so only an
					// exact match such as "CITY" for CITY is kept.
					if (entity.getType().equals(type.toString())) {
						AutosuggestItem item = new AutosuggestItem();
						item.setLabel(Html.fromHtml(entity.getCaption()).toString());
						// Long.parseLong throws NumberFormatException when the id is null or not
						// numeric, which aborts the whole conversion.
						final long destinationId = Long.parseLong(entity.getDestinationId());
						if (entity.getType().equals(AutoSuggestType.HOTEL.toString())) {
							item.setHotelId(destinationId);
						} else {
							item.setDestinationId(destinationId);
						}

						// When a landmark city id is present, it overrides the destination id and
						// the entity's own id becomes the landmark id. For example, entity id 42
						// with city id 7 gives destinationId 7 and landmarkId 42.
						if (entity.getLandmarkCityDestinationId() != null) {
							item.setDestinationId(Long.parseLong(entity.getLandmarkCityDestinationId()));
							item.setLandmarkId(destinationId);
						}
						
						items.add(item);
					}
				}
			}
		}
		return items;
	}

}
