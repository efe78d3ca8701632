package com.norbevia.android.logic.json;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Reads JSON text into the given type with Jackson. Text that is missing or can't be read gives
 * null.
 */
public class JsonParser {

    private static final String LOG_TAG = "JsonParser";

    private final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public <T> T parse(String json, TypeReference<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return objectMapper.readValue(json, type);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Could not parse JSON", e);
            return null;
        }
    }

}
