/*
 * Shows one hotel on a full map, using a native map when NativeMapSupport reports it available and
 * an embedded web map otherwise. newInstance stores the hotel geolocation and a drr flag in the
 * arguments bundle, and onActivityCreated reads them back, inflates the matching layout into a
 * ViewStub and sets up that map. Both paths mark the stored geolocation with an icon chosen by the
 * drr flag and wire the current-location button to a listener for their map type. On the web path
 * the page calls back through a JavaScript bridge, which places the marker on the UI thread.
 */
package com.norbevia.android.modules.hotel.details.card.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norbevia.android.R;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.common.location.listener.MapClickListener;
import com.norbevia.android.modules.common.map.NativeMapSupport;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.hotel.common.fragment.PDPFragment;
import com.norbevia.android.modules.hotel.details.card.map.marker.MapMarkerIcons;
import com.norbevia.android.modules.hotel.map.presenter.HotelMapPresenter;
import com.norbevia.android.modules.hotel.map.web.marker.HotelMapMarkers;
import com.norbevia.android.modules.search.result.common.map.location.listener.WebMapClickListener;
import com.norbevia.android.modules.search.result.map.view.NativeMapView;
import com.norbevia.android.modules.search.result.map.view.WebMapView;
import com.norbevia.android.modules.web.embeddedmap.bridge.EmbeddedMapBridgeBase;
import com.norbevia.android.modules.web.embeddedmap.presenter.EmbeddedMapView;

public class PropertyDetailsMapFragment extends PDPFragment {

    /**
     * Filled from the arguments in initMap and read later, including by the JavaScript bridge.
     */
    private Geolocation geolocation;

    private boolean drrEnabled;

    /**
     * Created only on the web-map path; the bridge reads it when the page asks for markers.
     */
    private HotelMapPresenter presenter;

    /**
     * The inflated root; the stub, the map views and the current-location button are all looked up
     * through it.
     */
    private FrameLayout mapContainer;

    public static PropertyDetailsMapFragment newInstance(Geolocation geolocation, boolean drrEnabled) {
        PropertyDetailsMapFragment fragment = new PropertyDetailsMapFragment();
        Bundle arguments = new Bundle();
        // These keys must match the ones initMap reads back.
        arguments.putSerializable("EXTRA_GEOLOCATION", geolocation);
        arguments.putBoolean("EXTRA_DRR", drrEnabled);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mapContainer = (FrameLayout) inflater.inflate(R.layout.pdp_fragment_map, container, false);
        return mapContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initMap();
    }

    private void initMap() {
        geolocation = (Geolocation) getArguments().getSerializable("EXTRA_GEOLOCATION");
        // Defaults to false when the flag is absent.
        drrEnabled = getArguments().getBoolean("EXTRA_DRR", false);

        if (NativeMapSupport.isAvailable(getActivity())) {
            inflateMapStub(R.layout.pdp_fragment_map_native_map);
            setupNativeMap();
        } else {
            inflateMapStub(R.layout.pdp_fragment_map_web_map);
            setupWebMap();
        }
    }

    private void inflateMapStub(int layoutResource) {
        final ViewStub mapHolder = (ViewStub) mapContainer.findViewById(R.id.map_holder);
        mapHolder.setLayoutResource(layoutResource);
        // ViewStub.inflate replaces the stub in the hierarchy and can run only once, so this must
        // be called once per created view.
        mapHolder.inflate();
    }

    private void setupNativeMap() {
        // The camera target, the marker and the map view all use the stored geolocation's latitude
        // and longitude.
        GoogleMap googleMap = createNativeMap(new LatLng(geolocation.getLat(), geolocation.getLng()));
        final NativeMapView mapView = new NativeMapView(mapContainer, googleMap);
        setCurrentLocationListener(new MapClickListener(getActivity(), mapView));
    }

    private GoogleMap createNativeMap(LatLng latLng) {
        // The map comes from the child SupportMapFragment with id map, so that fragment must be in
        // the hierarchy by this point.
        GoogleMap googleMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        googleMap.a(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        googleMap.d().a(false);
        googleMap.d().b(true);
        // A bottom padding of 65 dp is converted to pixels for this device before it is applied.
        googleMap.setPadding(0, 0, 0, DeviceUtils.dpToPx(getActivity(), 65));
        googleMap.addMarker(createMarkerOptions(latLng, drrEnabled));
        return googleMap;
    }

    private MarkerOptions createMarkerOptions(LatLng latLng, boolean drrEnabled) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // The icon resource comes from the same helper the map card uses, keyed here by the drr
        // flag.
        BitmapDescriptor baloon = BitmapDescriptorFactory.fromResource(MapMarkerIcons.getMarkerResource(drrEnabled));
        markerOptions.icon(baloon);
        return markerOptions;
    }

    private void setupWebMap() {
        // The presenter is assigned before load because the bridge's setupMarkers callback reads
        // it.
        presenter = new HotelMapPresenter(mapContainer);
        EmbeddedMapBridge bridge = new EmbeddedMapBridge(getActivity(), presenter.getEmbeddedMapView());
        presenter.getEmbeddedMapView().load(bridge, geolocation);
        final WebMapView mapView = new WebMapView(mapContainer);
        // Same current-location button as the native path, wired to the web map's listener
        // instead.
        setCurrentLocationListener(new WebMapClickListener(getActivity(), mapView));
    }

    private void setCurrentLocationListener(View.OnClickListener listener) {
        mapContainer.findViewById(R.id.pdp_p_map_fragment_current_location_button).setOnClickListener(listener);
    }

    /**
     * An inner class, so the JavaScript callback can read the fragment's presenter, geolocation
     * and drr flag.
     */
    private class EmbeddedMapBridge extends EmbeddedMapBridgeBase {

        EmbeddedMapBridge(Activity activity, EmbeddedMapView mapView) {
            super(activity, mapView);
        }

        @JavascriptInterface
        @Override
        public void setupMarkers() {
            // WebView calls JavascriptInterface methods on a background thread, so the marker is
            // placed through a Runnable posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HotelMapMarkers.showHotelMarker(presenter, geolocation, drrEnabled);
                }
            });
        }
    }

}
