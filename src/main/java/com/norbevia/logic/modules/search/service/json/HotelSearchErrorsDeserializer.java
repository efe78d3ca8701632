/*
 * Reads a hotel search error block from JSON in two passes. A plain Gson mapping fills the
 * ordinary fields. Child age errors arrive as separately named keys for each room and child, and
 * are gathered into a nested map keyed first by room index and then by child index. Only rooms 0
 * to 7 and children 0 to 2 are probed, so keys outside that range are not collected into the map.
 */
package com.norbevia.logic.modules.search.service.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norbevia.common.model.search.HotelSearchErrors;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.norbevia.common.util.Validation.notEmpty;

/**
 * Custom json deserializer for HotelSearchErrors
 */
public class HotelSearchErrorsDeserializer implements JsonDeserializer<HotelSearchErrors> {

    private static final int MAX_NUMBER_OF_ROOMS = 8;
    private static final int MAX_NUMBER_OF_CHILDREN = 3;

    @Override
    public HotelSearchErrors deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A fresh Gson is used rather than the deserialization context, so this registered
        // deserializer is not re-entered for the same type.
        HotelSearchErrors result = new Gson().fromJson(jsonElement, HotelSearchErrors.class);

        // The element must be a JSON object, because Gson's getAsJsonObject throws for any other
        // kind of element.
        Map<Integer, Map<Integer, List<String>>> childAgeErrors = parseChildAgeErrors(jsonElement.getAsJsonObject());

        // The map is set only when at least one error was found; otherwise whatever the plain
        // mapping produced is left in place.
        if (!childAgeErrors.isEmpty()) {
            result.setChildAgeErrors(childAgeErrors);
        }

        return result;
    }

    /**
     * parse child age errors
     * @param jsonObject json object holding all the errors
     * @return set of errors
     */
    private Map<Integer, Map<Integer, List<String>>> parseChildAgeErrors(JsonObject jsonObject) {
        Map<Integer, Map<Integer, List<String>>> childAgeErrors = new HashMap<Integer, Map<Integer, List<String>>>();

        // Rooms and children with no errors get no entry, so the map holds only indices that carry
        // errors.
        for (int i = 0; i < MAX_NUMBER_OF_ROOMS; i++) {
            Map<Integer, List<String>> errorMapForRoom = new HashMap<Integer, List<String>>();

            for (int j = 0; j < MAX_NUMBER_OF_CHILDREN; j++) {
                List<String> childAgeError = parseChildAgeError(jsonObject, i, j);
                if (notEmpty(childAgeError)) {
                    errorMapForRoom.put(j, childAgeError);
                }
            }

            if (!errorMapForRoom.isEmpty()) {
                childAgeErrors.put(i, errorMapForRoom);
            }
        }

        return childAgeErrors;
    }

    /**
     *
     * parse error for source
     * @param jsonObject source json object
     * @param roomIndex index of room
     * @param childIndex index of child by room
     * @return list of errors or <code>null</code> if errors could not be found
     */
    private List<String> parseChildAgeError(JsonObject jsonObject, int roomIndex, int childIndex) {

        List<String> errorsForChildList = null;
        // Example: room 1, child 2 looks up the key childrenAgeR1C2Error. Gson returns null for a
        // missing key and fails on a value that is not an array.
        JsonArray errorsForChild = jsonObject.getAsJsonArray("childrenAgeR" + roomIndex + "C" + childIndex + "Error");

        if (errorsForChild != null) {
            errorsForChildList = new ArrayList<String>();
            for (JsonElement errorString : errorsForChild) {
                errorsForChildList.add(errorString.getAsString());
            }
        }

        return errorsForChildList;
    }
}
