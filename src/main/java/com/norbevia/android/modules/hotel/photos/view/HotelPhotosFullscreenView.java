/*
 * Finds the full-screen photo switcher and its close button once, in the constructor, and holds
 * them for callers; each is null if the window's layout lacks its id.
 */
package com.norbevia.android.modules.hotel.photos.view;

import android.view.Window;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.LoaderImageSwitcher;

public class HotelPhotosFullscreenView {
    
    private final LoaderImageSwitcher photo;
    private final ImageView close;
    
    public HotelPhotosFullscreenView(Window window) {
    	super();
        this.photo = (LoaderImageSwitcher) window.findViewById(R.id.hot_pho_p_photo);
        this.close = (ImageView) window.findViewById(R.id.hot_pho_p_close);
    }

	public LoaderImageSwitcher getPhoto() {
		return photo;
	}

	public ImageView getClose() {
		return close;
	}

}
