/*
 * Holds a single public, mutable geolocation field for a lookup by coordinates.
 */
package com.norbevia.android.logic.modules.weather.model.locations;

import com.norbevia.common.model.common.geolocation.Geolocation;

public class LocationsByGpsRequest$Builder {
    public Geolocation geolocation;

}
