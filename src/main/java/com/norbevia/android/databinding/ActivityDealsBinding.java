/*
 * Rebuilds the deals list from the view model's state whenever the view model reports any property
 * change. The binding moves its single change callback to each new view model and redraws in
 * apply. Each redraw clears the list, adds one plain text row per sale, and shows the error view
 * only for an error state.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.merch.model.Sale;
import com.norbevia.android.presentation.merch.deals.viewmodel.DealsViewModel;
import com.norbevia.android.presentation.merch.sale.model.DealsViewState;

/**
 * Binding of layout/activity_deals: a row per sale (its title), or the error text, as the view
 * model's state says.
 */
public class ActivityDealsBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final ViewGroup dealsList;
    public final View dealsError;

    /**
     * A single callback instance, so it can be removed from the previous view model when another
     * one is set.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            apply();
        }
    };

    private DealsViewModel viewModel;

    protected ActivityDealsBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        dealsList = root.findViewById(R.id.deals_list);
        dealsError = root.findViewById(R.id.deals_error);
    }

    public static ActivityDealsBinding bind(View root) {
        return new ActivityDealsBinding(root);
    }

    public void setViewModel(DealsViewModel viewModel) {
        // Detaching from the old model first keeps changes in a replaced model from redrawing this
        // list.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        // Draws at once. A null model leaves an empty list and a hidden error view.
        apply();
    }

    public DealsViewModel getViewModel() {
        return viewModel;
    }

    private void apply() {
        DealsViewState state = viewModel == null ? null : viewModel.getState();
        // Clearing first keeps rows from piling up across redraws. For example, a state with three
        // sales and no error gives exactly three rows and a gone error view.
        dealsList.removeAllViews();
        dealsError.setVisibility(state != null && state.isError() ? View.VISIBLE : View.GONE);
        // An error state still lists any sales it holds, under the visible error view.
        if (state != null) {
            for (Sale sale : state.getSales()) {
                TextView row = new TextView(dealsList.getContext());
                row.setText(sale.getMainTitle());
                dealsList.addView(row);
            }
        }
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
