package com.norbevia.android.presentation.trips.details.subpage.taxicard.model;

import java.io.Serializable;

/**
 * What the taxi card shows of the hotel; travels in the fragment's arguments.
 */
public class TaxiCardModel implements Serializable {

    private String hotelName;
    /**
     * The address in the local language, for the taxi driver.
     */
    private String address;
    /**
     * A guest rating shown as a number when numericRating is set, else a star rating on the bar.
     */
    private float rating;
    private boolean numericRating;
    private String phoneNumber;
    /**
     * The address of the hotel's image.
     */
    private String image;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public boolean isNumericRating() {
        return numericRating;
    }

    public void setNumericRating(boolean numericRating) {
        this.numericRating = numericRating;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
