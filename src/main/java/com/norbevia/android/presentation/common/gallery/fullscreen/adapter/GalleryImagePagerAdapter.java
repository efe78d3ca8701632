/*
 * Shows one zoomable picture per page from the list the gallery activity passes in, reading that
 * list on every call. instantiateItem loads the picture with a Fresco controller on its base URL
 * and reports the final image to the image load listener. A pinch scales the page, clamped between
 * 1 and MAX_SCALE, and tells the activity the new scale. Because getItemPosition returns
 * POSITION_NONE, refilling the list and calling notifyDataSetChanged rebuilds every page.
 */
package com.norbevia.android.presentation.common.gallery.fullscreen.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Animatable;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.presentation.common.gallery.BaseGalleryActivity;
import com.norbevia.android.presentation.common.widget.viewpager.adapter.BasePagerAdapter;
import com.norbevia.android.ui.pdp.components.gallery.listener.ImageLoadListener;

import java.util.Collections;
import java.util.List;

/**
 * The fullscreen gallery's pages, one picture each, which the user can pinch to zoom (from 1 to 4
 * times); the gallery hears each change of zoom, the image load listener each picture set.
 */
public class GalleryImagePagerAdapter extends BasePagerAdapter {

    /**
     * Upper zoom bound; the lower bound of 1 is written into onScale.
     */
    private static final float MAX_SCALE = 4f;

    private final BaseGalleryActivity activity;
    private final List<ImageData> images;
    /**
     * Starts with a default so the setter is optional. The controller callback reads this field
     * when the image arrives, so a replacement also reaches pages that are still loading.
     */
    private ImageLoadListener imageLoadListener = new ImageLoadListener();

    public GalleryImagePagerAdapter(BaseGalleryActivity activity, List<ImageData> images) {
        this.activity = activity;
        this.images = images;
    }

    public void setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    /**
     * The page of the picture at the index; each picture has one page.
     */
    public int getPagerPosition(int imageIndex) {
        // Pages and pictures map one to one, so the index is the position.
        return imageIndex;
    }

    /**
     * The pictures in sight with the page at the position: that page's.
     */
    public List<ImageData> getVisibleImages(int position) {
        // Out-of-range positions yield an empty list. For example, position 5 with three pictures
        // gives nothing.
        return position < 0 || position >= images.size()
                ? Collections.emptyList() : Collections.singletonList(images.get(position));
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
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells ViewPager that no old page stays valid, so each one is destroyed and rebuilt after
        // a data change.
        return POSITION_NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // ViewPager asks only for positions below getCount, which keeps this lookup in range.
        ImageData image = images.get(position);
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(image.getBaseUrl())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        imageLoadListener.onImageSet(image, imageInfo);
                    }
                })
                .build());
        ScaleGestureDetector zoom = new ScaleGestureDetector(container.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The new scale is the current scale times the gesture factor, then
                        // clamped. For example, 2 × 1.5 gives 3, 3 × 1.5 = 4.5 is cut to 4, and 1
                        // × 0.8 is raised to 1.
                        float scale = Math.max(1f, Math.min(MAX_SCALE, view.getScaleX() * detector.getScaleFactor()));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        activity.onScaleChanged(scale);
                        return true;
                    }
                });
        // The touch is consumed only when the detector handled it and more than one finger is
        // down, so single-finger swipes are left for the pager to page.
        view.setOnTouchListener((v, event) -> zoom.onTouchEvent(event) && event.getPointerCount() > 1);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, since each page's key object is its own view.
        return view == object;
    }
}
