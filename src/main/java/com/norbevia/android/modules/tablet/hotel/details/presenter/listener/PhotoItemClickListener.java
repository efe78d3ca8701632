/*
 * Reads back the position that OverviewPhotoAdapter stored as the view's R.id.hot_pho_p_photo tag.
 * It then shows a new TabletHotelDetailsPhotoOverlayFragment, built from the hotel context, that
 * position and the photo directory, through the activity's fragment manager under the fragment's
 * simple class name.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.tablet.hotel.details.presenter.fragment.TabletHotelDetailsPhotoOverlayFragment;

import java.io.File;

/**
 * A tap on a hotel photo opens the full-size photo overlay at that photo; the photo's position is
 * the tapped view's R.id.hot_pho_p_photo tag.
 */
public class PhotoItemClickListener implements View.OnClickListener {

    private final HotelDetailsContext hotelContext;
    private final Activity activity;
    private final File photoDirectory;

    public PhotoItemClickListener(HotelDetailsContext hotelContext, Activity activity, File photoDirectory) {
        this.hotelContext = hotelContext;
        this.activity = activity;
        this.photoDirectory = photoDirectory;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer; unboxing a missing, null tag throws NullPointerException.
        int position = (Integer) view.getTag(R.id.hot_pho_p_photo);
        new TabletHotelDetailsPhotoOverlayFragment(hotelContext, position, photoDirectory)
                .show(activity.getFragmentManager(), TabletHotelDetailsPhotoOverlayFragment.class.getSimpleName());
    }
}
