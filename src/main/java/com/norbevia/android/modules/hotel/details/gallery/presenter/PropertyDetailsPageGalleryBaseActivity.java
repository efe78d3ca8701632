/*
 * Shared gallery setup that reads the photos and the starting image index from the launching
 * intent. It turns the photos into the URL list the pagers show. On back, it returns the position
 * a subclass reports as an OK result.
 */
package com.norbevia.android.modules.hotel.details.gallery.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.common.ExtraKey;
import com.norbevia.android.common.model.details.HotelPhoto;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base activity for viewing property gallery
 */
public abstract class PropertyDetailsPageGalleryBaseActivity extends HcomBaseActivity {
    private List<HotelPhoto> photos;
    /**
     * Package-visible so subclasses in this package can open their pager at it; defaults to 0 when
     * the intent has no index.
     */
    int selectedImageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The photo extra is optional here, but getPhotoUrls iterates photos, so its callers rely
        // on the extra having been supplied.
        if (getIntent().hasExtra(ExtraKey.PDP_GALLERY_IMAGES.getKey())) {
            photos = (List<HotelPhoto>) getIntent().getSerializableExtra(ExtraKey.PDP_GALLERY_IMAGES.getKey());
        }

        selectedImageIndex = getIntent().getIntExtra(ExtraKey.PDP_GALLERY_SELECTED_IMAGE.getKey(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back skips the default handling and finishes with RESULT_OK. The current position goes
        // under the same key that passed in the starting index, so the caller can reopen at that
        // image.
        Intent intent = new Intent();
        intent.putExtra(ExtraKey.PDP_GALLERY_SELECTED_IMAGE.getKey(), getSelectedPosition());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a new list on each call, keeping the photo order.
     */
    public final List<String> getPhotoUrls() {
        List<String> photoUrls = new ArrayList<String>();
        for (HotelPhoto photo : photos) {
            photoUrls.add(photo.getUrl());
        }
        return photoUrls;
    }

    public abstract int getSelectedPosition();
}
