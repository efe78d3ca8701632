/*
 * Holds one hotel entry of a search result: identity, ratings, images, address parts, several
 * price texts each paired with a PriceDetails, a featured review, an urgency message and two
 * flags. Values are filled through setters and returned unchanged by getters, except
 * getNumberOfGuestReviews, which converts stored text into a number on each call. hasPromoPrice
 * derives a flag from the promo texts alone. equals hands off to isSameHotel, which checks id,
 * name and country through isSameValue and then price parts through isSamePriceDetails, while
 * hashCode and toString read only id and name.
 */
package com.norbevia.android.modules.search.model;

import com.norbevia.android.modules.common.model.price.PriceDetails;
import com.norbevia.android.common.util.ObjectUtils;

import java.math.BigDecimal;

/**
 * Hotel entry in a search result. Two hotels are equal when id, name, localized country name and
 * every price part set on both instances match. hashCode uses only id and name, which equals also
 * checks, so equal hotels always hash alike.
 */
public class Hotel extends SearchResultItem {

    /**
     * Compared in equals by value and mixed into hashCode; null is allowed and hashes as 0.
     */
    private Long hotelId;

    private Integer supplierId;

    /**
     * Second of the two fields hashCode reads; null contributes 0, and equals treats two null
     * names as matching.
     */
    private String hotelName;
    private String qualitativeBadgeText;

    private BigDecimal starRating;

    private BigDecimal guestReviewRating;
    /**
     * Kept as text; getNumberOfGuestReviews parses it on each call, so a setter taking a
     * non-numeric string only fails later, at read time.
     */
    private String numberOfGuestReviews;

    private Integer roomsLeft;

    private String imageUrl;
    private String thumbnailUrl;

    private String location;
    private String distanceFromBaseLandmark;

    /**
     * The price texts here and below are not compared in equals; only priceSummary and the four
     * PriceDetails objects are, so two hotels differing only in a string such as lowRatePrice
     * still compare equal.
     */
    private String lowRateText;
    private String lowRatePrice;
    private PriceDetails lowRatePriceDetails;
    private String lowRatePromoPrice;
    private PriceDetails lowRatePromoPriceDetails;

    private String avgPriceDescription;
    private String avgPrice;
    private PriceDetails avgPriceDetails;

    /**
     * promoPrice, promoPriceDescription and lowRatePromoPrice feed hasPromoPrice; promoPriceId and
     * promoPriceDetails do not.
     */
    private String promoPrice;
    private String promoPriceDescription;
    private PriceDetails promoPriceDetails;
    private String promoPriceId;

    private GuestReview featuredReview;

    private String description;
    private UrgencyMessage urgencyMessage;

    /**
     * Third identity field checked in equals but not in hashCode, so hotels sharing id and name
     * but not country land in the same hash bucket without being equal.
     */
    private String localizedCountryName;

    private String address1;

    private String address2;

    private String locality;

    private String postalCode;

    private String priceSummary;

    private String etpInterstitialPreInstallmentPayment;

    /**
     * Both flags default to false when never set, and neither takes part in equals or hashCode.
     */
    private boolean dealOfTheDay;

    private boolean unavailable;

    /**
     * True as soon as any of the three promo texts passes ObjectUtils.isNotEmpty; the promo
     * PriceDetails objects are not consulted, so a hotel holding only promoPriceDetails reports
     * false.
     */
    public boolean hasPromoPrice() {
        return ObjectUtils.isNotEmpty(promoPriceDescription) || ObjectUtils.isNotEmpty(promoPrice)
                || ObjectUtils.isNotEmpty(lowRatePromoPrice);
    }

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

    /**
     * Parses the stored text on every call with Integer.parseInt: "57" gives 57, while text that
     * is not a plain integer, such as "57 reviews" or "1,204", throws NumberFormatException out of
     * the getter. Text that fails ObjectUtils.isNotEmpty yields 0, so no reviews and no data look
     * the same to callers.
     */
    public Integer getNumberOfGuestReviews() {
        if (ObjectUtils.isNotEmpty(numberOfGuestReviews)) {
            return Integer.parseInt(numberOfGuestReviews);
        }

        return 0;
    }

    public void setNumberOfGuestReviews(String numberOfGuestReviews) {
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

    public String getPromoPriceId() {
        return promoPriceId;
    }

    public void setPromoPriceId(String promoPriceId) {
        this.promoPriceId = promoPriceId;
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

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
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

    public String getEtpInterstitialPreInstallmentPayment() {
        return etpInterstitialPreInstallmentPayment;
    }

    public void setEtpInterstitialPreInstallmentPayment(String etpInterstitialPreInstallmentPayment) {
        this.etpInterstitialPreInstallmentPayment = etpInterstitialPreInstallmentPayment;
    }

    public boolean isDealOfTheDay() {
        return dealOfTheDay;
    }

    public void setDealOfTheDay(boolean dealOfTheDay) {
        this.dealOfTheDay = dealOfTheDay;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier mix of id and name, with null counting as 0. Worked example: id 5
        // and no name gives 31 * 1 + 5 = 36, then 36 * 31 + 0 = 1116; both null gives 961.
        // Long.hashCode of 5 is 5 because it folds the high 32 bits into the low ones. Any field
        // added here must also be checked in equals, or equal hotels could hash apart.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((hotelId == null) ? 0 : hotelId.hashCode());
        result = prime * result + ((hotelName == null) ? 0 : hotelName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints only id and name, e.g. Hotel [hotelId=5, hotelName=null] for an id of 5 and no
        // name; prices and country are left out.
        return "Hotel [hotelId=" + hotelId + ", hotelName=" + hotelName + "]";
    }

    @Override
    public boolean equals(Object obj) {
        // Any Hotel subclass instance also passes the instanceof test, and fields inherited from
        // SearchResultItem are never compared.
        if (obj == null || !(obj instanceof Hotel)) {
            return false;
        }

        return isSameHotel((Hotel) obj);
    }

    private boolean isSameHotel(Hotel hotel) {
        // The id is compared by long value, so two distinct Long objects holding the same number
        // match. Name and country use String.equals. A null field matches only null.
        return isSameValue(hotelId, hotel.hotelId) && isSameValue(hotelName, hotel.hotelName)
                && isSameValue(localizedCountryName, hotel.localizedCountryName) && isSamePriceDetails(hotel);
    }

    private static boolean isSameValue(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Only price parts present on both hotels are checked. A part that is null or empty on either
     * side is not compared. Every checked part must match, because the flag is
     * ANDed.
     */
    private boolean isSamePriceDetails(Hotel hotel) {
        // Starts true so that two hotels with no comparable price parts are equal on price; each
        // &= below can only lower it, and every later check still runs after a mismatch.
        boolean samePriceDetails = true;
        // The summary is compared only when it is non-empty on both sides.
        if (ObjectUtils.isNotEmpty(priceSummary) && ObjectUtils.isNotEmpty(hotel.priceSummary)) {
            // Example: summaries "120" and "135" make the flag false even if every PriceDetails
            // matches, while "120" against an empty summary leaves it unchanged.
            samePriceDetails &= priceSummary.equals(hotel.priceSummary);
        }

        // PriceDetails.equals decides each pair. Example: this hotel with avgPriceDetails set and
        // the other with none still compares equal if id, name, country and the remaining parts
        // agree.
        if (avgPriceDetails != null && hotel.avgPriceDetails != null) {
            samePriceDetails &= avgPriceDetails.equals(hotel.avgPriceDetails);
        }
        if (promoPriceDetails != null && hotel.promoPriceDetails != null) {
            samePriceDetails &= promoPriceDetails.equals(hotel.promoPriceDetails);
        }
        if (lowRatePriceDetails != null && hotel.lowRatePriceDetails != null) {
            samePriceDetails &= lowRatePriceDetails.equals(hotel.lowRatePriceDetails);
        }
        if (lowRatePromoPriceDetails != null && hotel.lowRatePromoPriceDetails != null) {
            samePriceDetails &= lowRatePromoPriceDetails.equals(hotel.lowRatePromoPriceDetails);
        }
        return samePriceDetails;
    }

}
