/*
 * Picks the entities of one suggestion type out of an AutosuggestResult and turns each into an
 * AutosuggestItem. Each item gets a plain-text label and either a hotel id or a destination id,
 * plus a landmark id for landmark entities. Results keep the order of the groups and of the
 * entities within each group.
 */
package com.norbevia.android.modules.autosuggest.model;

import android.text.Html;

import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class AutosuggestResultProcessor {

    private final AutosuggestResult result;

    public AutosuggestResultProcessor(AutosuggestResult result) {
        this.result = result;
    }

    /**
     * Returns an empty list for a null type or when there are no suggestion groups. Groups without
     * entities are skipped. A match needs the entity's type string to equal the enum name exactly,
     * so "hotel" does not match HOTEL.
     */
    public List<AutosuggestItem> filterByType(AutoSuggestType type) {
        List<AutosuggestItem> filteredResult = new ArrayList<>();

        if (type != null && ObjectUtils.isNotEmpty(result.getSuggestions())) {
            for (Suggestions group : result.getSuggestions()) {
                List<Entities> entities = group.getEntities();
                if (ObjectUtils.isNotEmpty(entities)) {
                    for (Entities entity : entities) {
                        if (entity.getType().equals(type.toString())) {
                            AutosuggestItem item = new AutosuggestItem();
                            // Html.fromHtml removes markup from the caption, so "<b>Par</b>is"
                            // becomes the label "Paris".
                            item.setLabel(Html.fromHtml(entity.getCaption()).toString());
                            // The id must be numeric; otherwise Long.parseLong throws
                            // NumberFormatException and the whole call fails without returning a
                            // partial list.
                            long id = Long.parseLong(entity.getDestinationId());
                            if (entity.getType().equals(AutoSuggestType.HOTEL.toString())) {
                                item.setHotelId(id);
                            } else {
                                item.setDestinationId(id);
                            }

                            // When a landmark city is given, its id becomes the destination id and
                            // the entity's own id is stored as the landmark id. For a non-hotel
                            // entity with id 5 and landmark city "9", the result is destination 9
                            // and landmark 5.
                            if (entity.getLandmarkCityDestinationId() != null) {
                                item.setDestinationId(Long.parseLong(entity.getLandmarkCityDestinationId()));
                                item.setLandmarkId(id);
                            }

                            filteredResult.add(item);
                        }
                    }
                }
            }
        }

        return filteredResult;
    }
}
