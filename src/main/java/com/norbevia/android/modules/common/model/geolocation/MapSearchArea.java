/*
 * Gives each map search section a fixed integer code: 0 for the center and 1 for neighbourhoods.
 */
package com.norbevia.android.modules.common.model.geolocation;

public enum MapSearchArea {
    SECTION_CENTER(0),
    SECTION_NEIGHBOURHOODS(1);
    
    private final int area;
    
    MapSearchArea(int area) {
        this.area = area;
    }

    public int getArea() {
        return area;
    }
    
    
}
