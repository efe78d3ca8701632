package com.norbevia.android.presentation.pdp.main.base.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.aspect.pdp.PdpImageRankingAlgoAspect;
import com.norbevia.android.logic.api.pdedge.error.NoPdpResultException;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepositoryError;
import com.norbevia.android.presentation.pdp.main.base.router.PdpRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The property details page's property: loaded from the hotels server for the page's params; an
 * answer that is not a success goes to the page's error handling (a property the server does not
 * know as "no results").
 */
public class PDPViewModel {

    private final PropertyDetailsRepository repository;
    private final PdpRouter router;
    private final MutableLiveData<PropertyDetailsResponse> propertyDetails = new MutableLiveData<>();
    private Disposable loading;

    public PDPViewModel(PropertyDetailsRepository repository, PdpRouter router) {
        this.repository = repository;
        this.router = router;
    }

    public void loadProperty(PropertyDetailsPageParams params) {
        if (loading != null) {
            loading.dispose();
        }
        loading = repository.getPropertyDetails(params.getPropertyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoaded, router::handleError);
    }

    private void onLoaded(PropertyDetailsResponse response) {
        if ("SUCCESS".equals(response.getResult())) {
            propertyDetails.setValue(response);
            PdpImageRankingAlgoAspect.aspectOf().onHotelDetailsLoaded();
        } else {
            Exception cause = "NOT_FOUND".equals(response.getResult())
                    ? new NoPdpResultException(response.getResult()) : new IllegalStateException(response.getResult());
            router.handleError(new PropertyDetailsRepositoryError(cause));
        }
    }

    public LiveData<PropertyDetailsResponse> getPropertyDetails() {
        return propertyDetails;
    }
}
