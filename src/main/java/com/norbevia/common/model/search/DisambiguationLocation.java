/*
 * Pairs a display name with a resolved location string for one candidate place;
 * HotelSearchResponse keeps a list of these and checks entries by index.
 */
package com.norbevia.common.model.search;

import java.io.Serializable;

public class DisambiguationLocation implements Serializable {
	
	private String name;
	private String resolvedLocation;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getResolvedLocation() {
		return resolvedLocation;
	}
	
	public void setResolvedLocation(String resolvedLocation) {
		this.resolvedLocation = resolvedLocation;
	}
}
