/*
 * Turns autosuggest response entities into AutosuggestItem objects and keeps only those whose type
 * is in a list the caller supplies. filterItems walks each suggestion group's entities, parses
 * each type with AutoSuggestType.fromString, and converts the matches with toAutosuggestItem.
 */
package com.norbevia.android.logic.api.autosuggest.model;

import com.annimon.stream.Optional;
import com.norbevia.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AutosuggestResultProcessor {

    public AutosuggestItem toAutosuggestItem(Entities entities) {
        AutosuggestItem autoSuggestItem = new AutosuggestItem();
        // strip markup tags from the caption
        autoSuggestItem.setLabel(entities.getCaption().replaceAll("<.*?>", ""));
        // The entity id must parse as a long. A non-numeric or null string throws
        // NumberFormatException, which ends the whole filtering pass.
        Long destinationId = Long.parseLong(entities.getDestinationId());
        // Hotel entities keep the id as hotelId and every other type stores it as destinationId.
        // The check compares against the exact constant name HOTEL.
        if (entities.getType().equals(AutoSuggestType.HOTEL.toString())) {
            autoSuggestItem.setHotelId(destinationId);
        } else {
            autoSuggestItem.setDestinationId(destinationId);
        }
        // When a landmark city id is present, it overrides destinationId and the entity's own id
        // moves to landmarkId. For example, id 42 with city id 7 gives destinationId 7 and
        // landmarkId 42.
        if (entities.getLandmarkCityDestinationId() != null) {
            autoSuggestItem.setDestinationId(Long.parseLong(entities.getLandmarkCityDestinationId()));
            autoSuggestItem.setLandmarkId(destinationId);
        }
        AutoSuggestType suggestType = AutoSuggestType.fromString(entities.getType());
        autoSuggestItem.setType(suggestType);
        return autoSuggestItem;
    }

    public List<AutosuggestItem> filterItems(AutosuggestResult result, List<AutoSuggestType> filterValues) {
        List<AutosuggestItem> items = new ArrayList<>();

        // A null filter list returns an empty list, not every item. A null result is treated as
        // having no groups.
        if (filterValues != null) {
            List<Suggestions> suggestionGroups = Optional.ofNullable(result).map(AutosuggestResult::getSuggestions).orElse(new ArrayList<>());
            for (Suggestions group : suggestionGroups) {
                List<Entities> entities = group.getEntities();
                // Groups whose entity list fails the CollectionUtils.isNotEmpty check are skipped.
                if (CollectionUtils.isNotEmpty(entities)) {
                    for (Entities entity : entities) {
                        AutoSuggestType type = AutoSuggestType.fromString(entity.getType());
                        // Filters on the parsed type, so unrecognised strings count as UNKNOWN and
                        // pass only when UNKNOWN is in the filter list.
                        if(filterValues.contains(type)){
                            items.add(toAutosuggestItem(entity));
                        }
                    }
                }
            }
        }
        return items;
    }
}
