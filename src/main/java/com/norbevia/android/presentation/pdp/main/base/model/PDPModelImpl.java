/*
 * Loads property details for a set of page params and publishes the outcome as two LiveData
 * streams, one for events and one for errors. Each load may first emit a placeholder event,
 * replaces any running details request with a new one on the io scheduler observed on the main
 * thread, and also runs a preload. A successful event is scenario-tracked, handed to resultSink,
 * then set on resultData; an error is set on errorData, logged and ends some scenarios. Observers
 * call handleResult back with events to send Omniture page analytics.
 */
package com.norbevia.android.presentation.pdp.main.base.model;

import android.accounts.NetworkErrorException;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.annimon.stream.Optional;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.Data;
import com.norbevia.android.logic.api.pdedge.model.FeaturedPrice;
import com.norbevia.android.logic.api.pdedge.model.OverviewType;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.config.ConfigProvider;
import com.norbevia.android.logic.listener.PropertyDetailsResultListener;
import com.norbevia.android.logic.omniture.data.model.OmnitureData;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.logic.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.scenario.Scenario;
import com.norbevia.android.logic.scenario.ScenarioEvent;
import com.norbevia.android.logic.scenario.ScenarioPage;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.logic.search.form.history.SearchHistoryUtils;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.main.hero.presenter.HeroCardPresenter;

import io.reactivex.disposables.Disposable;

public class PDPModelImpl extends BaseModel implements PDPModel {

    /**
     * Params of the most recent load; starts as the constructor's params so the constructor's own
     * load sees them as equal and emits no placeholder.
     */
    private PropertyDetailsPageParams currentParams;
    /**
     * Params remembered for reload, set on every load.
     */
    private PropertyDetailsPageParams pageParams;

    private final PropertyDetailsRepository repository;

    private final PropertyDetailsResultListener resultSink;

    private final ScenarioTracker scenarioTracker;

    private final OmnitureTracker3 omnitureTracker;

    private final ConfigProvider featureFlags;

    /**
     * Lets SCENARIO_4 start on a fresh result even when the featured result was updated.
     */
    private final boolean isFirstLoad;

    private MutableLiveData<PropertyDetailsEvent> resultData = new MutableLiveData<>();
    private MutableLiveData<Throwable> errorData = new MutableLiveData<>();

    /**
     * The one details subscription whose result still counts; disposed before a new load so a late
     * response for old params cannot overwrite the newer one.
     */
    private Disposable detailsRequest;

    public PDPModelImpl(PropertyDetailsRepository repository,
                        ScenarioTracker scenarioTracker,
                        PropertyDetailsResultListener resultSink,
                        PropertyDetailsPageParams pageParams, boolean isFirstLoad,
                        OmnitureTracker3 omnitureTracker,
                        ConfigProvider featureFlags)
    {
        this.repository = repository;
        this.scenarioTracker = scenarioTracker;
        this.resultSink = resultSink;
        this.currentParams = pageParams;
        this.isFirstLoad = isFirstLoad;
        this.omnitureTracker = omnitureTracker;
        this.featureFlags = featureFlags;

        // The request starts as soon as the model is built.
        load(pageParams);
    }

    @Override
    public LiveData<PropertyDetailsEvent> getResults() {
        return resultData;
    }

    @Override
    public void refresh() {
        reload();
    }

    @Override
    public LiveData<Throwable> getErrors() {
        return errorData;
    }

    @Override
    public void load(PropertyDetailsPageParams pageParams) {
        this.pageParams = pageParams;

        SearchModel searchModel = pageParams.getSearchModel();
        Long propertyId = pageParams.getPropertyId();

        // A placeholder event with only the search model and property id is emitted when the
        // params change; loading the same params again, as reload does, keeps the previous event
        // shown.
        if (!pageParams.equals(currentParams))
        {
            resultData.setValue(new PropertyDetailsEvent(searchModel, propertyId));
        }
        currentParams = pageParams;

        if (detailsRequest != null) {
            detailsRequest.dispose();
        }
        detailsRequest = repository.getPropertyDetails(searchModel, propertyId, false)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::publishResult, this::handleError);
        addDisposables(
                    repository.preloadPropertyDetails(searchModel, propertyId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(),

                    detailsRequest);
    }

    public void reload() {
        if (pageParams != null) {
            load(pageParams);
        }
    }

    @Override
    public void handleResult(PropertyDetailsEvent result) {
        // Placeholder events carry no response, so they and null events send no analytics; cached
        // responses are skipped too, so a cached result followed by its network copy is tracked
        // once.
        if (result == null || result.getResponse() == null) {
            return;
        }

        if (!result.getResponse().isFromCache()) {
            if (featureFlags.isCouponTrackingEnabled() && hasFeaturedCoupon(result)) {
                omnitureTracker.trackFeaturedCoupon();
            }

            if (result.getResponse().isSoldOut()) {
                omnitureTracker.trackSoldOut();
            }

            // A missing data, body or overview passes null to getOverviewSection instead of
            // throwing.
            if (ValidationUtils.isNotNull(HeroCardPresenter.getOverviewSection(Optional.ofNullable(result.getResponse().getData())
                    .map(Data::getBody)
                    .map(Body::getOverview)
                    .orElse(null), OverviewType.FAMILY_FRIENDLY_SECTION))) {
                omnitureTracker.trackFamilyFriendly();
            }

            // The history check and the page origin below use the params of the latest load rather
            // than anything in the event.
            if (currentParams != null && SearchHistoryUtils.isFromHistory(currentParams.getSearchFormHistory())) {
                omnitureTracker.trackSearchFromHistory();
            }

            OmnitureData omnitureData = result.getOmnitureData();
            omnitureData.setPageOrigin(currentParams.getPageOrigin());

            omnitureTracker.trackPageLoad(omnitureData);
        }
    }

    /**
     * True only when every step from event to coupon is non-null.
     */
    private boolean hasFeaturedCoupon(PropertyDetailsEvent result) {
        return Optional.ofNullable(result)
                .map(PropertyDetailsEvent::getResponse)
                .map(PropertyDetailsResponse::getData)
                .map(Data::getBody)
                .map(Body::getPropertyDescription)
                .map(PropertyDescription::getFeaturedPrice)
                .map(FeaturedPrice::getCoupon)
                .isPresent();
    }

    /**
     * A NetworkErrorException goes to errorData without a Timber log; any other throwable is also
     * logged. SCENARIO_7C is cancelled while 7D and 10D are stopped.
     */
    private void handleError(Throwable throwable) {
        errorData.setValue(throwable);

        if (!(throwable instanceof NetworkErrorException)) {
            timber.log.Timber.e(throwable);
        }

        scenarioTracker.cancelScenario(Scenario.SCENARIO_7C);
        scenarioTracker.stopScenario(Scenario.SCENARIO_7D);
        scenarioTracker.stopScenario(Scenario.SCENARIO_10D);
    }

    private void publishResult(PropertyDetailsEvent result) {
        // Must run before setValue, because it compares against the event currently held in
        // resultData; resultSink also sees the event before LiveData observers do.
        trackScenarios(resultData.getValue(), result);

        resultSink.onResult(result);
        resultData.setValue(result);
    }

    /**
     * SCENARIO_4 starts only for a finished network result, and then only if the featured result
     * was not updated, or the previous result was cached, or this is the first load. Example:
     * previous cached, current from network with featuredResultUpdated true and isFirstLoad false
     * starts it; the same with a network previous does not. A null or response-less current event
     * counts as unfinished.
     */
    private void trackScenarios(PropertyDetailsEvent previousResult, PropertyDetailsEvent currentResult) {

        boolean previousIsFromCache = Optional.ofNullable(previousResult)
                .map(PropertyDetailsEvent::getResponse)
                .map(PropertyDetailsResponse::isFromCache)
                .orElse(false);

        boolean currentIsFromCache = Optional.ofNullable(currentResult)
                .map(PropertyDetailsEvent::getResponse)
                .map(PropertyDetailsResponse::isFromCache)
                .orElse(false);


        boolean currentIsUnfinished = !Optional.ofNullable(currentResult)
                .map(PropertyDetailsEvent::getResponse)
                .isPresent();

        boolean featuredResultUpdated = Optional.ofNullable(currentResult)
                .map(PropertyDetailsEvent::isFeaturedResultUpdated)
                .orElse(false);

        if (!currentIsUnfinished && !currentIsFromCache &&
                (!featuredResultUpdated || previousIsFromCache || isFirstLoad)) {
            scenarioTracker.startScenario(Scenario.SCENARIO_4, ScenarioPage.PDP);
        }
        // These two run for every published result.
        scenarioTracker.addScenarioEvent(Scenario.SCENARIO_2, new ScenarioEvent(scenarioTracker.getCurrentState()));
        scenarioTracker.markScenario(Scenario.SCENARIO_9);

        if (featuredResultUpdated) {
            scenarioTracker.stopScenario(Scenario.SCENARIO_10B);
        }
    }
}
