/*
 * Fixed set of five hotel detail tabs, each pairing a string tag with a drawable resource id.
 * fromTag maps a tag back to its constant.
 */
package com.norbevia.android.modules.hotel.tabs.model;

import com.norbevia.android.R;

public enum HotelDetailsTab {
    
    DETAILS("details", R.drawable.hotel_tab_details),
    ROOMS("rooms", R.drawable.hotel_tab_rooms),
    RATINGS("ratings", R.drawable.hotel_tab_ratings),
    PHOTOS("photos", R.drawable.hotel_tab_photos),
    MAP("map", R.drawable.hotel_tab_map);
    
    private final String tag;
    private final int drawableId;
    
    private HotelDetailsTab(String tag, int drawableId) {
    	this.tag = tag;
    	this.drawableId = drawableId;
    }
    
    public String getTag() {
        return tag;
    }

	public int getDrawableId() {
		return drawableId;
	}
    
	/**
	 * Linear scan comparing the given tag with each constant's tag using equals, so the match is
	 * case-sensitive. For example, "map" gives MAP, while "Map", an unknown tag or null gives
	 * null.
	 */
	public static HotelDetailsTab fromTag(String tag) {
		HotelDetailsTab tabFromTag = null;
		
		for (HotelDetailsTab tab : HotelDetailsTab.values()) {
			if (tab.getTag().equals(tag)) {
				tabFromTag = tab;
				break;
			}
		}
		
		return tabFromTag;
	}
}
