/*
 * Describes one hotel in a result list: identity, position, ratings, images, location text, types
 * and themes, distance from a landmark, several price strings with their descriptions, a featured
 * guest review and an availability flag. Every field is a plain property with a getter and setter
 * and no checks. Prices and distance are kept as ready-made strings, ratings as BigDecimal and
 * coordinates as Double. Every field except unavailable is an object type and starts null;
 * unavailable is a primitive boolean that starts false.
 */
package com.norbevia.common.model.search;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Hotel implements Serializable {
	/**
	 * Both identifiers are boxed and stay null until set.
	 */
	private Long hotelId;
	private Integer supplierId;
	private String hotelName;
	/**
	 * Boxed Doubles that are null when no position was supplied, so callers must check them before
	 * doing arithmetic, or unboxing throws.
	 */
	private Double lat;
	private Double lon;
	/**
	 * BigDecimal keeps fractional ratings such as 3.5 exact. Compare them with compareTo, because
	 * equals also checks scale, so 3.5 and 3.50 are not equal.
	 */
	private BigDecimal starRating;
	private BigDecimal guestReviewRating;
	private Integer numberOfGuestReviews;
	/**
	 * Boxed, so null (not set) is distinct from 0.
	 */
	private Integer roomsLeft;
	private String imageUrl;
	private String thumbnailUrl;
	private String location;
	private String accommodationType;
	/**
	 * Plain strings, unlike the ThemeFilterItem objects that FilterParams and HotelSearchResult
	 * use for themes.
	 */
	private List<String> typesThemes;
	private String distanceFromBaseLandmark;
	/**
	 * Price fields are preformatted strings, so they cannot be compared or summed numerically
	 * without parsing.
	 */
	private String lowRatePrice;
	private String lowRateText;
	private String lowRatePromoPrice;
	private String avgPrice;
	private String avgPriceDescription;
	private String promoPrice;
	private String promoPriceDescription;
	/**
	 * Null when the hotel has no featured review.
	 */
	private GuestReview featuredReview;
	private String description;
	/**
	 * Primitive, so a new Hotel counts as available (false) and this field is never null.
	 */
	private boolean unavailable;

	public Long getHotelId() {
		return hotelId;
	}

	public void setHotelId(Long hotelId) {
		this.hotelId = hotelId;
	}

	public Integer getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Integer supplierId) {
		this.supplierId = supplierId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public BigDecimal getStarRating() {
		return starRating;
	}

	public void setStarRating(BigDecimal starRating) {
		this.starRating = starRating;
	}


	public BigDecimal getGuestReviewRating() {
		return guestReviewRating;
	}

	public void setGuestReviewRating(BigDecimal guestReviewRating) {
		this.guestReviewRating = guestReviewRating;
	}

	public Integer getNumberOfGuestReviews() {
		return numberOfGuestReviews;
	}

	public void setNumberOfGuestReviews(Integer numberOfGuestReviews) {
		this.numberOfGuestReviews = numberOfGuestReviews;
	}

	public Integer getRoomsLeft() {
		return roomsLeft;
	}

	public void setRoomsLeft(Integer roomsLeft) {
		this.roomsLeft = roomsLeft;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAccommodationType() {
		return accommodationType;
	}

	public void setAccommodationType(String accommodationType) {
		this.accommodationType = accommodationType;
	}

	public List<String> getTypesThemes() {
		return typesThemes;
	}

	public void setTypesThemes(List<String> typesThemes) {
		this.typesThemes = typesThemes;
	}

	public String getDistanceFromBaseLandmark() {
		return distanceFromBaseLandmark;
	}

	public void setDistanceFromBaseLandmark(String distanceFromBaseLandmark) {
		this.distanceFromBaseLandmark = distanceFromBaseLandmark;
	}

	public String getLowRatePrice() {
		return lowRatePrice;
	}

	public void setLowRatePrice(String lowRatePrice) {
		this.lowRatePrice = lowRatePrice;
	}

	public String getLowRateText() {
		return lowRateText;
	}

	public void setLowRateText(String lowRateText) {
		this.lowRateText = lowRateText;
	}

	public String getLowRatePromoPrice() {
		return lowRatePromoPrice;
	}

	public void setLowRatePromoPrice(String lowRatePromoPrice) {
		this.lowRatePromoPrice = lowRatePromoPrice;
	}

	public String getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(String avgPrice) {
		this.avgPrice = avgPrice;
	}

	public String getAvgPriceDescription() {
		return avgPriceDescription;
	}

	public void setAvgPriceDescription(String avgPriceDescription) {
		this.avgPriceDescription = avgPriceDescription;
	}

	public String getPromoPrice() {
		return promoPrice;
	}

	public void setPromoPrice(String promoPrice) {
		this.promoPrice = promoPrice;
	}

	public String getPromoPriceDescription() {
		return promoPriceDescription;
	}

	public void setPromoPriceDescription(String promoPriceDescription) {
		this.promoPriceDescription = promoPriceDescription;
	}

	public GuestReview getFeaturedReview() {
		return featuredReview;
	}

	public void setFeaturedReview(GuestReview featuredReview) {
		this.featuredReview = featuredReview;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isUnavailable() {
		return unavailable;
	}

	public void setUnavailable(boolean unavailable) {
		this.unavailable = unavailable;
	}

}
