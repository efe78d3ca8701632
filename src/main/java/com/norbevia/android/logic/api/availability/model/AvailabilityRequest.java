/*
 * Holds every parameter of one availability query: the stay timestamps, the rooms, locale and
 * currency settings, the destination given by id, name or coordinate, optional hotel ids, user and
 * app details, and three nullable flags. Callers either pass all 18 values to the full constructor
 * or start from the empty one and use setters. equals, hashCode and toString all cover the same 18
 * fields in the same order. This keeps two requests with identical parameters equal and hashing
 * alike, so a request can serve as a lookup key as long as it is not changed afterwards.
 */
package com.norbevia.android.logic.api.availability.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Model object representing POJO availability request
 */
public final class AvailabilityRequest implements Serializable {

    private long checkinTimeStamp;

    /**
     * The field is stored as List<? extends AvailabilityRoom> so that setRooms and the constructor
     * accept a list of any subtype. getRooms casts it back to List<AvailabilityRoom>; the cast is
     * unchecked but does not fail at runtime, because generic types are erased.
     */
    private List<? extends AvailabilityRoom> rooms;

    private Long destinationId;

    private DestinationCoordinate destinationCoordinate;

    private String destinationName;

    private String posId;

    private String loc;

    private String currency;

    private String resolvedLocale;

    private long checkoutTimeStamp;

    private String guid;

    private String nativeApp;

    /**
     * This is a primitive boolean, so it defaults to false. The flags below are Boolean objects
     * whose null value stays distinct from false.
     */
    private boolean isLoggedIn;

    private String brand;

    private Set<Long> hotelIds;

    private Boolean allInPricingTest;

    private Boolean isVrboEnabled;

    private Boolean isCofEnabled;

    public final Boolean getAllInPricingTest() {
        return allInPricingTest;
    }

    public final String getBrand() {
        return brand;
    }

    public final long getCheckinTimeStamp() {
        return checkinTimeStamp;
    }

    public final long getCheckoutTimeStamp() {
        return checkoutTimeStamp;
    }

    /**
     * Renames the serialized property to "isCofEnabled"; without the annotation Jackson would
     * derive "cofEnabled" from the getter name.
     */
    @JsonProperty("isCofEnabled")
    public final Boolean getCofEnabled() {
        return isCofEnabled;
    }

    public final String getCurrency() {
        return currency;
    }

    public final DestinationCoordinate getDestinationCoordinate() {
        return destinationCoordinate;
    }

    public final Long getDestinationId() {
        return destinationId;
    }

    public final String getDestinationName() {
        return destinationName;
    }

    public final String getGuid() {
        return guid;
    }

    public final Set<Long> getHotelIds() {
        return hotelIds;
    }

    public final String getLoc() {
        return loc;
    }

    public final String getNativeApp() {
        return nativeApp;
    }

    public final String getPosId() {
        return posId;
    }

    public final String getResolvedLocale() {
        return resolvedLocale;
    }

    public final List<AvailabilityRoom> getRooms() {
        return (List<AvailabilityRoom>) rooms;
    }

    @JsonProperty("isVrboEnabled")
    public final Boolean getVrboEnabled() {
        return isVrboEnabled;
    }

    /**
     * Keeps the "is" prefix in the JSON key; an unannotated is-getter would give the property name
     * "loggedIn".
     */
    @JsonProperty("isLoggedIn")
    public final boolean isLoggedIn() {
        return isLoggedIn;
    }

    public final void setAllInPricingTest(Boolean allInPricingTest) {
        this.allInPricingTest = allInPricingTest;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setCheckinTimeStamp(long checkinTimeStamp) {
        this.checkinTimeStamp = checkinTimeStamp;
    }

    public final void setCheckoutTimeStamp(long checkoutTimeStamp) {
        this.checkoutTimeStamp = checkoutTimeStamp;
    }

    public final void setCofEnabled(Boolean cofEnabled) {
        isCofEnabled = cofEnabled;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDestinationCoordinate(DestinationCoordinate destinationCoordinate) {
        this.destinationCoordinate = destinationCoordinate;
    }

    public final void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public final void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setHotelIds(Set<Long> hotelIds) {
        this.hotelIds = hotelIds;
    }

    public final void setLoc(String loc) {
        this.loc = loc;
    }

    public final void setLoggedIn(boolean LoggedIn) {
        isLoggedIn = LoggedIn;
    }

    public final void setNativeApp(String nativeApp) {
        this.nativeApp = nativeApp;
    }

    public final void setPosId(String posId) {
        this.posId = posId;
    }

    public final void setResolvedLocale(String resolvedLocale) {
        this.resolvedLocale = resolvedLocale;
    }

    public final void setRooms(List<? extends AvailabilityRoom> rooms) {
        this.rooms = rooms;
    }

    public final void setVrboEnabled(Boolean vrboEnabled) {
        isVrboEnabled = vrboEnabled;
    }

    /**
     * Stores every argument by reference without copying. Later changes to the passed rooms list
     * or hotelIds set therefore show through this request and change its equals and hashCode
     * results.
     */
    public AvailabilityRequest(
            final long checkinTimeStamp,
            final long checkoutTimeStamp,
            final List<? extends AvailabilityRoom> rooms,
            final String currency,
            final String posId,
            final String loc,
            final String resolvedLocale,
            final Long destinationId,
            final String destinationName,
            final DestinationCoordinate destinationCoordinate,
            final Set<Long> hotelIds,
            final String guid,
            final String nativeApp,
            final boolean isLoggedIn,
            final String brand,
            final Boolean allInPricingTest,
            final Boolean isVrboEnabled,
            final Boolean isCofEnabled) {

        this.checkinTimeStamp = checkinTimeStamp;
        this.checkoutTimeStamp = checkoutTimeStamp;
        this.rooms = rooms;
        this.currency = currency;
        this.posId = posId;
        this.loc = loc;
        this.resolvedLocale = resolvedLocale;
        this.destinationId = destinationId;
        this.destinationName = destinationName;
        this.destinationCoordinate = destinationCoordinate;
        this.hotelIds = hotelIds;
        this.guid = guid;
        this.nativeApp = nativeApp;
        this.isLoggedIn = isLoggedIn;
        this.brand = brand;
        this.allInPricingTest = allInPricingTest;
        this.isVrboEnabled = isVrboEnabled;
        this.isCofEnabled = isCofEnabled;
    }

    /**
     * Delegates to the full constructor with 0L timestamps, false for isLoggedIn and null for
     * everything else. This gives deserializers such as Jackson the empty instance they fill
     * through setters.
     */
    public AvailabilityRequest() {
        this(
                0L,
                0L,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Because the class is final, the instanceof check cannot admit a subclass, so the comparison
     * stays symmetric. Objects.equals treats two nulls as equal, and comparing rooms and hotelIds
     * relies on the equals of their collections and of their elements.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AvailabilityRequest)) {
            return false;
        }
        AvailabilityRequest request = (AvailabilityRequest) o;
        return checkinTimeStamp == request.checkinTimeStamp
                && checkoutTimeStamp == request.checkoutTimeStamp
                && Objects.equals(rooms, request.rooms)
                && Objects.equals(currency, request.currency)
                && Objects.equals(posId, request.posId)
                && Objects.equals(loc, request.loc)
                && Objects.equals(resolvedLocale, request.resolvedLocale)
                && Objects.equals(destinationId, request.destinationId)
                && Objects.equals(destinationName, request.destinationName)
                && Objects.equals(destinationCoordinate, request.destinationCoordinate)
                && Objects.equals(hotelIds, request.hotelIds)
                && Objects.equals(guid, request.guid)
                && Objects.equals(nativeApp, request.nativeApp)
                && isLoggedIn == request.isLoggedIn
                && Objects.equals(brand, request.brand)
                && Objects.equals(allInPricingTest, request.allInPricingTest)
                && Objects.equals(isVrboEnabled, request.isVrboEnabled)
                && Objects.equals(isCofEnabled, request.isCofEnabled);
    }

    /**
     * Folds in the same 18 fields as equals, in the same order, with multiplier 31, and int
     * overflow simply wraps. A default request hashes to 0 because every term is 0. If only
     * isLoggedIn is true, the result is 1 after that step, and the four later steps multiply it by
     * 31 each, giving 31^4 = 923521. The value changes whenever a setter changes a field.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(checkinTimeStamp);
        result = 31 * result + Long.hashCode(checkoutTimeStamp);
        result = 31 * result + Objects.hashCode(rooms);
        result = 31 * result + Objects.hashCode(currency);
        result = 31 * result + Objects.hashCode(posId);
        result = 31 * result + Objects.hashCode(loc);
        result = 31 * result + Objects.hashCode(resolvedLocale);
        result = 31 * result + Objects.hashCode(destinationId);
        result = 31 * result + Objects.hashCode(destinationName);
        result = 31 * result + Objects.hashCode(destinationCoordinate);
        result = 31 * result + Objects.hashCode(hotelIds);
        result = 31 * result + Objects.hashCode(guid);
        result = 31 * result + Objects.hashCode(nativeApp);
        result = 31 * result + (isLoggedIn ? 1 : 0);
        result = 31 * result + Objects.hashCode(brand);
        result = 31 * result + Objects.hashCode(allInPricingTest);
        result = 31 * result + Objects.hashCode(isVrboEnabled);
        result = 31 * result + Objects.hashCode(isCofEnabled);
        return result;
    }

    /**
     * Lists all 18 fields; nested objects are shown through their own toString, and null values
     * appear as the text "null".
     */
    @Override
    public String toString() {
        return "AvailabilityRequest(checkinTimeStamp=" + checkinTimeStamp
                + ", checkoutTimeStamp=" + checkoutTimeStamp
                + ", rooms=" + rooms
                + ", currency=" + currency
                + ", posId=" + posId
                + ", loc=" + loc
                + ", resolvedLocale=" + resolvedLocale
                + ", destinationId=" + destinationId
                + ", destinationName=" + destinationName
                + ", destinationCoordinate=" + destinationCoordinate
                + ", hotelIds=" + hotelIds
                + ", guid=" + guid
                + ", nativeApp=" + nativeApp
                + ", isLoggedIn=" + isLoggedIn
                + ", brand=" + brand
                + ", allInPricingTest=" + allInPricingTest
                + ", isVrboEnabled=" + isVrboEnabled
                + ", isCofEnabled=" + isCofEnabled
                + ")";
    }
}
