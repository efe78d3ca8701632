package com.norbevia.android.modules.reservation.shared.model;

/**
 * A reservation's hotel map picture, as a map task gives it: where it is (its address) and its
 * bytes once loaded. Either can be null.
 */
public class MapImageResult {

    public String imageUrl;

    public byte[] imageBytes;
}
