/*
 * Holds the data for one hotel entry of a search result as a mutable bean that extends
 * SearchResultItem. An instance is filled either by the positional constructor, which takes every
 * field except isAlternative, or by the no-argument constructor followed by setters, and is read
 * back through getters. Beyond plain storage, getNumberOfGuestReviews turns stored review-count
 * text into an int. setSavedTime, setLastView and setSavedState keep savedState in step with the
 * shortlist dates, so the order of those setter calls decides the resulting state. equals,
 * hashCode and toString all cover the same fields: every field except isAlternative.
 */
package com.norbevia.android.logic.api.search.model;

import com.norbevia.android.logic.api.search.service.model.HotelBadge;
import com.norbevia.android.logic.api.search.service.model.Sponsored;
import com.norbevia.android.logic.reporting.onestream.Algorithm;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Container class to hold the data for one hotel of a search result.
 */
public final class Hotel extends SearchResultItem {

    /**
     * Shortlist status of the hotel. setSavedTime and setLastView move the state between NONE,
     * VIEWED and SAVED as dates are set or cleared. SAVED_AND_VIEWED is reached only through
     * setSavedState or the constructor argument.
     */
    public enum ShortlistSavedState {
        NONE, VIEWED, SAVED, SAVED_AND_VIEWED
    }

    /**
     * Boxed, so it may be null. equals compares it with Long.equals alongside every other field,
     * so two hotels with the same id but any other differing field are still unequal.
     */
    private Long hotelId;
    private Integer supplierId;
    private String hotelName;
    private BigDecimal starRating;
    private BigDecimal guestReviewRating;
    private BigDecimal guestReviewRatingScale;
    /**
     * Kept as the raw text received, and getNumberOfGuestReviews parses it on each call. equals
     * and hashCode use the text itself, so "042" and "42" make two hotels unequal even though both
     * read back as 42.
     */
    private String numberOfGuestReviews;
    private Integer roomsLeft;
    private String imageUrl;
    private String thumbnailUrl;
    private Long imageId;
    private Algorithm imageTrackingDetails;
    private String location;
    private String distanceFromHotelText;
    private String lowRatePrice;
    private String lowRateText;
    private String lowRatePromoPrice;
    private String avgPrice;
    private String avgPriceDescription;
    private String promoPrice;
    private String promoPriceDescription;
    private String promoPriceId;
    private String description;
    private boolean isUnavailable;
    private boolean isPinned;
    private String qualitativeBadgeText;
    private UrgencyMessage urgencyMessage;
    private String popularityMessage;
    private String locality;
    private String priceSummary; // caution: can be null
    private PriceDetails avgPriceDetails; // caution: can be null
    private PriceDetails promoPriceDetails; // caution: can be null
    private PriceDetails lowRatePriceDetails; // caution: can be null
    private PriceDetails lowRatePromoPriceDetails; // caution: can be null
    private Double priceValue; // caution: can be null
    private String address1;
    private String address2;
    private String postalCode;
    private String localizedCountryName;
    private boolean isObfuscate;
    private String obfuscationMessage;
    private String etpInterstitialPreInstallmentPayment;
    private boolean isDealOfTheDay;

    // date when the shortlisted hotel was saved
    private Date savedTime;

    // date when the hotel was last viewed
    private Date lastView;

    /**
     * Starts at NONE, but every constructor path assigns it from the constructor argument, so
     * after construction it holds whatever the caller passed. hashCode dereferences it without a
     * null check, so it must be non-null whenever hashCode runs.
     */
    private ShortlistSavedState savedState = ShortlistSavedState.NONE;
    private Sponsored sponsored;
    private String distanceFromHotelLabel;
    private boolean isFreeCancellation;
    private HotelBadge hotelBadge;
    private String products;
    private String coupon;
    private boolean isNoCCEnabled;
    private String legalInfoForStrikethroughPrices;
    private boolean isShowLegalInfoForStrikethroughPrices;
    private String totalPricePerStay;
    private String fullyBundledPricePerStay;
    private String pimmsAttributes;
    private String vrBadge;
    /**
     * The list reference is stored and returned as given, not copied. Changes made to the list by
     * any holder therefore change this hotel's equals and hashCode results.
     */
    private List<AlternativeRoom> alternativeRooms;
    private String roomCount;
    private String hostType;
    /**
     * Whether the search offered this hotel in place of the one asked for (null: not told).
     */
    private Boolean isAlternative;
    private boolean isVrboProperty;

    /**
     * Arguments are matched by position only. Many neighbours share a type (String, BigDecimal,
     * PriceDetails, boolean), so swapping two of them still compiles and silently stores values in
     * the wrong fields. isAlternative has no parameter and stays null until setIsAlternative is
     * called.
     */
    @SuppressWarnings({"PMD.ExcessiveParameterList", "PMD.ExcessiveMethodLength"})
    public Hotel(Long hotelId, Integer supplierId, String hotelName, BigDecimal starRating, BigDecimal guestReviewRating,
                 BigDecimal guestReviewRatingScale, String numberOfGuestReviews, Integer roomsLeft, String imageUrl,
                 String thumbnailUrl, Long imageId, Algorithm imageTrackingDetails, String location, String distanceFromHotelText,
                 String lowRatePrice, String lowRateText, String lowRatePromoPrice, String avgPrice, String avgPriceDescription,
                 String promoPrice, String promoPriceDescription, String promoPriceId, String description, boolean isUnavailable,
                 boolean isPinned, String qualitativeBadgeText, UrgencyMessage urgencyMessage, String popularityMessage,
                 String locality, String priceSummary, PriceDetails avgPriceDetails, PriceDetails promoPriceDetails,
                 PriceDetails lowRatePriceDetails, PriceDetails lowRatePromoPriceDetails, Double priceValue, String address1,
                 String address2, String postalCode, String localizedCountryName, boolean isObfuscate, String obfuscationMessage,
                 String etpInterstitialPreInstallmentPayment, boolean isDealOfTheDay, Date savedTime, Date lastView, ShortlistSavedState savedState,
                 Sponsored sponsored, String distanceFromHotelLabel, boolean isFreeCancellation, HotelBadge hotelBadge, String products,
                 String coupon, final boolean isNoCCEnabled, final String legalInfoForStrikethroughPrices,
                 final boolean isShowLegalInfoForStrikethroughPrices, final String totalPricePerStay, final String fullyBundledPricePerStay,
                 final String pimmsAttributes, final String vrBadge, final List<AlternativeRoom> alternativeRooms,
                 final String roomCount, final String hostType, final boolean isVrboProperty) {

        // Each parameter is stored as given, with no validation, trimming or defensive copy, so
        // nulls and mutable objects such as Date and List pass straight through.
        this.hotelId = hotelId;
        this.supplierId = supplierId;
        this.hotelName = hotelName;
        this.starRating = starRating;
        this.guestReviewRating = guestReviewRating;
        this.guestReviewRatingScale = guestReviewRatingScale;
        this.numberOfGuestReviews = numberOfGuestReviews;
        this.roomsLeft = roomsLeft;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.imageId = imageId;
        this.imageTrackingDetails = imageTrackingDetails;
        this.location = location;
        this.distanceFromHotelText = distanceFromHotelText;
        this.lowRatePrice = lowRatePrice;
        this.lowRateText = lowRateText;
        this.lowRatePromoPrice = lowRatePromoPrice;
        this.avgPrice = avgPrice;
        this.avgPriceDescription = avgPriceDescription;
        this.promoPrice = promoPrice;
        this.promoPriceDescription = promoPriceDescription;
        this.promoPriceId = promoPriceId;
        this.description = description;
        this.isUnavailable = isUnavailable;
        this.isPinned = isPinned;
        this.qualitativeBadgeText = qualitativeBadgeText;
        this.urgencyMessage = urgencyMessage;
        this.popularityMessage = popularityMessage;
        this.locality = locality;
        this.priceSummary = priceSummary;
        this.avgPriceDetails = avgPriceDetails;
        this.promoPriceDetails = promoPriceDetails;
        this.lowRatePriceDetails = lowRatePriceDetails;
        this.lowRatePromoPriceDetails = lowRatePromoPriceDetails;
        this.priceValue = priceValue;
        this.address1 = address1;
        this.address2 = address2;
        this.postalCode = postalCode;
        this.localizedCountryName = localizedCountryName;
        this.isObfuscate = isObfuscate;
        this.obfuscationMessage = obfuscationMessage;
        this.etpInterstitialPreInstallmentPayment = etpInterstitialPreInstallmentPayment;
        this.isDealOfTheDay = isDealOfTheDay;
        this.savedTime = savedTime;
        this.lastView = lastView;
        // Assigned directly, bypassing both the null-to-NONE mapping in setSavedState and the
        // date-driven rules in setSavedTime and setLastView. A non-null savedTime can therefore
        // arrive together with NONE, and callers must pass a non-null value because hashCode
        // dereferences this field.
        this.savedState = savedState;
        this.sponsored = sponsored;
        this.distanceFromHotelLabel = distanceFromHotelLabel;
        this.isFreeCancellation = isFreeCancellation;
        this.hotelBadge = hotelBadge;
        this.products = products;
        this.coupon = coupon;
        this.isNoCCEnabled = isNoCCEnabled;
        this.legalInfoForStrikethroughPrices = legalInfoForStrikethroughPrices;
        this.isShowLegalInfoForStrikethroughPrices = isShowLegalInfoForStrikethroughPrices;
        this.totalPricePerStay = totalPricePerStay;
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
        this.pimmsAttributes = pimmsAttributes;
        this.vrBadge = vrBadge;
        this.alternativeRooms = alternativeRooms;
        this.roomCount = roomCount;
        this.hostType = hostType;
        this.isVrboProperty = isVrboProperty;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long mHotelId) {
        this.hotelId = mHotelId;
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

    public void setHotelName(String mHotelName) {
        this.hotelName = mHotelName;
    }

    public BigDecimal getStarRating() {
        return starRating;
    }

    public void setStarRating(BigDecimal mStarRating) {
        this.starRating = mStarRating;
    }

    public BigDecimal getGuestReviewRating() {
        return guestReviewRating;
    }

    public void setGuestReviewRating(BigDecimal guestReviewRating) {
        this.guestReviewRating = guestReviewRating;
    }
    
    /**
     * Stored independently of guestReviewRating; neither setter relates the two values, so nothing
     * here keeps the rating inside the scale.
     */
    public BigDecimal getGuestReviewRatingScale() {
        return guestReviewRatingScale;
    }
    
    public void setGuestReviewRatingScale(BigDecimal guestReviewRatingScale) {
        this.guestReviewRatingScale = guestReviewRatingScale;
    }

    /**
     * Returns the number of guest reviews as integer, return 0 if nothing appropriate is set.
     */
    public int getNumberOfGuestReviews() {
        // Starts at 0 so that a null, empty or whitespace-only value reads as zero reviews rather
        // than reaching the parser.
        int result = 0;
        
        // Only non-blank text reaches parsing. For example, null, "" and "  " all return 0, while
        // "42" returns 42.
        if (!isNullOrBlank(numberOfGuestReviews)) {
            // Integer.parseInt neither trims nor accepts separators or decimals. Text such as "
            // 42", "1,234", "4.5" or a value beyond Integer.MAX_VALUE therefore throws
            // NumberFormatException to the caller instead of yielding 0.
            result = Integer.parseInt(numberOfGuestReviews);
        }

        return result;
    }

    // true when the value is null or consists only of whitespace
    private static boolean isNullOrBlank(String value) {
        // null counts as blank, which keeps getNumberOfGuestReviews from handing null to parseInt.
        if (value == null) {
            return true;
        }
        // An empty string never enters the loop and so returns true.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        // Reached only when every character passed one of the two tests.
        return true;
    }

    /**
     * Takes the text form, unlike the getter, which returns an int. The text is not checked here,
     * so a value that parseInt rejects only fails later, when getNumberOfGuestReviews is called.
     */
    public void setNumberOfGuestReviews(String numberOfGuestReviews) {
        this.numberOfGuestReviews = numberOfGuestReviews;
    }

    /**
     * Boxed and may be null; unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getRoomsLeft() {
        return roomsLeft;
    }

    public void setRoomsLeft(Integer mRoomsLeft) {
        this.roomsLeft = mRoomsLeft;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.imageUrl = mImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String mThumbnailUrl) {
        this.thumbnailUrl = mThumbnailUrl;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public Algorithm getImageTrackingDetails() {
        return imageTrackingDetails;
    }

    public void setImageTrackingDetails(Algorithm imageTrackingDetails) {
        this.imageTrackingDetails = imageTrackingDetails;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String mLocation) {
        this.location = mLocation;
    }

    public String getDistanceFromHotelText() {
        return distanceFromHotelText;
    }

    public void setDistanceFromHotelText(String distanceFromCityLabel) {
        this.distanceFromHotelText = distanceFromCityLabel;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String mDescription) {
        this.description = mDescription;
    }

    public boolean isUnavailable() {
        return isUnavailable;
    }

    public void setUnavailable(boolean mIsUnavailable) {
        this.isUnavailable = mIsUnavailable;
    }
    
    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean mIsPinned) {
        this.isPinned = mIsPinned;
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

    public void setUrgencyMessage(final UrgencyMessage urgencyMessage) {
        this.urgencyMessage = urgencyMessage;
    }

    public String getPopularityMessage() {
        return popularityMessage;
    }

    public void setPopularityMessage(final String popularityMessage) {
        this.popularityMessage = popularityMessage;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(final String locality) {
        this.locality = locality;
    }

    public String getPriceSummary() {
        return priceSummary;
    }

    public void setPriceSummary(final String priceSummary) {
        this.priceSummary = priceSummary;
    }

    /**
     * @return average price details of hotel, can be null
     */
    public PriceDetails getAvgPriceDetails() {
        return avgPriceDetails;
    }

    public void setAvgPriceDetails(PriceDetails avgPriceDetails) {
        this.avgPriceDetails = avgPriceDetails;
    }

    /**
     * @return promo price of hotel, can be null
     */
    public PriceDetails getPromoPriceDetails() {
        return promoPriceDetails;
    }

    public void setPromoPriceDetails(PriceDetails promoPriceDetails) {
        this.promoPriceDetails = promoPriceDetails;
    }

    /**
     * @return low rate price of hotel, can be null
     */
    public PriceDetails getLowRatePriceDetails() {
        return lowRatePriceDetails;
    }

    public void setLowRatePriceDetails(PriceDetails lowRatePriceDetails) {
        this.lowRatePriceDetails = lowRatePriceDetails;
    }

    /**
     * @return promo price for low rate of hotel, can be null
     */
    public PriceDetails getLowRatePromoPriceDetails() {
        return lowRatePromoPriceDetails;
    }

    public void setLowRatePromoPriceDetails(PriceDetails lowRatePromoPriceDetails) {
        this.lowRatePromoPriceDetails = lowRatePromoPriceDetails;
    }

    /**
     * Boxed Double that may be null. equals compares it with Double.equals, under which NaN equals
     * NaN but 0.0 and -0.0 differ.
     */
    public Double getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(Double priceValue) {
        this.priceValue = priceValue;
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

    public String getLocalizedCountryName() {
        return localizedCountryName;
    }

    public void setLocalizedCountryName(String localizedCountryName) {
        this.localizedCountryName = localizedCountryName;
    }

    public boolean isObfuscate() {
        return isObfuscate;
    }

    public void setObfuscate(boolean isObfuscate) {
        this.isObfuscate = isObfuscate;
    }

    public String getObfuscationMessage() {
        return obfuscationMessage;
    }

    public void setObfuscationMessage(final String obfuscationMessage) {
        this.obfuscationMessage = obfuscationMessage;
    }

    public String getEtpInterstitialPreInstallmentPayment() {
        return etpInterstitialPreInstallmentPayment;
    }

    public void setEtpInterstitialPreInstallmentPayment(final String etpInterstitialPreInstallmentPayment) {
        this.etpInterstitialPreInstallmentPayment = etpInterstitialPreInstallmentPayment;
    }

    public boolean isDealOfTheDay() {
        return isDealOfTheDay;
    }

    public void setDealOfTheDay(boolean dealOfTheDay) {
        this.isDealOfTheDay = dealOfTheDay;
    }

    /**
     * Returns the stored Date itself. Changing it with setTime alters this hotel's equals and
     * hashCode without going through setSavedTime, so savedState does not follow.
     */
    public Date getSavedTime() {
        return savedTime;
    }

    /**
     * Setting a date marks the hotel saved; clearing it drops back to NONE except from VIEWED.
     * Trace: from VIEWED, setSavedTime(d) gives SAVED. A following setSavedTime(null) then gives
     * NONE, not VIEWED, because the state is SAVED at that moment.
     */
    public void setSavedTime(final Date savedTime) {
        this.savedTime = savedTime;
        // Any non-null date forces SAVED, whatever the previous state, including VIEWED and
        // SAVED_AND_VIEWED.
        if (savedTime != null) {
            this.savedState = ShortlistSavedState.SAVED;
        } else if (!ShortlistSavedState.VIEWED.equals(savedState)) {
            this.savedState = ShortlistSavedState.NONE;
        }
    }

    public Date getLastView() {
        return lastView;
    }

    /**
     * Only a non-null date can change the state. setLastView(null) clears the date but keeps the
     * current state, so a hotel that was VIEWED stays VIEWED with no view date.
     */
    public void setLastView(final Date lastView) {
        this.lastView = lastView;
        // SAVED takes precedence over VIEWED. With state SAVED the date is stored but the state
        // stays SAVED, while NONE, VIEWED and SAVED_AND_VIEWED all become VIEWED. So
        // setLastView(d) then setSavedTime(d2) ends SAVED, and the reverse order also ends SAVED.
        if (lastView != null && !ShortlistSavedState.SAVED.equals(savedState)) {
            this.savedState = ShortlistSavedState.VIEWED;
        }
    }

    public ShortlistSavedState getSavedState() {
        return savedState;
    }

    /**
     * Does not touch savedTime or lastView, so the state set here can disagree with the dates
     * until one of their setters runs again.
     */
    public void setSavedState(final ShortlistSavedState savedState) {
        // null maps to NONE, so after this call getSavedState never returns null and hashCode can
        // dereference the field.
        this.savedState = savedState == null ? ShortlistSavedState.NONE : savedState;
    }

    public Sponsored getSponsored() {
        return sponsored;
    }

    public void setSponsored(final Sponsored sponsored) {
        this.sponsored = sponsored;
    }

    public String getDistanceFromHotelLabel() {
        return distanceFromHotelLabel;
    }

    public void setDistanceFromHotelLabel(final String distanceFromHotelLabel) {
        this.distanceFromHotelLabel = distanceFromHotelLabel;
    }

    public boolean isFreeCancellation() {
        return isFreeCancellation;
    }

    public void setFreeCancellation(boolean isFreeCancellation) {
        this.isFreeCancellation = isFreeCancellation;
    }

    public HotelBadge getHotelBadge() {
        return hotelBadge;
    }

    public void setHotelBadge(HotelBadge hotelBadge) {
        this.hotelBadge = hotelBadge;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public boolean isNoCCEnabled() {
        return isNoCCEnabled;
    }

    public void setNoCCEnabled(boolean isNoCCEnabled) {
        this.isNoCCEnabled = isNoCCEnabled;
    }
    
    public String getLegalInfoForStrikethroughPrices() {
        return legalInfoForStrikethroughPrices;
    }
    
    public void setLegalInfoForStrikethroughPrices(String legalInfoForStrikethroughPrices) {
        this.legalInfoForStrikethroughPrices = legalInfoForStrikethroughPrices;
    }

    /**
     * Stored separately from legalInfoForStrikethroughPrices, so the flag can be true while the
     * text is null; no method here ties the two.
     */
    public boolean isShowLegalInfoForStrikethroughPrices() {
        return isShowLegalInfoForStrikethroughPrices;
    }
    
    public void setShowLegalInfoForStrikethroughPrices(boolean showLegalInfoForStrikethroughPrices) {
        isShowLegalInfoForStrikethroughPrices = showLegalInfoForStrikethroughPrices;
    }
    
   
    public String getTotalPricePerStay() {
        return totalPricePerStay;
    }
    
    public void setTotalPricePerStay(String totalPricePerStay) {
        this.totalPricePerStay = totalPricePerStay;
    }

    public String getFullyBundledPricePerStay() {
        return fullyBundledPricePerStay;
    }
    
    public void setFullyBundledPricePerStay(String fullyBundledPricePerStay) {
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
    }

    public String getPimmsAttributes() {
        return pimmsAttributes;
    }

    public void setPimmsAttributes(String pimmsAttributes) {
        this.pimmsAttributes = pimmsAttributes;
    }

    public String getVrBadge() {
        return vrBadge;
    }

    public void setVrBadge(final String vrBadge) {
        this.vrBadge = vrBadge;
    }

    public List<AlternativeRoom> getAlternativeRooms() {
        return alternativeRooms;
    }

    /**
     * Replaces the reference with the caller's list, null included. equals then treats a null list
     * as matching only another null list.
     */
    public void setAlternativeRooms(final List<AlternativeRoom> alternativeRooms) {
        this.alternativeRooms = alternativeRooms;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(final String roomCount) {
        this.roomCount = roomCount;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(final String hostType) {
        this.hostType = hostType;
    }

    public boolean isVrboProperty() {
        return isVrboProperty;
    }

    public void setVrboProperty(final boolean vrboProperty) {
        isVrboProperty = vrboProperty;
    }

    /**
     * Delegates to the full constructor with null for every object field, false for every boolean
     * and NONE for savedState. The instance thus starts with a non-null state and is filled
     * afterwards through setters.
     */
    public Hotel() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, false, false, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                false, null, null, false, null, null, ShortlistSavedState.NONE, null, null, false, null, null,
                null, false, null, false, null, null, null, null, null, null, null, false);
    }
    
    /**
     * Field-by-field equality over every field except isAlternative. super.equals is not called,
     * so state held only in SearchResultItem takes no part.
     */
    @Override
    public boolean equals(final Object o) {
        // The same reference short-circuits all field checks.
        if (this == o) {
            return true;
        }
        
        // instanceof also rejects null. As Hotel is final, no subclass can make this test
        // asymmetric.
        if (!(o instanceof Hotel)) {
            return false;
        }

        // The cast cannot fail here because the instanceof check above passed.
        final Hotel hotel = (Hotel) o;

        // Each reference field uses the same null-safe pattern: two nulls match, one null against
        // a non-null fails, and otherwise that field's own equals decides.
        if (hotelId != null ? !hotelId.equals(hotel.hotelId) : hotel.hotelId != null) {
            return false;
        }
        if (supplierId != null ? !supplierId.equals(hotel.supplierId) : hotel.supplierId != null) {
            return false;
        }
        if (hotelName != null ? !hotelName.equals(hotel.hotelName) : hotel.hotelName != null) {
            return false;
        }
        // BigDecimal.equals also compares scale, so a star rating of 4.0 differs from 4.00 here.
        // The same holds for guestReviewRating and guestReviewRatingScale.
        if (starRating != null ? !starRating.equals(hotel.starRating) : hotel.starRating != null) {
            return false;
        }
        if (guestReviewRating != null ? !guestReviewRating.equals(hotel.guestReviewRating) : hotel.guestReviewRating != null) {
            return false;
        }
        if (guestReviewRatingScale != null ? !guestReviewRatingScale.equals(hotel.guestReviewRatingScale) : hotel.guestReviewRatingScale != null) {
            return false;
        }
        if (numberOfGuestReviews != null ? !numberOfGuestReviews.equals(hotel.numberOfGuestReviews) : hotel.numberOfGuestReviews != null) {
            return false;
        }
        if (roomsLeft != null ? !roomsLeft.equals(hotel.roomsLeft) : hotel.roomsLeft != null) {
            return false;
        }
        if (imageUrl != null ? !imageUrl.equals(hotel.imageUrl) : hotel.imageUrl != null) {
            return false;
        }
        if (thumbnailUrl != null ? !thumbnailUrl.equals(hotel.thumbnailUrl) : hotel.thumbnailUrl != null) {
            return false;
        }
        

        if (imageId != null ? !imageId.equals(hotel.imageId) : hotel.imageId != null) {
            return false;
        }
        if (imageTrackingDetails != null ? !imageTrackingDetails.equals(hotel.imageTrackingDetails)
                : hotel.imageTrackingDetails != null) {
            return false;
        }

        if (address1 != null ? !address1.equals(hotel.address1) : hotel.address1 != null) {
            return false;
        }
        if (address2 != null ? !address2.equals(hotel.address2) : hotel.address2 != null) {
            return false;
        }
        if (postalCode != null ? !postalCode.equals(hotel.postalCode) : hotel.postalCode != null) {
            return false;
        }
        if (localizedCountryName != null ? !localizedCountryName.equals(hotel.localizedCountryName) : hotel.localizedCountryName != null) {
            return false;
        }



        if (location != null ? !location.equals(hotel.location) : hotel.location != null) {
            return false;
        }
        if (distanceFromHotelText != null ? !distanceFromHotelText.equals(hotel.distanceFromHotelText) : hotel.distanceFromHotelText != null) {
            return false;
        }
        if (lowRatePrice != null ? !lowRatePrice.equals(hotel.lowRatePrice) : hotel.lowRatePrice != null) {
            return false;
        }
        if (lowRateText != null ? !lowRateText.equals(hotel.lowRateText) : hotel.lowRateText != null) {
            return false;
        }
        
        if (lowRatePromoPrice != null ? !lowRatePromoPrice.equals(hotel.lowRatePromoPrice) : hotel.lowRatePromoPrice != null) {
            return false;
        }
        
        if (avgPrice != null ? !avgPrice.equals(hotel.avgPrice) : hotel.avgPrice != null) {
            return false;
        }
        if (avgPriceDescription != null ? !avgPriceDescription.equals(hotel.avgPriceDescription) : hotel.avgPriceDescription != null) {
            return false;
        }
        if (promoPrice != null ? !promoPrice.equals(hotel.promoPrice) : hotel.promoPrice != null) {
            return false;
        }
        if (promoPriceDescription != null ? !promoPriceDescription.equals(hotel.promoPriceDescription) : hotel.promoPriceDescription != null) {
            return false;
        }
        if (promoPriceId != null ? !promoPriceId.equals(hotel.promoPriceId) : hotel.promoPriceId != null) {
            return false;
        }
        if (description != null ? !description.equals(hotel.description) : hotel.description != null) {
            return false;
        }
        if (obfuscationMessage != null ? !obfuscationMessage.equals(hotel.obfuscationMessage) : hotel.obfuscationMessage != null) {
            return false;
        }
        if (etpInterstitialPreInstallmentPayment != null ? !etpInterstitialPreInstallmentPayment.equals(hotel.etpInterstitialPreInstallmentPayment)
                : hotel.etpInterstitialPreInstallmentPayment != null) {
            return false;
        }
        // Primitive booleans are compared with != directly, since no null case exists for them.
        if (isDealOfTheDay != hotel.isDealOfTheDay) {
            return false;
        }
        if (isUnavailable != hotel.isUnavailable) {
            return false;
        }
        if (isPinned != hotel.isPinned) {
            return false;
        }
        if (qualitativeBadgeText != null ? !qualitativeBadgeText.equals(hotel.qualitativeBadgeText)
                : hotel.qualitativeBadgeText != null) {
            return false;
        }

        if (urgencyMessage != null ? !urgencyMessage.equals(hotel.urgencyMessage) : hotel.urgencyMessage != null) {
            return false;
        }

        if (popularityMessage != null ? !popularityMessage.equals(hotel.popularityMessage) : hotel.popularityMessage != null) {
            return false;
        }
        
        if (locality != null ? !locality.equals(hotel.locality) : hotel.locality != null) {
            return false;
        }

        if (priceSummary != null ? !priceSummary.equals(hotel.priceSummary) : hotel.priceSummary != null) {
            return false;
        }

        if (avgPriceDetails != null ? !avgPriceDetails.equals(hotel.avgPriceDetails) : hotel.avgPriceDetails != null) {
            return false;
        }

        if (promoPriceDetails != null ? !promoPriceDetails.equals(hotel.promoPriceDetails) : hotel.promoPriceDetails != null) {
            return false;
        }

        if (lowRatePriceDetails != null ? !lowRatePriceDetails.equals(hotel.lowRatePriceDetails) : hotel.lowRatePriceDetails != null) {
            return false;
        }

        if (lowRatePromoPriceDetails != null ? !lowRatePromoPriceDetails.equals(hotel.lowRatePromoPriceDetails) : hotel.lowRatePromoPriceDetails != null) {
            return false;
        }

        if (priceValue != null ? !priceValue.equals(hotel.priceValue) : hotel.priceValue != null) {
            return false;
        }

        if (isObfuscate != hotel.isObfuscate) {
            return false;
        }

        // Date.equals compares the millisecond instant, so two distinct Date objects for the same
        // moment match.
        if (savedTime != null ? !savedTime.equals(hotel.savedTime) : hotel.savedTime != null) {
            return false;
        }

        if (lastView != null ? !lastView.equals(hotel.lastView) : hotel.lastView != null) {
            return false;
        }

        // Enum constants are singletons, so identity comparison is exact and also copes with null
        // on either side.
        if (savedState != hotel.savedState) {
            return false;
        }

        if (sponsored != null ? !sponsored.equals(hotel.sponsored) : hotel.sponsored != null) {
            return false;
        }

        if (distanceFromHotelLabel != null ? !distanceFromHotelLabel.equals(hotel.distanceFromHotelLabel) : hotel.distanceFromHotelLabel != null) {
            return false;
        }

        if (isFreeCancellation != hotel.isFreeCancellation) {
            return false;
        }

        if (hotelBadge != null ? !hotelBadge.equals(hotel.hotelBadge) : hotel.hotelBadge != null) {
            return false;
        }

        if (products != null ? !products.equals(hotel.products) : hotel.products != null) {
            return false;
        }

        if (coupon != null ? !coupon.equals(hotel.coupon) : hotel.coupon != null) {
            return false;
        }
        
        if (isNoCCEnabled != hotel.isNoCCEnabled) {
            return false;
        }

        if (legalInfoForStrikethroughPrices != null ? !legalInfoForStrikethroughPrices.equals(hotel.legalInfoForStrikethroughPrices) 
                : hotel.legalInfoForStrikethroughPrices != null) {
            return false;
        }

        if (isShowLegalInfoForStrikethroughPrices != hotel.isShowLegalInfoForStrikethroughPrices) {
            return false;
        }

        if (totalPricePerStay != null ? !totalPricePerStay.equals(hotel.totalPricePerStay) : hotel.totalPricePerStay != null) {
            return false;
        }
        if (fullyBundledPricePerStay != null ? !fullyBundledPricePerStay.equals(hotel.fullyBundledPricePerStay)
                : hotel.fullyBundledPricePerStay != null) {
            return false;
        }

        if (pimmsAttributes != null ? !pimmsAttributes.equals(hotel.pimmsAttributes) : hotel.pimmsAttributes != null) {
            return false;
        }

        if (vrBadge != null ? !vrBadge.equals(hotel.vrBadge) : hotel.vrBadge != null) {
            return false;
        }

        // List.equals is order-sensitive: the same AlternativeRoom entries in another order make
        // the hotels unequal.
        if (alternativeRooms != null ? !alternativeRooms.equals(hotel.alternativeRooms) : hotel.alternativeRooms != null) {
            return false;
        }

        if (roomCount != null ? !roomCount.equals(hotel.roomCount) : hotel.roomCount != null) {
            return false;
        }

        if (hostType != null ? !hostType.equals(hotel.hostType) : hotel.hostType != null) {
            return false;
        }

        // Reaching this line means every earlier field matched, so the result depends only on
        // isVrboProperty.
        return !(isVrboProperty != hotel.isVrboProperty);

    }

    /**
     * Combines the same fields that equals compares, so equal hotels get equal hashes. Because
     * setters change these fields, a Hotel modified while it is a key in a hash-based collection
     * is no longer found there.
     */
    @Override
    public int hashCode() {
        // Starts from the first field and folds each next field in as 31 * result + fieldHash,
        // with null counted as 0; int overflow wraps silently. Example: with hotelId 7 and
        // supplierId null, the result is 7 after this line and 31 * 7 + 0 = 217 after the next.
        int result = hotelId != null ? hotelId.hashCode() : 0;
        result = 31 * result + (supplierId != null ? supplierId.hashCode() : 0);
        result = 31 * result + (hotelName != null ? hotelName.hashCode() : 0);
        result = 31 * result + (starRating != null ? starRating.hashCode() : 0);
        result = 31 * result + (guestReviewRating != null ? guestReviewRating.hashCode() : 0);
        result = 31 * result + (guestReviewRatingScale != null ? guestReviewRatingScale.hashCode() : 0);
        result = 31 * result + (numberOfGuestReviews != null ? numberOfGuestReviews.hashCode() : 0);
        result = 31 * result + (roomsLeft != null ? roomsLeft.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        

        result = 31 * result + (imageId != null ? imageId.hashCode() : 0);
        result = 31 * result + (imageTrackingDetails != null ? imageTrackingDetails.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (distanceFromHotelText != null ? distanceFromHotelText.hashCode() : 0);
        result = 31 * result + (lowRatePrice != null ? lowRatePrice.hashCode() : 0);
        result = 31 * result + (lowRateText != null ? lowRateText.hashCode() : 0);
        
        result = 31 * result + (lowRatePromoPrice != null ? lowRatePromoPrice.hashCode() : 0);
        
        result = 31 * result + (avgPrice != null ? avgPrice.hashCode() : 0);
        result = 31 * result + (avgPriceDescription != null ? avgPriceDescription.hashCode() : 0);
        result = 31 * result + (promoPrice != null ? promoPrice.hashCode() : 0);
        result = 31 * result + (promoPriceDescription != null ? promoPriceDescription.hashCode() : 0);
        result = 31 * result + (promoPriceId != null ? promoPriceId.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (isUnavailable ? 1 : 0);
        result = 31 * result + (isPinned ? 1 : 0);
        result = 31 * result + (qualitativeBadgeText != null ? qualitativeBadgeText.hashCode() : 0);
        result = 31 * result + (urgencyMessage != null ? urgencyMessage.hashCode() : 0);
        result = 31 * result + (popularityMessage != null ? popularityMessage.hashCode() : 0);
        result = 31 * result + (locality != null ? locality.hashCode() : 0);
        result = 31 * result + (priceSummary != null ? priceSummary.hashCode() : 0);
        result = 31 * result + (avgPriceDetails != null ? avgPriceDetails.hashCode() : 0);
        result = 31 * result + (promoPriceDetails != null ? promoPriceDetails.hashCode() : 0);
        result = 31 * result + (lowRatePriceDetails != null ? lowRatePriceDetails.hashCode() : 0);
        result = 31 * result + (lowRatePromoPriceDetails != null ? lowRatePromoPriceDetails.hashCode() : 0);
        result = 31 * result + (priceValue != null ? priceValue.hashCode() : 0);
        result = 31 * result + (address1 != null ? address1.hashCode() : 0);
        result = 31 * result + (address2 != null ? address2.hashCode() : 0);
        result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
        result = 31 * result + (localizedCountryName != null ? localizedCountryName.hashCode() : 0);
        result = 31 * result + (isObfuscate ? 1 : 0);
        result = 31 * result + (obfuscationMessage != null ? obfuscationMessage.hashCode() : 0);
        result = 31 * result +
                (etpInterstitialPreInstallmentPayment != null ? etpInterstitialPreInstallmentPayment.hashCode() : 0);
        result = 31 * result + (isDealOfTheDay ? 1 : 0);
        result = 31 * result + (savedTime != null ? savedTime.hashCode() : 0);
        result = 31 * result + (lastView != null ? lastView.hashCode() : 0);
        // No null guard, so the field must be non-null here. An enum's hashCode is its identity
        // hash, so the overall value can differ between runs of the program and is not comparable
        // across processes.
        result = 31 * result + savedState.hashCode();
        result = 31 * result + (sponsored != null ? sponsored.hashCode() : 0);
        result = 31 * result + (distanceFromHotelLabel != null ? distanceFromHotelLabel.hashCode() : 0);
        result = 31 * result + (isFreeCancellation ? 1 : 0);
        result = 31 * result + (hotelBadge != null ? hotelBadge.hashCode() : 0);
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + (coupon != null ? coupon.hashCode() : 0);
        result = 31 * result + (isNoCCEnabled ? 1 : 0);
        result = 31 * result + (legalInfoForStrikethroughPrices != null ? legalInfoForStrikethroughPrices.hashCode() : 0);
        result = 31 * result + (isShowLegalInfoForStrikethroughPrices ? 1 : 0);
        result = 31 * result + (totalPricePerStay != null ? totalPricePerStay.hashCode() : 0);
        result = 31 * result + (fullyBundledPricePerStay != null ? fullyBundledPricePerStay.hashCode() : 0);
        result = 31 * result + (pimmsAttributes != null ? pimmsAttributes.hashCode() : 0);
        result = 31 * result + (vrBadge != null ? vrBadge.hashCode() : 0);
        result = 31 * result + (alternativeRooms != null ? alternativeRooms.hashCode() : 0);
        result = 31 * result + (roomCount != null ? roomCount.hashCode() : 0);
        result = 31 * result + (hostType != null ? hostType.hashCode() : 0);
        result = 31 * result + (isVrboProperty ? 1 : 0);
        return result;

    }

    /**
     * Lists every field except isAlternative, by name and in declaration order. Null fields appear
     * as "null" through string concatenation.
     */
    @Override
    public String toString() {
        // Nested objects such as PriceDetails, UrgencyMessage, Sponsored, HotelBadge, Algorithm
        // and the AlternativeRoom list are rendered by their own toString.
        return "Hotel(" +
                "hotelId=" + hotelId +
                ", supplierId=" + supplierId +
                ", hotelName=" + hotelName +
                ", starRating=" + starRating +
                ", guestReviewRating=" + guestReviewRating +
                ", guestReviewRatingScale=" + guestReviewRatingScale +
                ", numberOfGuestReviews=" + numberOfGuestReviews +
                ", roomsLeft=" + roomsLeft +
                ", imageUrl=" + imageUrl +
                ", thumbnailUrl=" + thumbnailUrl +
                
                ", imageId=" + imageId +
                ", imageTrackingDetails=" + imageTrackingDetails +
                ", location=" + location +
                ", distanceFromHotelText=" + distanceFromHotelText +
                ", lowRatePrice=" + lowRatePrice +
                ", lowRateText=" + lowRateText +
                ", lowRatePromoPrice=" + lowRatePromoPrice +
                ", avgPrice=" + avgPrice +
                ", avgPriceDescription=" + avgPriceDescription +
                ", promoPrice=" + promoPrice +
                ", promoPriceDescription=" + promoPriceDescription +
                ", promoPriceId=" + promoPriceId +
                ", description=" + description +
                ", isUnavailable=" + isUnavailable +
                ", isPinned=" + isPinned +
                ", qualitativeBadgeText=" + qualitativeBadgeText +
                ", urgencyMessage=" + urgencyMessage +
                ", popularityMessage=" + popularityMessage +
                ", locality=" + locality +
                ", priceSummary=" + priceSummary +
                ", avgPriceDetails=" + avgPriceDetails +
                ", promoPriceDetails=" + promoPriceDetails +
                ", lowRatePriceDetails=" + lowRatePriceDetails +
                ", lowRatePromoPriceDetails=" + lowRatePromoPriceDetails +
                ", priceValue=" + priceValue +
                ", address1=" + address1 +
                ", address2=" + address2 +
                ", postalCode=" + postalCode +
                ", localizedCountryName=" + localizedCountryName +
                ", isObfuscate=" + isObfuscate +
                ", obfuscationMessage=" + obfuscationMessage +
                ", etpInterstitialPreInstallmentPayment=" + etpInterstitialPreInstallmentPayment +
                ", isDealOfTheDay=" + isDealOfTheDay +
                ", savedTime=" + savedTime +
                ", lastView=" + lastView +
                ", savedState=" + savedState +
                ", sponsored=" + sponsored +
                ", distanceFromHotelLabel=" + distanceFromHotelLabel +
                ", isFreeCancellation=" + isFreeCancellation +
                ", hotelBadge=" + hotelBadge +
                ", products=" + products +
                ", coupon=" + coupon +
                ", isNoCCEnabled=" + isNoCCEnabled +
                ", legalInfoForStrikethroughPrices=" + legalInfoForStrikethroughPrices +
                ", isShowLegalInfoForStrikethroughPrices=" + isShowLegalInfoForStrikethroughPrices +
                ", totalPricePerStay=" + totalPricePerStay +
                ", fullyBundledPricePerStay=" + fullyBundledPricePerStay +
                ", pimmsAttributes=" + pimmsAttributes +
                ", vrBadge=" + vrBadge +
                ", alternativeRooms=" + alternativeRooms +
                ", roomCount=" + roomCount +
                ", hostType=" + hostType +
                ", isVrboProperty=" + isVrboProperty +
                ")";
    }


    /**
     * Neither constructor sets this field, so it is null until setIsAlternative is called. It is
     * also left out of equals, hashCode and toString, so two hotels differing only here compare
     * equal and print the same.
     */
    public Boolean getIsAlternative() {
        return isAlternative;
    }

    /**
     * Accepts null as well as true or false. Because hashCode ignores this field, changing it
     * leaves a hotel's bucket in a hash-based collection unaffected.
     */
    public void setIsAlternative(Boolean isAlternative) {
        this.isAlternative = isAlternative;
    }
}
