/*
 * Emits the neighborhood card UI data once, from the first event of the PDP model that carries a
 * response. A MediatorLiveData observes the event stream, and shouldLoadOnce flips the loaded flag
 * on the first qualifying event. Later events, including new responses after a refresh, are
 * ignored for the life of this instance.
 */
package com.norbevia.android.presentation.pdp.main.neighborhood.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModel;
import com.norbevia.android.presentation.pdp.main.neighborhood.mapper.NeighborhoodMapper;
import com.norbevia.android.presentation.pdp.main.neighborhood.uimodel.NeighborhoodCardUiModel;

public class NeighborhoodCardModel extends BaseModel implements NeighborhoodModel {

    private PDPModel pdpModelSource;
    private final LiveData<NeighborhoodCardUiModel> cardLiveData;
    private NeighborhoodMapper neighborhoodMapper;
    /**
     * Set once and never reset, so this model maps at most one event.
     */
    private boolean loaded;

    public NeighborhoodCardModel(@NonNull PDPModel pdpModelSource,
            @NonNull NeighborhoodMapper neighborhoodMapper) {
        this.neighborhoodMapper = neighborhoodMapper;
        this.pdpModelSource = pdpModelSource;
        this.cardLiveData = createLiveData();
    }

    private LiveData<NeighborhoodCardUiModel> createLiveData() {
        MediatorLiveData<NeighborhoodCardUiModel> card = new MediatorLiveData<>();
        card.addSource(pdpModelSource.getEventLiveData(), event -> {
            if (shouldLoadOnce(event)) {
                card.setValue(mapNeighborhood(event));
            }
        });
        return card;
    }

    @NonNull
    private NeighborhoodCardUiModel mapNeighborhood(@NonNull PropertyDetailsEvent event) {
        return neighborhoodMapper.map(event);
    }

    private Boolean shouldLoadOnce(@NonNull PropertyDetailsEvent p) {
        // Events with a null response don't use up the single load: for the sequence null, null,
        // R, only R is mapped.
        boolean detailsAvailable = p.getResponse() != null && !loaded;
        if (detailsAvailable) {
            loaded=true;
        }
        return detailsAvailable;
    }

    @Override
    public LiveData<NeighborhoodCardUiModel> getCardLiveData() {
        return cardLiveData;
    }
}
