/*
 * Implements Json by delegating to one Gson instance built in the constructor. Options chosen
 * there cannot change later: whether only fields marked @Expose are handled, and which custom
 * deserializers are registered for which types.
 */
package com.norbevia.logic.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.norbevia.common.util.Validation;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * GSON Adapter.
 * <p>Wraps decorated GSON instance and delegates the work to the instance methods</p>
 * 
 */
public class GsonAdapter implements Json {

    private Gson gson;

    public GsonAdapter() {
        this(true);
    }

    public GsonAdapter(boolean excludeWithNoExpose) {
        this(excludeWithNoExpose, null);
    }

    public GsonAdapter(Map<Type, JsonDeserializer<?>> jsonDeserializers) {
        this(true, jsonDeserializers);
    }

    public GsonAdapter(boolean excludeWithNoExpose, Map<Type, JsonDeserializer<?>> jsonDeserializers) {
        GsonBuilder gb = new GsonBuilder();
        if (excludeWithNoExpose) {
            gb.excludeFieldsWithoutExposeAnnotation().create();
        }
        if (Validation.notEmpty(jsonDeserializers)) {
            // Each deserializer is registered for its key type, so JSON for that type is parsed by
            // it instead of by reflection.
            for (Map.Entry<Type, JsonDeserializer<?>> jsonDeserializer : jsonDeserializers.entrySet()) {
                gb.registerTypeAdapter(jsonDeserializer.getKey(), jsonDeserializer.getValue());
            }
        }
        this.gson = gb.create();
    }

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
