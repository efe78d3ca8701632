/*
 * Builds gallery state for the property page from the PDP model's events, starting from an initial
 * state made from the hotel when one is given. A new state is made only when an event brings
 * images different from the last ones applied and is loaded or has a response; the stored images
 * are then replaced. The initial and event-driven states feed one merged LiveData, where the
 * latest emission wins. Omniture data is kept from the last event that had a response.
 */
package com.norbevia.android.presentation.pdp.main.hero.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.hotelimage.model.HotelImagesRemoteResult;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModel;
import com.norbevia.android.presentation.pdp.main.hero.presenter.GalleryPresenter;
import com.norbevia.android.presentation.pdp.main.hero.state.GalleryState;

public class GalleryModelImpl extends BaseModel implements GalleryModel {
    /**
     * Images of the last applied event, compared against each new event to skip repeats.
     */
    private HotelImagesRemoteResult images;
    private OmnitureData omnitureData;
    private LiveData<GalleryState> state;

    public GalleryModelImpl(PDPModel model,
                            GalleryPresenter presenter,
                            Hotel hotel) {
        MutableLiveData<GalleryState> initialGalleryState = new MutableLiveData<>();

        MediatorLiveData<GalleryState> stateResult = new MediatorLiveData<>();
        stateResult.addSource(model.getResults(), result -> {
            // Runs for every event, even ones that bring no new gallery state.
            updateOmnitureData(result);
            if (shouldRefresh(result)) {
                updateImages(result);
                stateResult.setValue(createState(presenter, result));
            }
        });

        MediatorLiveData<GalleryState> state = new MediatorLiveData<>();
        state.addSource(initialGalleryState, state::setValue);
        state.addSource(stateResult, state::setValue);
        this.state = state;

        if (ValidationUtils.isNotNull(hotel)) {
            // The current merged value is passed so the presenter can build on it.
            initialGalleryState.setValue(presenter.createInitialState(hotel, getState().getValue()));
        }
    }

    private GalleryState createState(GalleryPresenter presenter,
                                     PropertyDetailsEvent result) {
        return presenter.createState(result.getImages(), getState().getValue());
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
     * Example: if the event's images equal the stored ones, including both being null, nothing
     * refreshes; new images refresh only when the event is loaded or its response is present.
     */
    private boolean shouldRefresh(PropertyDetailsEvent result) {
        HotelImagesRemoteResult images = Optional.ofNullable(result)
                .map(PropertyDetailsEvent::getImages)
                .orElse(null);

        boolean sameImages = Objects.equals(this.images, images);
        boolean hasData = Optional.ofNullable(result)
                .map(PropertyDetailsEvent::getResponse)
                .map(ValidationUtils::isNotNull)
                .orElse(false);

        return !sameImages && (result.isLoaded() || hasData);
    }

    private void updateOmnitureData(PropertyDetailsEvent result) {
        if (ValidationUtils.isNotNull(result) && ValidationUtils.isNotNull(result.getResponse())) {
            omnitureData = result.getOmnitureData();
        }
    }

    private void updateImages(PropertyDetailsEvent result) {
        images = Optional.ofNullable(result)
                .map(PropertyDetailsEvent::getImages)
                .orElse(null);
    }
}
