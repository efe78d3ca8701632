/*
 * Broad categories that the AutoSuggestType values map into. UNKNOWN_TYPE collects the kinds that
 * fit no other group.
 */
package com.norbevia.android.logic.api.autosuggest.model;

public enum AutoSuggestGroup {
    AREAS,
    LANDMARKS,
    TRANSPORTATION,
    PROPERTIES,
    UNKNOWN_TYPE
}
