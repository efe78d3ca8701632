/*
 * Produces the hotel photo and hotel map bitmaps for one HotelDetails in the background and
 * returns them in a HotelImagesDTO to the observer passed at construction. For a locally signed-in
 * user who is offline or has an update pending, it decodes image bytes kept in the local hotel
 * database. Every other case downloads both images from the URLs carried by the HotelDetails. A
 * bitmap stays null when it has no stored bytes or cannot be produced.
 */
package com.norbevia.android.modules.common.images.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.SimpleImageDownloader;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.images.model.HotelImagesDTO;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.storage.db.hotel.dao.HotelRelatedInformationDAO;
import com.norbevia.common.model.reservation.details.dao.HotelPermanentBean;
import com.norbevia.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.common.util.Validation;

/**
 * Async task for downloading hotel images for a selected hotelDetails object.
 */
public class HotelImagesDownloaderAsyncTask extends ObservableAsyncTask<HotelDetails, HotelImagesDTO> {

    /**
     * Shared downloader instance, used only in the network branch of processInBackground.
     */
    private SimpleImageDownloader imageDownloader = SimpleImageDownloader.getInstance();
    private Context context;

    public HotelImagesDownloaderAsyncTask(Context context, AsyncTaskObserver<? super HotelImagesDTO> observer) {
        super(context, observer);
        this.context = context;
    }

    @Override
    protected HotelImagesDTO processInBackground(HotelDetails param) {
        HotelImagesDTO hotelImagesDTO = new HotelImagesDTO();
        Bitmap hotelImage = null;
        Bitmap hotelMapImage = null;
        // The local store is used only when the user is locally authenticated and either there is
        // no network or UPDATE_NEEDED (default false) is set. A signed-out user always takes the
        // download branch, even offline.
        if (UserContextService.getDefaultUserContextService().isLocallyAutenticated(context)
                && (!NetworkConnectionService.checkNetworkConnection(context) || PreferenceService.getInstance()
                        .getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, context, false))) {
            HotelRelatedInformationDAO dbHandler = new HotelRelatedInformationDAO();
            HotelPermanentBean hotel = dbHandler.getHotelInfo(context, param.getHotelId());
            // A missing hotel record leaves both bitmaps null, and a DTO is still returned.
            if (Validation.notEmpty(hotel)) {
                // Null or zero-length arrays are skipped. Bytes that BitmapFactory cannot decode
                // yield null, so the field can stay null even with stored data.
                if (hotel.getAvatarImageData() != null && hotel.getAvatarImageData().length > 0) {
                    hotelImage = BitmapFactory.decodeByteArray(hotel.getAvatarImageData(), 0,
                            hotel.getAvatarImageData().length);
                }
                if (hotel.getHotelMapImageData() != null && hotel.getHotelMapImageData().length > 0) {
                    hotelMapImage = BitmapFactory.decodeByteArray(hotel.getHotelMapImageData(), 0, hotel.getHotelMapImageData().length);
                }
            }
        } else {
            // Both images come from the HotelDetails URLs, the map first and the thumbnail second.
            hotelMapImage = imageDownloader.getImageAsBitmap(param.getHotelMapUrl());
            hotelImage = imageDownloader.getImageAsBitmap(param.getThumbnailImageURL());
        }

        // Both fields are always assigned, possibly to null, so consumers must check each bitmap
        // separately.
        hotelImagesDTO.setHotelPicture(hotelImage);
        hotelImagesDTO.setHotelMapImage(hotelMapImage);
        return hotelImagesDTO;
    }

}
