package com.norbevia.android.presentation.merch.sale.presenter;

import android.net.Uri;

import androidx.databinding.BaseObservable;

import com.norbevia.android.logic.api.merch.model.SaleDetails;
import com.norbevia.android.presentation.merch.sale.model.SaleModel;
import com.norbevia.android.presentation.merch.sale.model.SaleViewState;
import com.norbevia.android.presentation.merch.sale.router.SaleView;

/**
 * Loads the sale that the screen was opened for, by its SEO address part (its code) or by its
 * page's address (whose last part is the sale's id), and tells the screen what came: the sale's
 * details for its layout, or an error.
 */
public class SalePresenter extends BaseObservable {

    private final SaleModel model;
    private final SaleView view;

    private SaleDetails details;

    public SalePresenter(SaleModel model, SaleView view) {
        this.model = model;
        this.view = view;
        model.getDetailsState().observeForever(this::onState);
    }

    public void loadSeoUrl(String seoUrlFragment) {
        model.loadSaleByCode(seoUrlFragment);
    }

    public void loadUrl(String url) {
        model.loadSaleById(Uri.parse(url).getLastPathSegment());
    }

    private void onState(SaleViewState state) {
        view.hideLoading();
        if (state.isError()) {
            view.showError();
        } else {
            details = state.getDetails();
            notifyChange();
        }
    }

    /**
     * The sale shown; null until it has loaded.
     */
    public SaleDetails getDetails() {
        return details;
    }
}
