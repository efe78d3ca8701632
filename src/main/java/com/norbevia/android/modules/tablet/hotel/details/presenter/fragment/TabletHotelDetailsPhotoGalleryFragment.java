/*
 * Shows the hotel's photos in a grid and tracks the photo page whenever the tab is shown or
 * resumed. onCreateView builds a HotelPhotosAdapter from the shared hotel context and photo
 * directory, initializes it, sets its column count from an integer resource and a
 * PhotoItemClickListener for taps, then attaches it to the inflated GridView.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.hotel.photos.presenter.adapter.HotelPhotosAdapter;
import com.norbevia.android.modules.tablet.hotel.details.presenter.listener.PhotoItemClickListener;

import java.io.File;

public class TabletHotelDetailsPhotoGalleryFragment extends Fragment {
    private HotelDetailsContext hotelContext;
    private File photoDirectory;

    /**
     * With this constructor, the context and photo directory stay null.
     */
    public TabletHotelDetailsPhotoGalleryFragment() {
    }

    public TabletHotelDetailsPhotoGalleryFragment(HotelDetailsContext newHotelContext, File newPhotoDirectory) {
        hotelContext = newHotelContext;
        photoDirectory = newPhotoDirectory;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView view = (GridView) inflater.inflate(R.layout.tab_hot_det_p_photogallery, null);

        final HotelPhotosAdapter adapter = new HotelPhotosAdapter(getActivity(), hotelContext, photoDirectory);
        adapter.initialize();
        adapter.setColumns(getActivity().getResources().getInteger(R.integer.tab_hot_det_p_photogallery_columns));
        adapter.setListener(new PhotoItemClickListener(hotelContext, getActivity(), photoDirectory));

        view.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume goes through the show path, so both resume and unhide send the page track.
        onHiddenChanged(false);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SiteCatalystTracker.trackPage(SiteCatalystPagename.TABLET_HOTEL_PHOTO_PAGE, hotelContext);
        }
    }
}
