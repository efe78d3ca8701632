/*
 * Shows a hotel's position on a Google map inside the property details sub-page. Once the activity
 * exists, it reads the serialized HotelDetailsContext from the fragment arguments and takes the
 * map from an inner map fragment. It then centres the camera on the hotel's coordinates at zoom
 * 15, pads the bottom, and adds one marker whose icon depends on whether the hotel is preferred.
 * The current-location button is wired to a handler that shares the same map and root view.
 * Finally the host activity's action bar title is set to the map label.
 */
package com.norbevia.android.modules.hotel.details.card.map;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.norbevia.android.R;
import com.norbevia.android.common.BundleKey;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.common.location.listener.CurrentLocationButtonListener;
import com.norbevia.android.modules.hotel.details.card.map.marker.MarkerIconHelper;
import com.norbevia.android.modules.hotel.details.subpage.PropertyDetailsPageSubPageActivity;
import com.norbevia.android.modules.search.result.map.location.NativeMapCurrentLocationHandler;
import com.norbevia.android.util.ui.DeviceUtil;

public class PropertyDetailsNativeMapFragment extends SupportMapFragment {

    /**
     * Set in onActivityCreated and passed to the current-location handler, so the marker, camera
     * and handler all act on one map instance.
     */
    private GoogleMap map;
    /**
     * Own inflated layout; it contains both the R.id.map child fragment and the current-location
     * button.
     */
    private FrameLayout rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is created but discarded: the returned view is pdp_fragment_map, and
        // the map comes from its R.id.map child fragment.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (FrameLayout) inflater.inflate(R.layout.pdp_fragment_map, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the model in the arguments under PDP_TAG_FRAGMENT_MODEL, the key
        // SubpageDialogFragment writes. A missing bundle or key ends in a NullPointerException
        // here or on the next line.
        HotelDetailsContext details = (HotelDetailsContext) getArguments().getSerializable(BundleKey.PDP_TAG_FRAGMENT_MODEL
                .getKey());
        LatLng location = new LatLng(details.getHotelDetails().getMap().getGeoloc().getLat(), details.getHotelDetails()
                .getMap().getGeoloc().getLng());

        map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).b();

        //center map to the location
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 15.0F);
        // The checked RemoteException is rethrown as the unchecked RuntimeRemoteException, because
        // onActivityCreated cannot declare it; the padding call below does the same.
        try {
            map.a.a(cameraUpdate.a);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // adjust the map's UI settings
        map.c().a();
        map.c().b();

        // 65 is bottom padding
        int mapYPadding = DeviceUtil.dipToPixels(getActivity(), 65);
        try {
            map.a.a(0, 0, 0, mapYPadding);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // The preferred flag selects the marker icon through MarkerIconHelper.getIcon.
        boolean isPreferred = details.isPreferred();
        MarkerOptions marker = new MarkerOptions();
        marker.b = location;
        marker.e = BitmapDescriptorFactory.a(MarkerIconHelper.getIcon(isPreferred));
        map.addMarker(marker);
        NativeMapCurrentLocationHandler currentLocationHandler =
                new NativeMapCurrentLocationHandler(rootView, map);
        ImageButton currentLocationButton = (ImageButton) rootView
                .findViewById(R.id.pdp_p_map_fragment_current_location_button);
        currentLocationButton.setOnClickListener(new CurrentLocationButtonListener(getActivity(), currentLocationHandler));

        // The cast assumes the host is PropertyDetailsPageSubPageActivity; any other host throws
        // ClassCastException.
        PropertyDetailsPageSubPageActivity propertyDetailsPageSubPageActivity =
                (PropertyDetailsPageSubPageActivity) getActivity();
        propertyDetailsPageSubPageActivity.setActionBarTitle(getResources().getString(R.string.ser_m_searchresult_menuitem_map_text));
        propertyDetailsPageSubPageActivity.h().b().p();
    }
}
