package com.norbevia.android.presentation.merch.deals.viewmodel;

import androidx.databinding.BaseObservable;

import com.norbevia.android.presentation.merch.deals.model.DealsModel;
import com.norbevia.android.presentation.merch.sale.model.DealsViewState;

/**
 * What the deals page binds: the state of its sales, loaded by the model once initialized.
 */
public class DealsViewModel extends BaseObservable {

    private final DealsModel model;
    private DealsViewState state;

    public DealsViewModel(DealsModel model) {
        this.model = model;
    }

    public void initialize() {
        model.getDealsState().observeForever(this::onState);
        model.loadDeals();
    }

    private void onState(DealsViewState state) {
        this.state = state;
        notifyChange();
    }

    /**
     * The sales and error shown, null until the first load ends.
     */
    public DealsViewState getState() {
        return state;
    }
}
