package com.norbevia.android.presentation.pdp.main.hero.presenter;

import com.norbevia.android.logic.api.hotelimage.model.HotelImagesRemoteResult;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.presentation.pdp.main.hero.state.GalleryState;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the hero card's gallery state: the search result's picture until the property's pictures
 * are loaded, then those.
 */
public class GalleryPresenter {

    /**
     * The hotel's own picture, while no earlier state holds pictures.
     */
    public GalleryState createInitialState(Hotel hotel, GalleryState previous) {
        if (previous != null && !previous.getImages().isEmpty()) {
            return previous;
        }
        List<ImageData> images = new ArrayList<>();
        if (hotel.getImageUrl() != null) {
            ImageData image = new ImageData();
            image.setBaseUrl(hotel.getImageUrl());
            images.add(image);
        }
        return new GalleryState(images);
    }

    /**
     * The loaded pictures; an answer without any keeps the earlier state.
     */
    public GalleryState createState(HotelImagesRemoteResult images, GalleryState previous) {
        List<ImageData> loaded = images == null || images.getHotel() == null || images.getHotel().getHotelImages() == null
                ? new ArrayList<>() : images.getHotel().getHotelImages();
        return loaded.isEmpty() && previous != null ? previous : new GalleryState(loaded);
    }
}
