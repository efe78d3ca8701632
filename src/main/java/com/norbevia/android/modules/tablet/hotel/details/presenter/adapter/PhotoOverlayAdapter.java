/*
 * Overrides the base pager adapter's getPhotoUrl hook to return each photo's full URL rather than
 * its thumbnail URL. Paging and loading are left to BasePhotoPagerAdapter.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.adapter;

import android.content.Context;

import com.norbevia.android.modules.hotel.common.adapter.BasePhotoPagerAdapter;
import com.norbevia.common.model.details.HotelPhoto;

import java.util.List;

/**
 * The full-size hotel photos of the tablet photo overlay.
 */
public class PhotoOverlayAdapter extends BasePhotoPagerAdapter {

    public PhotoOverlayAdapter(Context context, List<HotelPhoto> photos) {
        super(context, photos);
    }

    @Override
    protected String getPhotoUrl(HotelPhoto photo) {
        return photo.getUrl();
    }
}
