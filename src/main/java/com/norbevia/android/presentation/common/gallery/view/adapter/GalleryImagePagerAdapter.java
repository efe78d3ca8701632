/*
 * Each picture becomes a Fresco drawee view that fills the page, built when the pager asks for it
 * and removed when it is let go. getVisiblePageCount and getImageIndex give BasePagerAdapter one
 * page in view, with the picture index equal to the page position. setItems swaps the whole list.
 * Because getItemPosition answers POSITION_NONE, each change rebuilds the pages that are shown.
 */
package com.norbevia.android.presentation.common.gallery.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.GenericDraweeView;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.presentation.common.widget.viewpager.adapter.BasePagerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The tablet gallery's pictures, one a page, loaded through the gallery's image loader; a tapped
 * picture goes to the click listener. With fitCenter the whole picture shows, else it fills the page.
 */
public class GalleryImagePagerAdapter extends BasePagerAdapter {

    /**
     * A picture was tapped.
     */
    public interface OnImageClickListener {

        void onImageClick(ImageData image);
    }

    private final Context context;
    private final Supplier<PipelineDraweeControllerBuilder> imageLoader;
    private final OnImageClickListener onImageClickListener;
    private final boolean fitCenter;
    /**
     * Starts as an empty list, so getCount answers 0 before setItems is called instead of failing.
     */
    private List<ImageData> items = Collections.emptyList();

    public GalleryImagePagerAdapter(Context context, Supplier<PipelineDraweeControllerBuilder> imageLoader,
            OnImageClickListener onImageClickListener, boolean fitCenter) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.onImageClickListener = onImageClickListener;
        this.fitCenter = fitCenter;
    }

    /**
     * The list is kept as given, not copied; the notify makes the pager read getCount again and
     * rebuild its pages.
     */
    public void setItems(List<ImageData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getVisiblePageCount() {
        return 1;
    }

    @Override
    public int getImageIndex(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop each shown page on every notifyDataSetChanged and
        // build it again, so a new list never leaves old pictures on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The picture is read once, when the page is built; the tap handler below hands on this
        // same picture, even if the list is later replaced.
        ImageData image = items.get(position);
        GenericDraweeView view = new GenericDraweeView(context);
        view.getHierarchy().setActualImageScaleType(
                fitCenter ? ScalingUtils.ScaleType.FIT_CENTER : ScalingUtils.ScaleType.CENTER_CROP);
        // A controller builder is taken from the supplier for each page and pointed at the
        // picture's base address.
        view.setController(imageLoader.get().setUri(image.getBaseUrl()).build());
        view.setOnClickListener(v -> onImageClickListener.onImageClick(image));
        // MATCH_PARENT on both sides makes the picture fill the pager page; the scale type above
        // then either fits it inside the page or crops it.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
