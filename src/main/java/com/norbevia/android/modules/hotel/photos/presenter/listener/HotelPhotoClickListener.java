package com.norbevia.android.modules.hotel.photos.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.presentation.common.gallery.GalleryActivity;

/**
 * A tap on one of the hotel's thumbnails opens the hotel's fullscreen gallery at that photo; the
 * photo's position is the tapped view's R.id.hot_pho_p_photo tag.
 */
public class HotelPhotoClickListener implements View.OnClickListener {

    private final HotelDetailsContext detailsContext;
    private final Activity activity;

    public HotelPhotoClickListener(HotelDetailsContext detailsContext, Activity activity) {
        this.detailsContext = detailsContext;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("hotelId", detailsContext.getHotelDetails().getHotelId());
        intent.putExtra("GALLERY_INDEX", (Integer) view.getTag(R.id.hot_pho_p_photo));
        activity.startActivity(intent);
    }
}
