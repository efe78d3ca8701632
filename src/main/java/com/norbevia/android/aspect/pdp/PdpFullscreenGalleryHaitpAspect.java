/*
 * Tracks image loads and visible images for a fullscreen gallery by hooking into a
 * BaseGalleryActivity's pager and adapter. initGalleryTracking takes the join point whose target
 * is the activity, resets the base tracking state, and records the gallery data and hero image. It
 * then installs two listeners: one passes each loaded image to onImageLoaded, and the other
 * reports the images visible after each page change, with a scroll direction. The direction comes
 * from comparing the new page with currentPosition, which every page change rewrites.
 */
package com.norbevia.android.aspect.pdp;

import androidx.viewpager.widget.ViewPager;

import com.facebook.imagepipeline.image.ImageInfo;
import com.norbevia.android.R;
import com.norbevia.android.di.component.pdp.FullscreenGalleryComponent;
import com.norbevia.android.ui.pdp.components.gallery.listener.ImageLoadListener;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.presentation.common.gallery.BaseGalleryActivity;
import com.norbevia.android.presentation.common.gallery.fullscreen.adapter.GalleryImagePagerAdapter;
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;

public class PdpFullscreenGalleryHaitpAspect extends BaseGalleryAspect {

    public static PdpFullscreenGalleryHaitpAspect ajc$perSingletonInstance; static { try { initSingletonInstance(); } catch (Throwable __t) { initFailureCause = __t; } }  private static Throwable initFailureCause;  public static PdpFullscreenGalleryHaitpAspect aspectOf() {  if (ajc$perSingletonInstance == null) {   throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpFullscreenGalleryHaitpAspect", initFailureCause);  }  return ajc$perSingletonInstance; } private static void initSingletonInstance() {  ajc$perSingletonInstance = new PdpFullscreenGalleryHaitpAspect(); }
    /**
     * Pager index of the page last shown; because the instance is shared, a later
     * initGalleryTracking call overwrites it.
     */
    private int currentPosition;

    @Override
    boolean isCarouselGallery() {
        // Returning true marks this gallery as a carousel for the base class logic.
        return true;
    }

    @SuppressWarnings("unused")
    public void initGalleryTracking(JoinPoint joinPoint) {
        initialize();

        // The value from joinPoint.getThis() must be a BaseGalleryActivity, or the cast throws
        // ClassCastException.
        BaseGalleryActivity activity = (BaseGalleryActivity) joinPoint.getThis();
        setGalleryViewDTO(activity.getGalleryViewDto());
        // The first image of the activity becomes the hero image, so the activity's image list
        // must not be empty here.
        setHeroImage(activity.getImages().get(0));

        final SafeViewPager pager = (SafeViewPager) activity.findViewById(R.id.pager);
        final GalleryImagePagerAdapter adapter = (GalleryImagePagerAdapter) pager.getAdapter();

        // Starts from the pager index that matches the activity's selected image, so the first
        // swipe direction is measured from that image.
        currentPosition = adapter.getPagerPosition(activity.getSelectedPosition());
        adapter.setImageLoadListener(new ImageLoadListener() {
            @Override
            public void onImageSet(ImageData imageData, ImageInfo imageInfo) {
                super.onImageSet(imageData, imageInfo);
                // Callbacks with null image data are dropped, so onImageLoaded only receives
                // non-null images.
                if (imageData != null) {
                    onImageLoaded(imageData);
                }
            }
        });

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, moving from page 5 to 4 reports SCROLL_PREVIOUS, and moving from 5
                // to 6 reports SCROLL_NEXT; an unchanged index also counts as SCROLL_NEXT.
                onVisibleImagesChanged(adapter.getVisibleImages(position),
                        position < currentPosition ? ScrollEvent.SCROLL_PREVIOUS : ScrollEvent.SCROLL_NEXT);
                currentPosition = position;
            }
        });
    }

    @SuppressWarnings("unused")
    public void inject(FullscreenGalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }
}
