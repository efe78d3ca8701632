/*
 * Looks up the offline map image and the home button from the window once, at construction.
 * findViewById gives null for ids missing from the current layout, so the content view must be set
 * before this object is built.
 */
package com.norbevia.android.modules.reservation.map.view;

import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norbevia.android.R;

public class OfflineReservationMapView {
	private final ImageView offlineMapImage;
	private final ImageButton home;
	
	public OfflineReservationMapView(Window window) {
		offlineMapImage = (ImageView)window.findViewById(R.id.offline_map_image);
		home = (ImageButton) window.findViewById(R.id.common_btn_home);
	}
	
	/**
	 * @return the offlineMapImage
	 */
	public ImageView getOfflineMapImage() {
		return offlineMapImage;
	}
	
	/**
	 * @return the home
	 */
	public ImageButton getHome() {
		return home;
	}
}
