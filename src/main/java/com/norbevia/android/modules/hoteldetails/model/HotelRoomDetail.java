/*
 * Describes one bookable room offer: its type, rate and quote codes, cancellation texts, bed
 * types, occupancy, urgency message, highlights, and hybrid or pay-now flags, with its price held
 * in a nested HotelRoomPrice. compareTo casts its argument and calls comparePrice, which delegates
 * through HotelRoomPrice to HotelPriceModule. A list of rooms therefore sorts cheapest first, with
 * unpriced rooms last. hasPromoPrice inspects the same nested module but reads the promotional
 * display string rather than the PriceDetails used for ordering, so the two can disagree.
 * getIdforETP builds a composite key from the room type code and rate code.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.price.HybridPriceReportingDetails;
import com.norbevia.android.modules.common.model.price.PriceDetails;

import java.io.Serializable;
import java.util.List;

public class HotelRoomDetail implements Serializable, Comparable {
    private String businessModel;

    private boolean hybrid;

    private boolean payNow;

    /**
     * The hybrid price, as both a display string and structured details, plays no part in
     * ordering, which reads only roomPrice.
     */
    private String hybridPrice;

    private PriceDetails hybridPriceDetails;

    private HybridPriceReportingDetails hybridPriceReportingDetails;

    /**
     * The setter keeps the caller's list and the getter returns that same list, so changes made
     * through either side are shared.
     */
    private List<String> roomValueAdds;

    private String roomTypeName;

    private String roomTypeQualifier;

    public String getRoomTypeQualifier() {
        return roomTypeQualifier;
    }



    public void setRoomTypeQualifier(String roomTypeQualifier) {
        this.roomTypeQualifier = roomTypeQualifier;
    }



    /**
     * Drives both ordering and hasPromoPrice. comparePrice reads it directly, so every room in a
     * list being sorted needs one set or a NullPointerException results.
     */
    private HotelRoomPrice roomPrice;

    private String roomRateName;

    private String roomTypeDesc;

    private String hotelDetailsPhoto;

    private String currency;

    private String rateCode;

    private String roomTypeCode;

    private String hrnQuoteKey;

    private String cancellationPolicy;

    private String cancellationPolicyTooltip;

    private String hotelContractCardinality;

    private String ratePlanConfiguration;

    /**
     * Its isUrgent check treats only 1 to 5 remaining rooms as urgent.
     */
    private RoomsLeft urgencyMessage;

    private String etpInterstitialPreInstallmentPayment;

    private List<String> bedTypes;

    private RoomOccupancy occupancy;

    private WelcomeRewardsFlags welcomeRewardsFlags;

    @Override
    public int compareTo(Object roomDetails) {

        // The cast throws ClassCastException for any argument that is not a HotelRoomDetail.
        return comparePrice((HotelRoomDetail) roomDetails);
    }

    /**
     * Returns -1 for a null argument, so this room comes first. Otherwise the result is
     * HotelRoomPrice.comparePrice, which also returns -1 when the other room's roomPrice is null.
     */
    public int comparePrice(HotelRoomDetail that) {

        if (that == null) {
            return -1;
        } else {
            return this.roomPrice.comparePrice(that.roomPrice);
        }
    }

    /**
     * True only when roomPrice, its priceModule and a non-empty pricePromo string are all present.
     * Each level is checked in turn, so a missing level yields false rather than an exception.
     * This reads the display string, not pricePromoDetails, which is what drives ordering.
     */
    public boolean hasPromoPrice() {
        return (getRoomPrice() != null
                && getRoomPrice().getPriceModule() != null
                && ObjectUtils.isNotEmpty(getRoomPrice().getPriceModule().getPricePromo()));
    }


    public String getRoomRateName() {

        return roomRateName;
    }

    public void setRoomRateName(String roomRateName) {

        this.roomRateName = roomRateName;
    }

    private List<Highlight> highlights;


    private String freeCancellationPeriodEndText;
    private String freeCancellationPeriodEndDate;


    public String getHotelDetailsPhoto() {
        return hotelDetailsPhoto;
    }

    public void setHotelDetailsPhoto(String hotelDetailsPhoto) {
        this.hotelDetailsPhoto = hotelDetailsPhoto;
    }

    public String getRoomTypeDesc() {

        return roomTypeDesc;
    }

    public void setRoomTypeDesc(String roomTypeDesc) {

        this.roomTypeDesc = roomTypeDesc;
    }

    public HotelRoomPrice getRoomPrice() {

        return roomPrice;
    }

    public void setRoomPrice(HotelRoomPrice roomPrice) {

        this.roomPrice = roomPrice;
    }

    public List<String> getRoomValueAdds() {

        return roomValueAdds;
    }

    public void setRoomValueAdds(List<String> roomValueAdds) {

        this.roomValueAdds = roomValueAdds;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public String getHrnQuoteKey() {
        return hrnQuoteKey;
    }

    public void setHrnQuoteKey(String hrnQuoteKey) {
        this.hrnQuoteKey = hrnQuoteKey;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public String getCancellationPolicyTooltip() {
        return cancellationPolicyTooltip;
    }

    public void setCancellationPolicyTooltip(String cancellationPolicyTooltip) {
        this.cancellationPolicyTooltip = cancellationPolicyTooltip;
    }

    public String getBusinessModel() {
        return businessModel;
    }

    public void setBusinessModel(String businessModel) {
        this.businessModel = businessModel;
    }

    public String getRatePlanConfiguration() {
        return ratePlanConfiguration;
    }

    public HybridPriceReportingDetails getHybridPriceReportingDetails() {
        return hybridPriceReportingDetails;
    }

    public void setHybridPriceReportingDetails(HybridPriceReportingDetails hybridPriceReportingDetails) {
        this.hybridPriceReportingDetails = hybridPriceReportingDetails;
    }

    public void setRatePlanConfiguration(String ratePlanConfiguration) {
        this.ratePlanConfiguration = ratePlanConfiguration;
    }

    public String getHotelContractCardinality() {
        return hotelContractCardinality;
    }

    public void setHotelContractCardinality(String hotelContractCardinality) {
        this.hotelContractCardinality = hotelContractCardinality;
    }

    public boolean isHybrid() {
        return hybrid;
    }

    public void setHybrid(boolean hybrid) {
        this.hybrid = hybrid;
    }

    public boolean isPayNow() { return payNow; }

    public void setPayNow(boolean payNow) { this.payNow = payNow; }

    public String getHybridPrice() {
        return hybridPrice;
    }

    public void setHybridPrice(String hybridPrice) {
        this.hybridPrice = hybridPrice;
    }

    public PriceDetails getHybridPriceDetails() {
        return hybridPriceDetails;
    }

    public void setHybridPriceDetails(PriceDetails hybridPriceDetails) {
        this.hybridPriceDetails = hybridPriceDetails;
    }

    /**
     * Joins the room type code and rate code with an underscore, so DBL and FLEX give DBL_FLEX. A
     * null part appears as the text null through string concatenation rather than causing a
     * failure.
     */
    public String getIdforETP() {
        return getRoomTypeCode() + "_" + getRateCode();
    }

    public RoomsLeft getUrgencyMessage() {
        return urgencyMessage;
    }

    public void setUrgencyMessage(RoomsLeft urgencyMessage) {
        this.urgencyMessage = urgencyMessage;
    }

    public String getEtpInterstitialPreInstallmentPayment() {
        return etpInterstitialPreInstallmentPayment;
    }

    public void setEtpInterstitialPreInstallmentPayment(String etpInterstitialPreInstallmentPayment) {
        this.etpInterstitialPreInstallmentPayment = etpInterstitialPreInstallmentPayment;
    }


    public WelcomeRewardsFlags getWelcomeRewardsFlags() {
        return welcomeRewardsFlags;
    }

    public void setWelcomeRewardsFlags(WelcomeRewardsFlags welcomeRewardsFlags) {
        this.welcomeRewardsFlags = welcomeRewardsFlags;
    }


    public String getFreeCancellationPeriodEndText() {
        return freeCancellationPeriodEndText;
    }

    public void setFreeCancellationPeriodEndText(String freeCancellationPeriodEndText) {
        this.freeCancellationPeriodEndText = freeCancellationPeriodEndText;
    }


    public String getFreeCancellationPeriodEndDate() {
        return freeCancellationPeriodEndDate;
    }

    public void setFreeCancellationPeriodEndDate(String freeCancellationPeriodEndDate) {
        this.freeCancellationPeriodEndDate = freeCancellationPeriodEndDate;
    }


    public List<Highlight> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<Highlight> highlights) {
        this.highlights = highlights;
    }
    public RoomOccupancy getOccupancy() {
        return occupancy;
    }

    public void setOccupancy(RoomOccupancy occupancy) {
        this.occupancy = occupancy;
    }

    public List<String> getBedTypes() {
        return bedTypes;
    }

    public void setBedTypes(List<String> bedTypes) {
        this.bedTypes = bedTypes;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }
}
