/*
 * Shows each photo of the given list as a thumbnail cell. setPhotoDirectory and setListener only
 * store fields that getView reads, so cells already bound keep the old directory and listener
 * until they are drawn again. Each cell's image view is tagged with its position under
 * R.id.hot_pho_p_photo, which PhotoItemClickListener reads back to open the overlay at that photo.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.image.LoaderImageView;
import com.norbevia.common.model.details.HotelPhoto;

import java.io.File;
import java.util.List;

/**
 * The overview's photo strip: a thumbnail a photo, kept in the photo directory; a tap goes to the
 * listener with the photo's position as the view's R.id.hot_pho_p_photo tag.
 */
public class OverviewPhotoAdapter extends BaseAdapter {

    private final Context context;
    private final List<HotelPhoto> photos;
    /**
     * Handed to each LoaderImageView through setImageFile; null until setPhotoDirectory is called.
     */
    private File photoDirectory;
    private View.OnClickListener listener;

    public OverviewPhotoAdapter(Context context, List<HotelPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setPhotoDirectory(File photoDirectory) {
        this.photoDirectory = photoDirectory;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public HotelPhoto getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_hot_det_p_overview_photo, parent, false);
        }
        LoaderImageView image = (LoaderImageView) convertView.findViewById(R.id.tab_hot_det_p_overview_photo);
        image.setImageFile(photoDirectory);
        // The tag is set on every bind, not only on inflation, because a recycled cell moves to a
        // new position. It is boxed as an Integer to match the cast in PhotoItemClickListener.
        image.setTag(R.id.hot_pho_p_photo, Integer.valueOf(position));
        image.setOnClickListener(listener);
        // The thumbnail URL is preferred, and the full URL is used only when the thumbnail URL is
        // null; an empty thumbnail string is not null, so it is still used.
        image.loadUrls(getItem(position).getThumbnailUrl() != null ? getItem(position).getThumbnailUrl() : getItem(position).getUrl());
        return convertView;
    }
}
