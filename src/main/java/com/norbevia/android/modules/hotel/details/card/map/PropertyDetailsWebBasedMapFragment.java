/*
 * Shows the hotel's geolocation in a web-based map view, in place of a Google map. Once the
 * activity exists, it reads the HotelDetailsContext from the arguments and builds a
 * WebMapPresenter over the inflated layout. It asks the presenter's map view to show the hotel's
 * geoloc with a WebMapCallback tied to this fragment. The current-location button is wired to a
 * WebMapCurrentLocationHandler built on the same root view.
 */
package com.norbevia.android.modules.hotel.details.card.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.norbevia.android.R;
import com.norbevia.android.common.BundleKey;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.hotel.details.subpage.PropertyDetailsPageSubPageActivity;
import com.norbevia.android.modules.hotel.map.web.WebMapPresenter;
import com.norbevia.android.modules.search.result.map.location.WebMapCurrentLocationHandler;
import com.norbevia.android.modules.search.result.ui.map.web.listener.WebMapCurrentLocationListener;
import com.norbevia.android.util.ui.DeviceUtil;

public class PropertyDetailsWebBasedMapFragment extends Fragment {

    /**
     * Shared by the presenter and the current-location handler, and the source of the button
     * lookup.
     */
    private FrameLayout rootView;
    /**
     * Filled from the arguments in onActivityCreated; null before that.
     */
    HotelDetailsContext details;
    /**
     * Created in onActivityCreated over rootView, so it depends on onCreateView having run first.
     */
    WebMapPresenter mapPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (FrameLayout) inflater.inflate(R.layout.pdp_web_based_map_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the model under PDP_TAG_FRAGMENT_MODEL; a missing bundle or key fails with a
        // NullPointerException here or on the next lines.
        details = (HotelDetailsContext) getArguments().getSerializable(BundleKey.PDP_TAG_FRAGMENT_MODEL.getKey());
        mapPresenter = new WebMapPresenter(rootView);
        mapPresenter.mapView.showLocation(new WebMapCallback(this, getActivity(), mapPresenter.mapView), details.getHotelDetails().getMap().getGeoloc());

        WebMapCurrentLocationHandler currentLocationHandler = new WebMapCurrentLocationHandler(rootView);
        ImageButton currentLocationButton = (ImageButton) rootView.findViewById(R.id.pdp_p_map_fragment_current_location_button);
        currentLocationButton.setOnClickListener(new WebMapCurrentLocationListener(getActivity(), currentLocationHandler));

        // The host is cast to PropertyDetailsPageSubPageActivity only on non-tablet devices, so on
        // a tablet the fragment can sit in another host and the title is left unchanged.
        if (!DeviceUtil.isTablet(getActivity())) {
            ((PropertyDetailsPageSubPageActivity) getActivity()).setActionBarTitle(getResources().getString(R.string.ser_m_searchresult_menuitem_map_text));
        }
    }

}
