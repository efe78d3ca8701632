/*
 * Loads one sale's details either by code, together with the point of sale's name and locale, or
 * by id. The raw details are mapped through SaleMapper and published as a SaleViewState. Both
 * loaders share one subscription field. A new request starts only while ValidationUtils.isEmpty
 * reports that field as empty, so a call while another load is held is ignored. The two paths
 * report failure with different error states.
 */
package com.norbevia.android.presentation.merch.sale.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.merch.MerchApi;
import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.android.presentation.common.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SaleModel extends BaseModel {

    private MutableLiveData<SaleViewState> detailsState = new MutableLiveData<>();

    private MerchApi merchApi;
    private SaleMapper mapper;
    private POS pos;

    /**
     * Shared by both loaders; it starts null and is assigned only when a request begins.
     */
    private Disposable subscription;

    public SaleModel(MerchApi merchApi, POS pos, SaleMapper mapper) {
        this.merchApi = merchApi;
        this.pos = pos;
        this.mapper = mapper;
    }

    public void loadSaleByCode(String code) {
        final boolean isValidRequest = ValidationUtils.isEmpty(subscription);
        if (isValidRequest) {
            // Failures on the by-code path go to onSeoError, so the view can tell them apart from
            // by-id failures.
            subscription = merchApi.getSaleByCode(code, pos.getPosName(), pos.getHcomLocale().toString())
                    .map(mapper::map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showDetails, this::onSeoError);
        }
    }

    public void loadSaleById(String id) {
        final boolean isValidRequest = ValidationUtils.isEmpty(subscription);
        if (isValidRequest) {
            subscription = merchApi.getSaleById(id)
                    .map(mapper::map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showDetails, this::onLoadError);
        }
    }

    public LiveData<SaleViewState> getDetailsState() {
        return detailsState;
    }

    private void showDetails(SaleDetails details) {

        // Runs on the main thread because of observeOn, as setValue requires.
        detailsState.setValue(new SaleViewState(details));
    }

    private void onSeoError(Throwable e) {
        Timber.e(e);
        // The by-code and by-id paths publish different error keys, so keep them distinct.
        detailsState.setValue(new SaleViewState(".SEO_ERROR"));
    }

    private void onLoadError(Throwable e) {
        Timber.e(e);
        detailsState.setValue(new SaleViewState(".ERROR"));
    }
}
