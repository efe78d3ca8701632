/*
 * Builds map card UI data from the PDP model's results and produces the card's text on demand. A
 * MediatorLiveData listens to pdpModel.getResults() and emits a mapped card only when the event's
 * response differs from the last one seen, which is tracked in previousDetails. Each mapping
 * combines the event with text from the localized text provider. buildCardText is called
 * separately, with a card that was already emitted, and writes the generated text back into it.
 */
package com.norbevia.android.presentation.pdp.main.map.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.common.text.LocalizedTextProvider;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModel;
import com.norbevia.android.presentation.pdp.main.map.mapper.MapCardMapper;
import com.norbevia.android.presentation.pdp.main.map.uimodel.MapCardUiModel;

import java.util.Objects;

public class PropertyDetailsMapCardModel extends BaseModel {

    @NonNull
    private final LiveData<MapCardUiModel> cardLiveData;

    /**
     * Holds the last response seen by hasChanged and starts as null, so a first event whose
     * response is null emits nothing.
     */
    private PropertyDetailsResponse previousDetails;
    private MapCardMapper mapCardMapper;
    private LocalizedTextProvider localizedTextProvider;

    public PropertyDetailsMapCardModel(@NonNull PDPModel pdpModel,
            @Nullable MapCardMapper mapCardMapper,
            @Nullable LocalizedTextProvider localizedTextProvider) {
        this.mapCardMapper = mapCardMapper;
        this.localizedTextProvider = localizedTextProvider;
        cardLiveData = createCardLiveData(pdpModel);
    }

    private LiveData<MapCardUiModel> createCardLiveData(@NonNull PDPModel pdpModel) {
        MediatorLiveData<MapCardUiModel> card = new MediatorLiveData<>();
        card.addSource(pdpModel.getResults(), event -> {
            if (hasChanged(event)) {
                card.setValue(mapCard(event));
            }
        });
        return card;
    }

    private boolean hasChanged(@NonNull PropertyDetailsEvent p) {
        // Objects.equals accepts nulls. Responses A, A, B emit cards only for the first A and for
        // B, and a later switch from B to null also counts as a change.
        boolean changed = !Objects.equals(p.getResponse(), previousDetails);
        previousDetails = p.getResponse();
        return changed;
    }

    @NonNull
    public LiveData<MapCardUiModel> getCardLiveData() {
        return cardLiveData;
    }

    private MapCardUiModel mapCard(@NonNull PropertyDetailsEvent p) {
        return mapCardMapper.map(p, provideLocalizedText());
    }

    /**
     * Changes the passed model as well as returning the text, so every holder of the same instance
     * sees the new card text.
     */
    public String buildCardText(@NonNull MapCardUiModel cardUiModel) {
        String cardText = mapCardMapper.createCardText(cardUiModel, false);
        cardUiModel.setCardText(cardText);
        return cardText;
    }

    private String provideLocalizedText() {
        return localizedTextProvider.getLocalizedText();
    }

}
