/*
 * Holds one bookable room offer: names, description, photo, codes, currency, cancellation policy,
 * hybrid price data, an urgency message and payment flags. Its ordering delegates through
 * HotelRoomPrice to HotelPriceModule.comparePrices, which lets RoomRates sort a list of rooms by
 * effective price. The ETP id is derived from the room type code and the rate code. Most members
 * only store and return values as given.
 */
package com.norbevia.android.common.model.details;

import com.norbevia.android.common.h.HashUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.price.HybridPriceReportingDetails;
import com.norbevia.android.modules.common.model.price.PriceDetails;

import java.io.Serializable;
import java.util.List;

/**
 * Tells PMD not to report the field count and class size, since the class holds one field per room
 * attribute.
 */
@SuppressWarnings({ "PMD.TooManyFields", "PMD.GodClass" })
public class HotelRoomDetail implements Serializable, Comparable {

    private String roomRateName;
    private String roomTypeQualifier;
    private String hotelDetailsPhoto;
    private String roomTypeDesc;
    // The ordering methods read this field directly. It must be non-null on the instance whose
    // compareTo is called, or the comparison throws NullPointerException.
    private HotelRoomPrice roomPrice;
    private List<String> roomValueAdds;
    private String currency;
    private String rateCode;
    private String roomTypeCode;
    private String hrnQuoteKey;
    private String cancellationPolicy;
    private String businessModel;
    private String ratePlanConfiguration;
    private String hybridPrice;
    private boolean hybrid;
    private PriceDetails hybridPriceDetails;
    private String hotelContractCardinality;
    // RoomsLeft decides for itself whether its count is urgent.
    private RoomsLeft urgencyMessage;
    private boolean payNow;

    private HybridPriceReportingDetails hybridPriceReportingDetails;


    // Kept apart from the field of the same name on HotelPayNowMessages, and filled only through
    // its own setter.
    private String etpInterstitialPreInstallmentPayment;

    // The argument is cast without a check, so anything but a HotelRoomDetail throws
    // ClassCastException. RoomRates.sortRoomDetails relies on this method through
    // Collections.sort.
    @Override
    public int compareTo(Object o) {
        return compareRoomPrices((HotelRoomDetail) o);
    }

    // A null other gives -1. Otherwise HotelRoomPrice.comparePriceModules compares the two
    // effective prices, and it also returns -1 when other's roomPrice is null.
    public final int compareRoomPrices(HotelRoomDetail other) {
        return (other == null) ? -1 : this.roomPrice.comparePriceModules(other.roomPrice);
    }
    // Looks only at the promo display string, not at pricePromoDetails. Ordering uses the details
    // value, so a room can show a promo here while being ordered by its normal price, or the
    // reverse.
    public final boolean hasPromoPrice() {
        return getRoomPrice() != null && getRoomPrice().getPriceModule() != null && ObjectUtils.isNotEmpty(getRoomPrice().getPriceModule().getPricePromo());
    }

    public String getRoomRateName() {
        return roomRateName;
    }

    public void setRoomRateName(String roomRateName) {
        this.roomRateName = roomRateName;
    }

    public String getRoomTypeQualifier() {
        return roomTypeQualifier;
    }

    public void setRoomTypeQualifier(String roomTypeQualifier) {
        this.roomTypeQualifier = roomTypeQualifier;
    }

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

    public void setHybrid(boolean hybrid) {
        this.hybrid = hybrid;
    }

    public final boolean isPayNow() {
        return payNow;
    }

    public void setPayNow(boolean payNow) {
        this.payNow = payNow;
    }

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
     * Id of this room in the ETP journey, built from the reduced hashes of the room type code and
     * the rate code. Different rooms may get the same id.
     */
    public int getIdforETP() {
        // Calls hashCode on both codes, so both must be non-null. Each hash goes through
        // reduceHash on its own, and the two results are added as ints.
        return HashUtils.reduceHash(this.getRoomTypeCode().hashCode()) //
            + HashUtils.reduceHash(this.getRateCode().hashCode());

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

}
