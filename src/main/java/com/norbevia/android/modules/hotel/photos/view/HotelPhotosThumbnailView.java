/*
 * Finds the thumbnail grid in the window once, in the constructor, and holds it; it is null if the
 * layout lacks that id.
 */
package com.norbevia.android.modules.hotel.photos.view;

import android.view.Window;
import android.widget.GridView;

import com.norbevia.android.R;

public class HotelPhotosThumbnailView {

	private final GridView thumbnailGridView;

    public HotelPhotosThumbnailView(Window window) {
    	super();
        this.thumbnailGridView = (GridView) window.findViewById(R.id.hot_pho_p_thumbnails);
    }

	public GridView getThumbnailGridView() {
		return thumbnailGridView;
	}

}
