/*
 * Tracks the hero card gallery. It builds the gallery data from a hotel details response, reports
 * taps on single images, and watches the pager for image loads and page changes. inject must run
 * first: it passes the instance to the component and then calls initialize to reset the base
 * tracking state. setupHaitpTracking wires listeners to a given pager and adapter and posts a
 * report of the images first visible. It then reports each page change with a direction worked out
 * from a counter private to that listener.
 */
package com.norbevia.android.aspect.pdp;

import androidx.viewpager.widget.ViewPager;

import com.facebook.imagepipeline.image.ImageInfo;
import com.norbevia.android.di.component.pdp.PdpComponent;
import com.norbevia.android.ui.common.gallery.carousel.adapter.GalleryPagerAdapter;
import com.norbevia.android.ui.pdp.components.gallery.transformer.GalleryTransformer;
import com.norbevia.android.ui.pdp.components.gallery.listener.ImageLoadListener;
import com.norbevia.android.ui.pdp.components.gallery.model.GalleryImages;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.pdp.HotelDetailsResponse;
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData;
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;

import org.aspectj.lang.NoAspectBoundException;

public class PdpHeroCardGalleryHaitpAspect extends BaseGalleryAspect {

    /**
     * galleryTransformer turns the response's hotel images into gallery data; parseGalleryViewDto
     * needs it to be set.
     */
    public static PdpHeroCardGalleryHaitpAspect ajc$perSingletonInstance; static { try { initSingletonInstance(); } catch (Throwable __t) { initFailureCause = __t; } }  private static Throwable initFailureCause;  public static PdpHeroCardGalleryHaitpAspect aspectOf() {  if (ajc$perSingletonInstance == null) {   throw new NoAspectBoundException("com.norbevia.android.aspect.pdp.PdpHeroCardGalleryHaitpAspect", initFailureCause);  }  return ajc$perSingletonInstance; } private static void initSingletonInstance() {  ajc$perSingletonInstance = new PdpHeroCardGalleryHaitpAspect(); } GalleryTransformer galleryTransformer;

    @Override
    boolean isCarouselGallery() {
        // Returning false marks this gallery as not a carousel for the base class logic.
        return false;
    }

    public void inject(PdpComponent pdpComponent) {
        pdpComponent.inject(this);

        // initialize follows injection, so anything it reads from injected fields is already set.
        initialize();
    }

    public void parseGalleryViewDto(HotelDetailsResponse hotelDetailsResponse) {
        // Passes null as the second transform argument; the result replaces any gallery data set
        // earlier.
        setGalleryViewDTO(galleryTransformer.transform(hotelDetailsResponse.getHotelImages(), null));
    }

    @Override
    public void parseHotelDetailsResponse(HotelDetailsResponse hotelDetailsResponse) {
        parseGalleryViewDto(hotelDetailsResponse);
    }

    public void reportGalleryClicked(GalleryImages galleryImages, PropertyDetailsOmnitureData omnitureData, int position) {
        // position indexes the image list directly, so it must lie between 0 and size minus one;
        // the hotelId and imageTrackingReporter used next come from the base class.
        ImageData imageData = galleryImages.getImages().get(position);
        imageTrackingReporter.reportHeroImageClick(hotelId, imageData.getImageId(), imageData.getTrackingDetails(), position);
    }

    public void setupHaitpTracking(final SafeViewPager pager, final GalleryPagerAdapter adapter) {

        setHeroImage(adapter.getImages().get(0));
        adapter.setImageLoadListener(new ImageLoadListener() {

            @Override
            public void onImageSet(ImageData imageData, ImageInfo imageInfo) {
                super.onImageSet(imageData, imageInfo);
                if (imageData != null) {
                    onImageLoaded(imageData);
                }
            }
        });

        // post defers the first report until the pager's message queue runs it; that report covers
        // the images visible at index 0, with IDLE as the scroll event.
        pager.post(() -> reportInitialVisibleImage(adapter));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Each listener keeps its own counter, starting at the pager index for image 0, so
            // separate setups never share direction state.
            private int currentPosition = adapter.getPagerPosition(0);

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // For example, from page 3, selecting 4 reports SCROLL_NEXT and selecting 2
                // reports SCROLL_PREVIOUS; an unchanged index also counts as SCROLL_PREVIOUS,
                // unlike the fullscreen gallery.
                onVisibleImagesChanged(adapter.getPageImages(position),
                currentPosition < position ? ScrollEvent.SCROLL_NEXT : ScrollEvent.SCROLL_PREVIOUS);
                currentPosition = position;
            }
        });
    }

    private void reportInitialVisibleImage(GalleryPagerAdapter adapter) {
        onVisibleImagesChanged(adapter.getVisibleImages(0), ScrollEvent.IDLE);
    }
}
