package com.norbevia.android.modules.hotel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.widget.image.LoaderImageView;
import com.norbevia.common.model.details.HotelPhoto;

import java.io.File;
import java.util.List;

/**
 * Pages through a hotel's photos, one loading image a page. The pictures are kept in the photo
 * directory, drawn with the transform parameters, and a tap on one goes to the listener. Subclasses
 * pick the address of each photo to show.
 */
public abstract class BasePhotoPagerAdapter extends PagerAdapter {

    public File photoDirectory;

    public View.OnClickListener listener;

    public ImageTransformerParameters transformParameters;

    private final Context context;

    private final List<HotelPhoto> photos;

    protected BasePhotoPagerAdapter(Context context, List<HotelPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * The address of the picture to show for the photo.
     */
    protected abstract String getPhotoUrl(HotelPhoto photo);

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LoaderImageView image = new LoaderImageView(context, null,
                transformParameters != null ? transformParameters : new ImageTransformerParameters());
        image.setImageFile(photoDirectory);
        image.setOnClickListener(listener);
        image.loadUrls(getPhotoUrl(photos.get(position)));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
