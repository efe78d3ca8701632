/*
 * Feeds a grid with one framed, centered thumbnail per hotel photo, each lazily loaded from its
 * URL through a cache directory. The photo list is taken once from the model in the constructor,
 * and becomes empty when the model, its details or its photos are null. Each thumbnail's height
 * follows the grid's width divided by the column count. A tap on a thumbnail goes to the adapter
 * and is passed on to the listener set through setListener, if there is one.
 */
package com.norbevia.android.modules.hotel.photos.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.widget.LoaderImageView;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.common.model.details.HotelPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Aggregate hotel photos into a grid view.
 * 
 */
public class HotelPhotosAdapter extends BaseAdapter implements View.OnClickListener {

    private final List<HotelPhoto> hotelPhotos;
    private final Context context;
    private final HotelDetailsContext model;
    private final File cacheDir;

    // one parameter object shared by all thumbnails
    private ImageTransformerParameters parameters;
    private int columns = 1;
    private View.OnClickListener listener;

    public HotelPhotosAdapter(Context context, HotelDetailsContext model, File cacheDir) {
        this.context = context;
        this.model = model;
        this.cacheDir = cacheDir;
        if (model != null && model.getHotelDetails() != null && model.getHotelDetails().getPhotos() != null) {
            this.hotelPhotos = model.getHotelDetails().getPhotos();
        } else {
            this.hotelPhotos = new ArrayList<HotelPhoto>(0);
        }

        // framed, centered thumbnails
        parameters = new ImageTransformerParameters();
        parameters.setAddFrame(true);
        parameters.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Makes the thumbnails' cache directory where it is missing.
     */
    public void initialize() {
        if (cacheDir != null && !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * The grid's column count: each thumbnail is a square of the grid's width over that count.
     */
    public void setColumns(int columns) {
        // The floor of 1 keeps the division in getView from dividing by zero: 0 or -2 both become
        // 1.
        this.columns = Math.max(1, columns);
    }

    /**
     * Gets each tapped thumbnail, its position as its R.id.hot_pho_p_photo tag.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.hot_pho_p_thumbnail, null);
        }

        LoaderImageView imageView = ((LoaderImageView) convertView.findViewById(R.id.hot_pho_p_thumbnail));
        // The parent has no width before it is laid out, so this step is skipped then. Otherwise,
        // for example, a grid 480 pixels wide with 3 columns gives each thumbnail a minimum height
        // of 160.
        if (parent != null && parent.getWidth() > 0) {
            imageView.setMinimumHeight(parent.getWidth() / columns);
        }
        // A recycled view still holds the last position's settings, so every one is set again
        // here, whether the view is new or reused.
        imageView.setCacheDirectory(cacheDir);
        imageView.setCurrentParameters(parameters);
        // The position goes on the image view itself, because onClick forwards that view; the
        // listener reads the position back from this tag.
        imageView.setTag(R.id.hot_pho_p_photo, Integer.valueOf(position));
        imageView.setOnClickListener(this);
        // relaunch lazy loading
        imageView.setImage(hotelPhotos.get(position).getUrl());
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // the screen's listener opens the photo (its callers hand the taps to one)
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public int getCount() {
        return hotelPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return hotelPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
