/*
 * Gathers the values a hotel search request sends: destination, dates, filters, sort order, a view
 * type, map corners, and several short-named fields. setMap is the only way to set the corners,
 * and it switches vt to MAP at the same time; getMapBounds then flattens the corners into one
 * string. vt starts as LIST, nr as 1 and mmh as 50.
 */
package com.norbevia.common.model.search;

import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.android.common.model.search.DestinationParams;

import java.io.Serializable;
import java.util.List;

public class HotelSearchRequestParams implements Serializable {

	/**
	 * The allowed values of vt; setVt stores any string as-is, so only these two are produced by
	 * this class.
	 */
	public static final String VIEW_TYPE_LIST = "LIST";
	public static final String VIEW_TYPE_MAP = "MAP";
	public static final int DEFAULT_MAP_MAX_HOTELS = 50;

	private DestinationParams destinationParams;
	private DateParams dateParams;
	private Integer nr = 1;
	private List<HotelSearchRoomsParam> r;
	private Integer pn;
	private String sortOrder;
	private String vt = VIEW_TYPE_LIST;
	private FilterParams filters;
	private Geolocation mapSouthWest;
	private Geolocation mapNorthEast;
	/**
	 * Starts at DEFAULT_MAP_MAX_HOTELS, which is 50.
	 */
	private Integer mmh = DEFAULT_MAP_MAX_HOTELS;
	private Long hid;
	private Boolean fromHotelDetails;

	/**
	 * Storing bounds also marks the request as a map view. A later setVt can still change vt
	 * without clearing the corners.
	 */
	public void setMap(Geolocation mapSouthWest, Geolocation mapNorthEast) {
		this.vt = VIEW_TYPE_MAP;
		this.mapSouthWest = mapSouthWest;
		this.mapNorthEast = mapNorthEast;
	}

	/**
	 * Joins south-west lat, south-west lng, north-east lat and north-east lng, in that order,
	 * separated by commas, with each value turned into text by string concatenation. Throws
	 * NullPointerException if setMap was never called, because both corners start null.
	 */
	public String getMapBounds() {
		return mapSouthWest.getLat() + "," + mapSouthWest.getLng() + "," + mapNorthEast.getLat() + "," + mapNorthEast.getLng();
	}

	public DestinationParams getDestinationParams() {
		return destinationParams;
	}

	public void setDestinationParams(DestinationParams destinationParams) {
		this.destinationParams = destinationParams;
	}

	public DateParams getDateParams() {
		return dateParams;
	}

	public void setDateParams(DateParams dateParams) {
		this.dateParams = dateParams;
	}

	public Integer getNr() {
		return nr;
	}

	public void setNr(Integer nr) {
		this.nr = nr;
	}

	public List<HotelSearchRoomsParam> getR() {
		return r;
	}

	public void setR(List<HotelSearchRoomsParam> r) {
		this.r = r;
	}

	public Integer getPn() {
		return pn;
	}

	public void setPn(Integer pn) {
		this.pn = pn;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getVt() {
		return vt;
	}

	public void setVt(String vt) {
		this.vt = vt;
	}

	public FilterParams getFilters() {
		return filters;
	}

	public void setFilters(FilterParams filters) {
		this.filters = filters;
	}

	public Geolocation getMapSouthWest() {
		return mapSouthWest;
	}

	public Geolocation getMapNorthEast() {
		return mapNorthEast;
	}

	public Integer getMmh() {
		return mmh;
	}

	public void setMmh(Integer mmh) {
		this.mmh = mmh;
	}

	public Long getHid() {
		return hid;
	}

	public void setHid(Long hid) {
		this.hid = hid;
	}

	public Boolean getFromHotelDetails() {
		return fromHotelDetails;
	}

	public void setFromHotelDetails(Boolean fromHotelDetails) {
		this.fromHotelDetails = fromHotelDetails;
	}

}
