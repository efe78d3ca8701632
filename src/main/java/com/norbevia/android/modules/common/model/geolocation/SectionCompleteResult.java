/*
 * The possible outcomes when loading a search section finishes.
 */
package com.norbevia.android.modules.common.model.geolocation;

public enum SectionCompleteResult {
    Hotels,
    Neighbourhoods,
    NoResults,
    Error;
}
