/*
 * Shows the hotel's photos full screen in a frameless, transparent dialog, using a pager that
 * opens at a chosen photo. onCreateView fills a PhotoOverlayAdapter with the context's photo list,
 * the photo directory, an OverlayCloseListener holding this dialog and image parameters that add a
 * frame. It then selects the starting page. Each resume tracks the full-screen photo page.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.widget.SafeViewPager;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.hotel.common.adapter.BasePhotoPagerAdapter;
import com.norbevia.android.modules.hotel.common.analytics.SiteCatalystTracker;
import com.norbevia.android.modules.tablet.common.listener.OverlayCloseListener;
import com.norbevia.android.modules.tablet.common.fragments.BaseDialogFragment;
import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.PhotoOverlayAdapter;

import java.io.File;

public class TabletHotelDetailsPhotoOverlayFragment extends BaseDialogFragment {

    /**
     * Index into the context's photo list of the page shown first.
     */
    private final int initialPosition;

    private final File photoDirectory;

    private final HotelDetailsContext hotelContext;

    public TabletHotelDetailsPhotoOverlayFragment(HotelDetailsContext newHotelContext, int newInitialPosition, File newPhotoDirectory) {
        hotelContext = newHotelContext;
        initialPosition = newInitialPosition;
        photoDirectory = newPhotoDirectory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created for the no-frame style and theme to
        // take effect, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.tablet_transparent_dialog_theme_class);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SafeViewPager viewPager = (SafeViewPager) inflater.inflate(R.layout.tab_hot_det_p_photos_overlay, container);

        BasePhotoPagerAdapter galleryAdapter = new PhotoOverlayAdapter(getActivity(), hotelContext.getHotelDetails().getPhotos());
        galleryAdapter.photoDirectory = photoDirectory;
        // The close listener is given a reference to this fragment.
        galleryAdapter.listener = new OverlayCloseListener(this);
        ImageTransformerParameters parameters = new ImageTransformerParameters();
        parameters.setAddFrame(true);
        // FIT_XY stretches each image to the view's bounds without keeping its aspect ratio.
        parameters.setScaleType(ImageView.ScaleType.FIT_XY);
        galleryAdapter.transformParameters = parameters;
        
        viewPager.setAdapter(galleryAdapter);
        // The start page is set after the adapter, because the pager can only move to an item its
        // adapter holds.
        viewPager.setCurrentItem(initialPosition);

        return viewPager;
    }

    @Override
    public void onResume() {
        super.onResume();
        SiteCatalystTracker.trackPage(SiteCatalystPagename.TABLET_HOTEL_PHOTO_FULLSCREEN_PAGE, hotelContext);
    }
}
