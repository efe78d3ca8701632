/*
 * Checks AutosuggestResultProcessor.filterItems on a reply parsed with Jackson. Entities from all
 * groups are taken in order, and only the asked CITY and LANDMARK types are kept. A caption's
 * markup is stripped to a plain label. A landmark's own id becomes its landmarkId, while its
 * city's id becomes its destinationId.
 */
package com.norbevia.android.logic.api.autosuggest.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** A grouped autosuggest reply keeps only the asked types; a landmark's city becomes its destination. */
public class AutosuggestResultProcessorTest {

    @Test
    public void keepsAskedTypesAndMovesALandmarksIdBehindItsCity() throws Exception {
        // Three groups: a city with a hotel, a landmark, and an empty group that must add nothing.
        String json = "{\"suggestions\":[{\"entities\":[{\"caption\":\"<b>Par</b>is\",\"type\":\"CITY\",\"destinationId\":\"504261\"},"
                + "{\"caption\":\"Paris Hotel\",\"type\":\"HOTEL\",\"destinationId\":\"42\"}]},"
                + "{\"entities\":[{\"caption\":\"Eiffel Tower\",\"type\":\"LANDMARK\",\"destinationId\":\"1633\","
                + "\"landmarkCityDestinationId\":\"504261\"}]},{\"entities\":[]}]}";
        // Unknown properties are ignored, so the JSON needs only the fields under test.
        AutosuggestResult result = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(json, AutosuggestResult.class);

        List<AutosuggestItem> items = new AutosuggestResultProcessor()
                .filterItems(result, Arrays.asList(AutoSuggestType.CITY, AutoSuggestType.LANDMARK));

        assertEquals(2, items.size());
        // The <b> tags are dropped, so the caption "<b>Par</b>is" becomes the label "Paris".
        assertEquals("Paris", items.get(0).getLabel());
        assertEquals(Long.valueOf(504261), items.get(0).getDestinationId());
        AutosuggestItem landmark = items.get(1);
        assertEquals(Long.valueOf(504261), landmark.getDestinationId());
        assertEquals(Long.valueOf(1633), landmark.getLandmarkId());
        // A landmark carries no hotel id after processing.
        assertNull(landmark.getHotelId());
        assertEquals(AutoSuggestType.LANDMARK, landmark.getType());
    }
}
