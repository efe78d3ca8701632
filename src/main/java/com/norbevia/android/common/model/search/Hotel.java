/*
 * Describes one hotel entry in search results: identity (id, supplier, name), ratings, images,
 * location text, prices as both display strings and PriceDetails objects, a featured GuestReview,
 * badge and urgency texts and availability flags, mostly as plain getters and setters. Two values
 * are derived rather than stored: hasPromoPrice checks three promotion strings and
 * getNumberOfGuestReviews parses the stored count string. equals needs matching id, name and
 * localized country and then compares each price summary or PriceDetails field that either side
 * has set, while hashCode uses id and name only, which keeps equal hotels hashing alike.
 */
package com.norbevia.android.common.model.search;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.logic.api.search.model.UrgencyMessage;
import com.norbevia.android.modules.common.model.price.PriceDetails;

import java.math.BigDecimal;

public class Hotel extends SearchResultItem {

    private Long hotelId;
    private Integer supplierId;
    private String hotelName;
    private BigDecimal starRating;
    private BigDecimal guestReviewRating;
    /**
     * Held as a string; getNumberOfGuestReviews exposes it as an Integer.
     */
    private String numberOfGuestReviews;
    private Integer roomsLeft;
    private String imageUrl;
    private String thumbnailUrl;
    private String location;
    /**
     * Display string; unlike avgPriceDetails it takes no part in equals or hashCode.
     */
    private String avgPrice;
    private String avgPriceDescription;

    //prices details
    private PriceDetails avgPriceDetails;
    private PriceDetails promoPriceDetails;
    private PriceDetails lowRatePriceDetails;
    private PriceDetails lowRatePromoPriceDetails;
    
    // Deals fields:
    private String promoPrice;
    private String promoPriceDescription;

    // Low rate fields:
    private String lowRatePrice;
    private String lowRateText;
    private String lowRatePromoPrice;

    /**
     * Compared in equals whenever either hotel has a non-empty value.
     */
    private String priceSummary;

    
    /**
     * Hotel.equals and hashCode ignore this review entirely.
     */
    private GuestReview featuredReview;
    private String description;
    private String distanceFromBaseLandmark;
    /**
     * Primitive, so a new Hotel starts with false here until setUnavailable is called.
     */
    private boolean unavailable;

    private String qualitativeBadgeText;
    private String locality;
    private UrgencyMessage urgencyMessage;
    
    /**
     * One of the three fields that must match for two hotels to be equal, yet it is left out of
     * hashCode.
     */
    private String localizedCountryName; 

    private String etpInterstitialPreInstallmentPayment;
    
    /**
     * Primitive, false by default, and not part of equals.
     */
    private boolean dealOfTheDay;
    
    /**
     * True if any one of promoPriceDescription, promoPrice or lowRatePromoPrice passes
     * ObjectUtils.isNotEmpty; the PriceDetails fields are not consulted, so a hotel with only
     * promoPriceDetails set reports false.
     */
    public final boolean hasPromoPrice() {
        return ObjectUtils.isNotEmpty(promoPriceDescription) || ObjectUtils.isNotEmpty(promoPrice) || ObjectUtils.isNotEmpty(lowRatePromoPrice);
    }
    
    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(final Long hotelId) {
        this.hotelId = hotelId;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(final Integer supplierId) {
        this.supplierId = supplierId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(final String hotelName) {
        this.hotelName = hotelName;
    }

    public BigDecimal getStarRating() {
        return starRating;
    }

    public void setStarRating(final BigDecimal starRating) {
        this.starRating = starRating;
    }

    public BigDecimal getGuestReviewRating() {
        return guestReviewRating;
    }

    public void setGuestReviewRating(final BigDecimal guestReviewRating) {
        this.guestReviewRating = guestReviewRating;
    }

    /**
     * Converts the stored string on each call: when ObjectUtils.isNotEmpty rejects it the result
     * is 0, so an unset count reads as no reviews; '42' gives 42, and text that is not a base-10
     * int makes Integer.parseInt throw NumberFormatException.
     */
    public Integer getNumberOfGuestReviews() {
    	Integer numberOfGuestReviewsInt = 0;
        
        if (ObjectUtils.isNotEmpty(numberOfGuestReviews)) {
        		numberOfGuestReviewsInt = Integer.parseInt(numberOfGuestReviews); 
        }
        return numberOfGuestReviewsInt;
    }

    /**
     * Takes the raw string while the getter returns Integer, so the value is parsed only when
     * read, not here.
     */
    public void setNumberOfGuestReviews(final String numberOfGuestReviews) {
        this.numberOfGuestReviews = numberOfGuestReviews;
    }

    public Integer getRoomsLeft() {
        return roomsLeft;
    }

    public void setRoomsLeft(final Integer roomsLeft) {
        this.roomsLeft = roomsLeft;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(final String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public String getDistanceFromBaseLandmark() {
        return distanceFromBaseLandmark;
    }

    public void setDistanceFromBaseLandmark(final String distanceFromBaseLandmark) {
        this.distanceFromBaseLandmark = distanceFromBaseLandmark;
    }

    public String getLowRatePrice() {
        return lowRatePrice;
    }

    public void setLowRatePrice(final String lowRatePrice) {
        this.lowRatePrice = lowRatePrice;
    }

    public String getLowRateText() {
        return lowRateText;
    }

    public void setLowRateText(final String lowRateText) {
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

    public void setFeaturedReview(final GuestReview featuredReview) {
        this.featuredReview = featuredReview;
    }
    
    public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

    public final boolean isUnavailable() {
        return unavailable;
    }

    public void setUnavailable(final boolean unavailable) {
        this.unavailable = unavailable;
    }
    
    public String getQualitativeBadgeText() {
        return qualitativeBadgeText;
    }

    public void setQualitativeBadgeText(String qualitativeBadgeText) {
        this.qualitativeBadgeText = qualitativeBadgeText;
    }

    public UrgencyMessage getUrgencyMessage() {
        return urgencyMessage;
    }

    public void setUrgencyMessage(UrgencyMessage urgencyMessage) {
        this.urgencyMessage = urgencyMessage;
    }
    
    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    
    
    public String getPriceSummary() {
        return priceSummary;
    }

    public void setPriceSummary(String priceSummary) {
        this.priceSummary = priceSummary;
    }

    public PriceDetails getAvgPriceDetails() {
        return avgPriceDetails;
    }

    public void setAvgPriceDetails(PriceDetails avgPriceDetails) {
        this.avgPriceDetails = avgPriceDetails;
    }

    public PriceDetails getPromoPriceDetails() {
        return promoPriceDetails;
    }

    public void setPromoPriceDetails(PriceDetails promoPriceDetails) {
        this.promoPriceDetails = promoPriceDetails;
    }

    public PriceDetails getLowRatePriceDetails() {
        return lowRatePriceDetails;
    }

    public void setLowRatePriceDetails(PriceDetails lowRatePriceDetails) {
        this.lowRatePriceDetails = lowRatePriceDetails;
    }

    public PriceDetails getLowRatePromoPriceDetails() {
        return lowRatePromoPriceDetails;
    }

    public void setLowRatePromoPriceDetails(PriceDetails lowRatePromoPriceDetails) {
        this.lowRatePromoPriceDetails = lowRatePromoPriceDetails;
    }

    public String getLocalizedCountryName() {
        return localizedCountryName;
    }

    public void setLocalizedCountryName(String localizedCountryName) {
        this.localizedCountryName = localizedCountryName;
    }

    /**
     * @return the etpInterstitialPreInstallmentPayment
     */
    public String getEtpInterstitialPreInstallmentPayment() {
        return etpInterstitialPreInstallmentPayment;
    }

    /**
     * @param etpInterstitialPreInstallmentPayment the etpInterstitialPreInstallmentPayment to set
     */
    public void setEtpInterstitialPreInstallmentPayment(String etpInterstitialPreInstallmentPayment) {
        this.etpInterstitialPreInstallmentPayment = etpInterstitialPreInstallmentPayment;
    }


    public final boolean isDealOfTheDay() {
        return dealOfTheDay;
    }

    public void setDealOfTheDay(final boolean dealOfTheDay) {
        this.dealOfTheDay = dealOfTheDay;
    }

    /**
     * Uses hotelId and hotelName only; equals also requires both to match, so any two equal hotels
     * share a hash even though equals reads more fields.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((hotelId == null) ? 0 : hotelId.hashCode());
        result = prime * result + ((hotelName == null) ? 0 : hotelName.hashCode());
        return result;
    }

    /**
     * Prints only id and name, so two hotels that print alike may still be unequal through country
     * or price fields.
     */
    @Override
    public final String toString() {
        return "Hotel [hotelId=" + hotelId + ", hotelName=" + hotelName
                + "]";
    }
    
    /**
     * A null hotelId, hotelName or localizedCountryName matches only null. Id, name and country
     * must all match before any price field is considered.
     */
    @Override
    public final boolean equals(final Object obj) {
        // Starts false and only turns true after the identity check, so null, non-Hotel objects
        // and hotels with a different id, name or country fall through to false.
        boolean isEqual = false;
        
        // The null test is already implied by instanceof, which is false for null.
        if ((obj != null) && (obj instanceof Hotel)) {
            final Hotel otherHotel = (Hotel) obj;
            
            if (same(this.hotelId, otherHotel.hotelId) && same(this.hotelName, otherHotel.hotelName) && same(this.localizedCountryName, otherHotel.localizedCountryName)) {
                isEqual = true;
                
                // Each price field below is compared when it is set on either hotel. When it is
                // unset on both, it is ignored.
                if (ObjectUtils.isNotEmpty(this.priceSummary) || ObjectUtils.isNotEmpty(otherHotel.priceSummary)) {
                    // &= lets each failed comparison clear isEqual without returning early; for
                    // example, same id, name and country with avgPriceDetails set on one hotel
                    // only ends false, while avgPriceDetails null on both has no effect.
                    isEqual &= same(this.priceSummary, otherHotel.priceSummary);
                }
                
                // PriceDetails comparisons call PriceDetails.equals through same; the string price
                // fields such as avgPrice, promoPrice and lowRatePrice take no part in equality.
                if (this.avgPriceDetails != null || otherHotel.avgPriceDetails != null) {
                    isEqual &= same(this.avgPriceDetails, otherHotel.avgPriceDetails);
                }
                
                if (this.promoPriceDetails != null || otherHotel.promoPriceDetails != null) {
                    isEqual &= same(this.promoPriceDetails, otherHotel.promoPriceDetails);
                }
                
                if (this.lowRatePriceDetails != null || otherHotel.lowRatePriceDetails != null) {
                    isEqual &= same(this.lowRatePriceDetails, otherHotel.lowRatePriceDetails);
                }
                
                if (this.lowRatePromoPriceDetails != null || otherHotel.lowRatePromoPriceDetails != null) {
                    isEqual &= same(this.lowRatePromoPriceDetails, otherHotel.lowRatePromoPriceDetails);
                }
            }
        }
        
        return isEqual;
    }

    /**
     * Null-safe equality used by equals: two nulls match, a null never matches a non-null,
     * otherwise a's equals decides.
     */
    private static boolean same(final Object a, final Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }
}
