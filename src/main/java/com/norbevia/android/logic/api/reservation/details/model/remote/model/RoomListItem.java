/*
 * Mutable bean describing one booked room: confirmation id, status, dates, guest names and counts,
 * cancel and change flags, nightly prices, amenities, requests, preferences, room type and a
 * segment number. Every value goes in through a setter and comes out through a getter, with no
 * validation or derived fields. Object fields start null, the two flags false and the three int
 * fields 0, so an unset count and a real zero look the same. Status uses ReservationStateRemote,
 * giving each room its own state separate from the reservation-level fields in ReservationDetails.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;
import java.util.List;

public class RoomListItem implements Serializable {

    /**
     * Null until set rather than empty; the list passed to the setter is kept by reference.
     */
    private List<String> accessibilities;
    private boolean cancellable;
    private boolean changeable;
    private String cancellationPolicy;
    private String confirmationId;
    private RoomDates dates;
    private String formattedDateRange;
    private String guests;
    /**
     * Holds a ReservationStateRemote constant, or null when unset; a switch over a null enum value
     * throws NullPointerException, so callers check before switching.
     */
    private ReservationStateRemote status;
    /**
     * List of NightlyPrice, a type separate from ReservationNightlyPrice, kept by reference as
     * passed to the setter.
     */
    private List<NightlyPrice> nightlyPrice;
    private String firstName;
    private String lastName;
    private int totalAdults;
    private int totalChildren;
    private String orderLineGuid;

    private ConsolidatedAmenities consolidatedAmenities;
    private String specialRequests;
    private String preferences;
    private String roomType;
    /**
     * Plain int with no range check; unset it reads 0.
     */
    private int segment;

    public List<String> getAccessibilities() {
        return accessibilities;
    }

    public String getCancellationPolicy() {
        return cancellationPolicy;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public ConsolidatedAmenities getConsolidatedAmenities() {
        return consolidatedAmenities;
    }

    public RoomDates getDates() {
        return dates;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFormattedDateRange() {
        return formattedDateRange;
    }

    public String getGuests() {
        return guests;
    }

    public String getLastName() {
        return lastName;
    }

    public List<NightlyPrice> getNightlyPrice() {
        return nightlyPrice;
    }

    public String getOrderLineGuid() {
        return orderLineGuid;
    }

    public String getPreferences() {
        return preferences;
    }

    public String getRoomType() {
        return roomType;
    }

    public int getSegment() {
        return segment;
    }

    public String getSpecialRequests() {
        return specialRequests;
    }

    public ReservationStateRemote getStatus() {
        return status;
    }

    public int getTotalAdults() {
        return totalAdults;
    }

    public int getTotalChildren() {
        return totalChildren;
    }

    /**
     * Returns the stored flag directly; it defaults to false, so an item never given a value reads
     * as not cancellable.
     */
    public boolean isCancellable() {
        return cancellable;
    }

    /**
     * Defaults to false like cancellable, so an unset item reads as not changeable.
     */
    public boolean isChangeable() {
        return changeable;
    }

    public void setAccessibilities(List<String> accessibilities) {
        this.accessibilities = accessibilities;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public void setCancellationPolicy(String cancellationPolicy) {
        this.cancellationPolicy = cancellationPolicy;
    }

    public void setChangeable(boolean changeable) {
        this.changeable = changeable;
    }

    public void setConfirmationId(String confirmationId) {
        this.confirmationId = confirmationId;
    }

    public void setConsolidatedAmenities(ConsolidatedAmenities consolidatedAmenities) {
        this.consolidatedAmenities = consolidatedAmenities;
    }

    public void setDates(RoomDates dates) {
        this.dates = dates;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFormattedDateRange(String formattedDateRange) {
        this.formattedDateRange = formattedDateRange;
    }

    public void setGuests(String guests) {
        this.guests = guests;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNightlyPrice(List<NightlyPrice> nightlyPrice) {
        this.nightlyPrice = nightlyPrice;
    }

    public void setOrderLineGuid(String orderLineGuid) {
        this.orderLineGuid = orderLineGuid;
    }

    public void setPreferences(String preferences) {
        this.preferences = preferences;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setSegment(int segment) {
        this.segment = segment;
    }

    /**
     * Stores the value that getSpecialRequests returns; the setter's name is singular, so tools
     * that match accessors by name see it as a property named specialRequest.
     */
    public void setSpecialRequest(String specialRequests) {
        this.specialRequests = specialRequests;
    }

    public void setStatus(ReservationStateRemote status) {
        this.status = status;
    }

    public void setTotalAdults(int totalAdults) {
        this.totalAdults = totalAdults;
    }

    public void setTotalChildren(int totalChildren) {
        this.totalChildren = totalChildren;
    }

}
