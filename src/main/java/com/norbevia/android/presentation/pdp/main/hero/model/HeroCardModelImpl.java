/*
 * Derives the hero card state, its details state and the search model from the PDP model's event
 * stream. An event whose response differs from the last stored one is stored, turned into a state
 * by HeroCardPresenter, scenario-tracked, handed back to the PDP model's handleResult and then
 * published. That stream and an initial state built from the hotel merge into heroData, where each
 * emitted state notifies the handler if the hero is valid, and stateData maps each heroData value
 * through HeroCardDetailsPresenter. The last stored event, currentParams, is what setFavourite and
 * getOmnitureData work from.
 */
package com.norbevia.android.presentation.pdp.main.hero.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import com.annimon.stream.Optional;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.scenario.Scenario;
import com.norbevia.android.logic.scenario.ScenarioPage;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.main.base.model.PDPModel;
import com.norbevia.android.presentation.pdp.main.hero.handler.HeroCardEventHandler;
import com.norbevia.android.presentation.pdp.main.hero.presenter.HeroCardDetailsPresenter;
import com.norbevia.android.presentation.pdp.main.hero.presenter.HeroCardPresenter;
import com.norbevia.android.presentation.pdp.main.hero.state.HeroCardDetailsState;
import com.norbevia.android.presentation.pdp.main.hero.state.HeroCardState;

import java.util.Objects;

public class HeroCardModelImpl extends BaseModel implements HeroCardModel {
    private final ScenarioTracker scenarioTracker;

    /**
     * The last event whose response was new; null until one arrives.
     */
    private PropertyDetailsEvent currentParams;
    /**
     * Response of that event, kept for the change check in isNewResult.
     */
    private PropertyDetailsResponse response;

    /**
     * Holds the handler passed as heroCardView, which receives the shown and favourite callbacks.
     */
    private final HeroCardEventHandler presenter;

    private final LiveData<HeroCardState> heroData;

    private final LiveData<HeroCardDetailsState> stateData;

    private final LiveData<SearchModel> searchModelData;

    public HeroCardModelImpl(PDPModel model,
                             HeroCardPresenter heroCardPresenter, HeroCardDetailsPresenter basePresenter,
                             Hotel hotel,
                             HeroCardEventHandler heroCardView,
                             ScenarioTracker scenarioTracker) {
        this.presenter = heroCardView;
        this.scenarioTracker = scenarioTracker;

        MediatorLiveData<SearchModel> searchModelData = new MediatorLiveData<>();
        searchModelData.addSource(model.getResults(), result1 -> {
            // Only events with a search model are forwarded, so the stream otherwise keeps its
            // last search model.
            if (hasSearchModel(result1)) {
                searchModelData.setValue(result1.getSearchModel());
            }
        });
        this.searchModelData = searchModelData;

        MutableLiveData<HeroCardState> initialHeroCardState = new MutableLiveData<>();

        MediatorLiveData<HeroCardState> result = new MediatorLiveData<>();
        result.addSource(model.getResults(), result1 -> {
            if (isNewResult(result1)) {
                // Storing comes first because trackScenarios and refreshPdp read currentParams.
                storeResult(result1);
                HeroCardState state = createState(heroCardPresenter, result1);
                trackScenarios(state);
                refreshPdp(model, state);
                result.setValue(state);
            }
        });

        MediatorLiveData<HeroCardState> heroData = new MediatorLiveData<>();
        // Both sources notify the handler before publishing; for the initial state currentParams
        // may still be null.
        heroData.addSource(initialHeroCardState, state -> {
            presentHero(state);
            heroData.setValue(state);
        });
        heroData.addSource(result, state -> {
            presentHero(state);
            heroData.setValue(state);
        });
        this.heroData = heroData;

        stateData = Transformations.map(heroData, basePresenter::createDetailsState);

        if (ValidationUtils.isNotNull(hotel)) {
            // Built with the current heroData value, which is passed so the presenter can build on
            // it.
            initialHeroCardState.setValue(heroCardPresenter.createInitialState(hotel, getHeroData().getValue()));
        }
    }

    private HeroCardState createState(HeroCardPresenter heroCardPresenter,
                                      PropertyDetailsEvent result) {
        return heroCardPresenter.createState(result.getResponse(), getHeroData().getValue(), result.getImages());
    }

    private void refreshPdp(PDPModel model, HeroCardState state) {
        // Sends the stored event back to the PDP model so its page analytics run for each new
        // response seen here.
        model.handleResult(currentParams);
    }

    /**
     * A cached response cancels SCENARIO_4 and 7C; a network or missing response starts 1, 2 and 4
     * and ends several others only when the hero is valid, so an unavailable hero changes nothing.
     */
    private void trackScenarios(HeroCardState heroCardState) {
        PropertyDetailsResponse responseData = currentParams.getResponse();

        if (responseData != null && responseData.isFromCache()) {
            scenarioTracker.cancelScenario(Scenario.SCENARIO_4);
            scenarioTracker.cancelScenario(Scenario.SCENARIO_7C);
        } else {
            if (isValidHero(heroCardState)) {
                scenarioTracker.startScenario(Scenario.SCENARIO_1, ScenarioPage.PDP);
                scenarioTracker.startScenario(Scenario.SCENARIO_2, ScenarioPage.PDP);
                scenarioTracker.startScenario(Scenario.SCENARIO_4, ScenarioPage.PDP);
                scenarioTracker.cancelScenario(Scenario.SCENARIO_7D);
                scenarioTracker.stopScenario(Scenario.SCENARIO_7C);
                scenarioTracker.cancelScenario(Scenario.SCENARIO_7H);
                scenarioTracker.stopScenario(Scenario.SCENARIO_8);
                scenarioTracker.stopScenario(Scenario.SCENARIO_9);
                scenarioTracker.cancelScenario(Scenario.SCENARIO_10D);
            }
        }
    }

    @Override
    public LiveData<SearchModel> getSearchModelData() {
        return searchModelData;
    }

    @Override
    public LiveData<HeroCardState> getHeroData() {
        return heroData;
    }

    @Override
    public LiveData<HeroCardDetailsState> getStateData() {
        return stateData;
    }

    @Override
    public void setFavourite(boolean isFavourite) {
        presenter.onFavouriteChanged(currentParams, isFavourite);
    }

    @Override
    public OmnitureData getOmnitureData() {
        return currentParams.getOmnitureData();
    }

    private void presentHero(HeroCardState heroCardState) {
        if (isValidHero(heroCardState)) {
            presenter.onHeroCardShown(currentParams);
        }
    }

    private boolean hasSearchModel(PropertyDetailsEvent result) {
        return result.getSearchModel() != null;
    }

    private boolean isNewResult(PropertyDetailsEvent result) {
        // Example: the first event with a null response is not new, since the stored response is
        // also null, and an event repeating the stored response is skipped.
        return !Objects.equals(result.getResponse(), response);
    }

    private PropertyDetailsEvent storeResult(PropertyDetailsEvent result) {
        // Optional.of expects a non-null event.
        response = Optional.of(result).map(PropertyDetailsEvent::getResponse).orElse(null);
        currentParams = result;
        return result;
    }

    private boolean isValidHero(HeroCardState heroCardState) {
        // Example: an available hero with no price but a price info counts as valid; an
        // unavailable one never does.
        return heroCardState != null && heroCardState.isAvailable() &&
                (ValidationUtils.isNotNull(heroCardState.getPrice()) || ValidationUtils.isNotNull(heroCardState.getPriceInfo()));
    }

}
