/*
 * Converts objects to JSON text and back.
 */
package com.norbevia.logic.common.json;

public interface Json {
    
    <T> T fromJson(String json, Class<T> classOfT);
    
    String toJson(Object src);

}
