package com.norbevia.android.presentation.pdp.main.hero.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.l;

import com.a.a.f;
import com.a.a.g;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.hotelimage.model.HotelImagesRemoteResult;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModel;
import com.norbevia.android.presentation.pdp.main.hero.presenter.GalleryPresenter;
import com.norbevia.android.presentation.pdp.main.hero.state.GalleryState;

/**
 * Gallery state starts from the hotel passed in, if there is one, and then follows PDP results
 * whose images changed.
 */
public class GalleryModelImpl extends BaseModel implements GalleryModel {
    private HotelImagesRemoteResult images;
    private OmnitureData omnitureData;
    private LiveData<GalleryState> state;

    public GalleryModelImpl(PDPModel model,
                            GalleryPresenter presenter,
                            Hotel hotel) {
        l<GalleryState> initialGalleryState = new l<>();

        LiveData<GalleryState> stateResult = android.arch.lifecycle.a.a_2.a(model.getResults())
                .a(this::updateOmnitureData)
                .b(this::shouldRefresh)
                .a(this::updateImages)
                .a(result -> {
                    return createState(presenter, result);
                })
                .a();

        state = android.arch.lifecycle.a.a_2.a(initialGalleryState)
                .b(stateResult)
                .a();

        if (ValidationUtils.isNotNull(hotel)) {
            // The current value of the combined state is passed in as the previous state when the
            // initial state is built.
            initialGalleryState.b(presenter.createInitialState(hotel, getState().a()));
        }
    }

    private GalleryState createState(GalleryPresenter presenter,
                                     PropertyDetailsEvent result) {
        return presenter.createState(result.getImages(), getState().a());
    }

    @Override
    public LiveData<GalleryState> getState() {
        return state;
    }

    @Override
    public OmnitureData getOmnitureData() {
        return omnitureData;
    }

    /**
     * A new state is built only when the images are not the same as those last stored by
     * updateImages, and the event is loaded or has a response. A repeated event carrying the same
     * images produces no new state.
     */
    private boolean shouldRefresh(PropertyDetailsEvent result) {
        HotelImagesRemoteResult images = g.b(result)
                .a(PropertyDetailsEvent::getImages)
                .c(null);

        boolean sameImages = f.a(this.images, images);
        boolean hasData = g.b(result)
                .a(PropertyDetailsEvent::getResponse)
                .a(ValidationUtils::isNotNull)
                .c(false);

        return !sameImages && (result.isLoaded() || hasData);
    }

    /**
     * Only events that carry a response replace the tracking data, so a placeholder event keeps
     * the earlier data.
     */
    private void updateOmnitureData(PropertyDetailsEvent result) {
        if (ValidationUtils.isNotNull(result) && ValidationUtils.isNotNull(result.getResponse())) {
            omnitureData = result.getOmnitureData();
        }
    }

    private void updateImages(PropertyDetailsEvent result) {
        images = g.b(result)
                .a(PropertyDetailsEvent::getImages)
                .c(null);
    }
}
