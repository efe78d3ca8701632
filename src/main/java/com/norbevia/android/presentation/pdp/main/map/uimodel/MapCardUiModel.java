package com.norbevia.android.presentation.pdp.main.map.uimodel;

/**
 * The property page's map card: the hotel's address and position, the card's title and the text
 * made from them.
 */
public class MapCardUiModel {

    private final String title;
    private final String address;
    private final Double latitude;
    private final Double longitude;
    private String cardText;

    public MapCardUiModel(String title, String address, Double latitude, Double longitude) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getCardText() {
        return cardText;
    }

    public void setCardText(String cardText) {
        this.cardText = cardText;
    }
}
