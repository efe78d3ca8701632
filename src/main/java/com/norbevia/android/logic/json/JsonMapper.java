package com.norbevia.android.logic.json;

import com.google.gson.Gson;

/**
 * Reads the servers' JSON answers into model classes, by field name.
 */
public class JsonMapper {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
