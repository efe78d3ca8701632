/*
 * Finds the hotel map screen's widgets once, in the constructor, by looking each id up in the
 * given window, and hands them out through getters. The MapView is the one part not found there:
 * it stays null until setHotelDetailsMapView is called, so callers must set it before they read
 * it.
 */
package com.norbevia.android.modules.hotel.map.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.google.android.maps.MapView;
import com.norbevia.android.R;

/**
 * Context for the HotelMapView - contains the individual components of the HotelMap GUI, and a reference to the map
 * view itself, as well as any other needed elements.
 */
public class HotelDetailsMapView{

    private final ViewSwitcher mapViewSwitcher;
    private final ViewGroup mapViewContainer;
    private final ListView poiList;
    private final Button mapOptionsButton;
    private ViewGroup notAvailableNotice;
    private MapView hotelDetailsMapView;

    /**
     * Window.findViewById returns null for an id not in the current content view, so build this
     * after the layout has been set.
     */
    public HotelDetailsMapView(Window window) {

        mapViewSwitcher = (ViewSwitcher) window.findViewById(R.id.hot_map_p_hotelmap_viewswitcher);
        mapViewContainer = (ViewGroup) window.findViewById(R.id.hot_map_p_map_container);
        mapOptionsButton = (Button)window.findViewById(R.id.hot_map_p_hotelmap_options_btn);
        notAvailableNotice = (ViewGroup) window.findViewById(R.id.layout_data_not_available);


        poiList = (ListView) window.findViewById(R.id.hot_map_p_hotelmap_nearby_poi_list);
    }

    public ViewGroup getNotAvailableNotice() {
    	return notAvailableNotice;
    }

    public ViewSwitcher getMapViewSwitcher() {
        return mapViewSwitcher;
    }

    public ViewGroup getMapViewContainer() {
        return mapViewContainer;
    }

    public Button getMapOptionsButton() {
        return mapOptionsButton;
    }

    public ListView getPoiList() {
        return poiList;
    }


    /**
     * This is the only way the MapView gets here; getHotelDetailsMapView returns null until this
     * is called.
     */
    public void setHotelDetailsMapView(MapView hotelDetailsMapView) {
        this.hotelDetailsMapView = hotelDetailsMapView;
    }

	public MapView getHotelDetailsMapView() {
		return hotelDetailsMapView;
	}
}
