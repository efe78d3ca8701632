/*
 * Mutable top-level record for one reservation, gathering identifiers, status, dates, hotel,
 * pricing, payment, rooms, insurance, savings, receipt and RenvoNix data into one Serializable
 * object. Each field is written by its own setter after the no-argument constructor runs. Until
 * then object fields are null, the boolean is false and adults is 0. Nested objects such as
 * ReservationDates, ReservationPrice, RoomList and ReceiptData are held by reference, so edits
 * made through the getters change this record. The class holds no logic and does not relate
 * reservationStatus to reservationState or roomAmount to price. Because it is Serializable, every
 * nested object it reaches must also be serializable for Java serialization to succeed.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.norbevia.android.logic.api.hoteldetails.model.HotelDetails;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.cpmp.RenvoNixContext;

import java.io.Serializable;

public class ReservationDetails implements Serializable {

    private String confirmationNo;
    private String homeAwayConfirmationNumber;
    private String itineraryId;
    private String lastUpdated;
    /**
     * Raw status string kept apart from the typed reservationState; its setter takes a parameter
     * named reservationStatusCode and stores it unchanged.
     */
    private String reservationStatus;
    private ReservationState reservationState;
    private String roomAmount;
    /**
     * Boxed Long, so a missing reward stays null; unboxing it without a null check throws
     * NullPointerException.
     */
    private Long reward;
    private ReservationDates dates;
    private HotelDetails hotel;
    private ReservationPrice price;
    private PaymentInformation paymentInformation;
    private RoomList rooms;
    private Insurance insurance;
    private ExpediaFundedSavings expediaFundedSavings;
    /**
     * The getter isOfflineAccessMessageShown and setter setOfflineAccessMessageShown follow the
     * JavaBeans boolean pattern, so bean tools such as Jackson see a property named
     * offlineAccessMessageShown rather than the field name; unset it reads false.
     */
    private boolean isOfflineAccessMessageShown;
    private RenvoNixContext renvoNixContext;
    private RenvoNixData renvoNixData;
    private ReceiptData receiptData;
    /**
     * The trip's destination (the hotel's city); null when the answer names none.
     */
    private String destinationName;
    /**
     * Primitive int, so an unset count reads 0 rather than null and cannot be told apart from a
     * real zero.
     */
    private int adults;

    /**
     * Leaves every field at its default; the object is populated only through the setters below.
     */
    public ReservationDetails() {
    }

    public String getConfirmationNo() {
        return confirmationNo;
    }

    public ReservationDates getDates() {
        return dates;
    }

    public ExpediaFundedSavings getExpediaFundedSavings() {
        return expediaFundedSavings;
    }

    public String getHomeAwayConfirmationNumber() {
        return homeAwayConfirmationNumber;
    }

    public HotelDetails getHotel() {
        return hotel;
    }

    public Insurance getInsurance() {
        return insurance;
    }

    public String getItineraryId() {
        return itineraryId;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public PaymentInformation getPaymentInformation() {
        return paymentInformation;
    }

    public ReservationPrice getPrice() {
        return price;
    }

    public ReceiptData getReceiptData() {
        return receiptData;
    }

    public ReservationState getReservationState() {
        return reservationState;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    public Long getReward() {
        return reward;
    }

    public String getRoomAmount() {
        return roomAmount;
    }

    /**
     * Returns null until setRooms is called, even though a RoomList created on its own starts with
     * two empty lists.
     */
    public RoomList getRooms() {
        return rooms;
    }

    public RenvoNixContext getRenvoNixContext() {
        return renvoNixContext;
    }

    public RenvoNixData getRenvoNixData() {
        return renvoNixData;
    }

    public boolean isOfflineAccessMessageShown() {
        return isOfflineAccessMessageShown;
    }

    public void setConfirmationNo(String confirmationNo) {
        this.confirmationNo = confirmationNo;
    }

    public void setDates(ReservationDates dates) {
        this.dates = dates;
    }

    public void setExpediaFundedSavings(ExpediaFundedSavings expediaFundedSavings) {
        this.expediaFundedSavings = expediaFundedSavings;
    }

    public void setHomeAwayConfirmationNumber(String homeAwayConfirmationNumber) {
        this.homeAwayConfirmationNumber = homeAwayConfirmationNumber;
    }

    public void setHotel(HotelDetails hotel) {
        this.hotel = hotel;
    }

    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setOfflineAccessMessageShown(boolean offlineAccessMessageShown) {
        this.isOfflineAccessMessageShown = offlineAccessMessageShown;
    }

    public void setPaymentInformation(PaymentInformation paymentInformation) {
        this.paymentInformation = paymentInformation;
    }

    public void setPrice(ReservationPrice price) {
        this.price = price;
    }

    public void setReceiptData(ReceiptData receiptData) {
        this.receiptData = receiptData;
    }

    public void setReservationState(ReservationState reservationState) {
        this.reservationState = reservationState;
    }

    public void setReservationStatus(String reservationStatusCode) {
        this.reservationStatus = reservationStatusCode;
    }

    public void setReward(Long reward) {
        this.reward = reward;
    }

    public void setRoomAmount(String roomAmount) {
        this.roomAmount = roomAmount;
    }

    public void setRooms(RoomList roomList) {
        this.rooms = roomList;
    }

    public void setRenvoNixContext(RenvoNixContext renvoNixContext) {
        this.renvoNixContext = renvoNixContext;
    }

    public void setRenvoNixData(RenvoNixData renvoNixData) {
        this.renvoNixData = renvoNixData;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }
}
