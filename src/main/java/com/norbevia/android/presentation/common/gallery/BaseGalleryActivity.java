package com.norbevia.android.presentation.common.gallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.norbevia.android.R;
import com.norbevia.android.aspect.pdp.PdpFullscreenGalleryHaitpAspect;
import com.norbevia.android.aspect.pdp.PdpImageRankingAlgoAspect;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.reservationdetails.propertydetails.HotelImageRepository;
import com.norbevia.android.presentation.common.gallery.fullscreen.adapter.GalleryImagePagerAdapter;
import com.norbevia.android.presentation.common.widget.viewpager.SafeViewPager;
import com.norbevia.android.presentation.common.widget.viewpager.adapter.BasePagerAdapter;
import com.norbevia.android.ui.pdp.components.gallery.model.GalleryImages;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base of the fullscreen galleries of a hotel's pictures (the intent's hotelId), opened at the
 * picture GALLERY_INDEX: the screen is prepared (injected) first, then its layout is bound and its
 * pager (id pager) gets the adapter, which shows the pictures once the hotels server sends them.
 */
public abstract class BaseGalleryActivity extends AppCompatActivity {

    // AspectJ join point descriptor of showImages, where the gallery's tracking starts
    private static final JoinPoint.StaticPart IMAGES_SHOWN;

    static {
        Factory factory = new Factory("BaseGalleryActivity.java", BaseGalleryActivity.class);
        IMAGES_SHOWN = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showImages",
                "com.norbevia.android.presentation.common.gallery.BaseGalleryActivity", "java.util.List", "images", "", "void"), 80);
    }

    protected SafeViewPager viewPager;

    protected BasePagerAdapter galleryAdapter;

    protected int initialPosition;

    /**
     * The gallery's pictures; injected when the screen is prepared and filled when they arrive.
     */
    public GalleryImages viewModel;

    public HotelImageRepository imageRepository;

    /**
     * Makes the controllers that load the pictures into the pages of the galleries whose adapters
     * take a loader (the tablet gallery's); injected when the screen is prepared.
     */
    public Supplier<PipelineDraweeControllerBuilder> imageLoader;

    private Disposable imagesSubscription;

    protected abstract void onPrepareContent();

    protected abstract int getLayoutResId();

    protected abstract void onBindingReady(ViewDataBinding dataBinding);

    /**
     * The zoom of the picture shown changed.
     */
    public void onScaleChanged(float scale) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareContent();
        super.onCreate(savedInstanceState);
        onBindingReady(DataBindingUtil.setContentView(this, getLayoutResId()));
        initialPosition = getIntent().getIntExtra("GALLERY_INDEX", 0);
        viewPager = findViewById(R.id.pager);
        galleryAdapter = createAdapter();
        viewPager.setAdapter(galleryAdapter);
        imagesSubscription = imageRepository.getHotelImages(getIntent().getLongExtra("hotelId", 0L))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showImages(result.getHotelImagesRemoteResult().getHotel().getHotelImages()),
                        timber.log.Timber::e);
    }

    private void showImages(List<ImageData> images) {
        getImages().clear();
        getImages().addAll(images);
        galleryAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(initialPosition, false);
        // The gallery shows its pictures: their tracking starts on them.
        if (!images.isEmpty()) {
            JoinPoint joinPoint = Factory.makeJP(IMAGES_SHOWN, this, this, images);
            PdpFullscreenGalleryHaitpAspect.aspectOf().initGalleryTracking(joinPoint);
            PdpImageRankingAlgoAspect.aspectOf().onFullscreenGalleryInitialized(joinPoint);
        }
    }

    protected BasePagerAdapter createAdapter() {
        return new GalleryImagePagerAdapter(this, getImages());
    }

    @Override
    protected void onDestroy() {
        if (imagesSubscription != null) {
            imagesSubscription.dispose();
        }
        super.onDestroy();
    }

    public List<ImageData> getImages() {
        return viewModel.getImages();
    }

    public GalleryImages getGalleryViewDto() {
        return viewModel;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public int getSelectedPosition() {
        return viewPager == null ? initialPosition : viewPager.getCurrentItem();
    }

    public SafeViewPager getViewPager() {
        return viewPager;
    }

    public BasePagerAdapter getGalleryAdapter() {
        return galleryAdapter;
    }

    public int getInitialPosition() {
        return initialPosition;
    }
}
