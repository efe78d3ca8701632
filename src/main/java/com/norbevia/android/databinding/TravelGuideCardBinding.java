/*
 * Links the travel guide card's root to its view model through a click listener alone. No view
 * content is bound, and invalidation, rebinding and field changes do nothing.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.presentation.travelguide.card.viewmodel.TravelGuideViewModel;

/**
 * Binding of layout/travel_guide_card: a tap opens the guide.
 */
public class TravelGuideCardBinding extends ViewDataBinding {

    private TravelGuideViewModel viewModel;

    protected TravelGuideCardBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
    }

    public static TravelGuideCardBinding bind(View root) {
        return new TravelGuideCardBinding(root);
    }

    public void setViewModel(TravelGuideViewModel viewModel) {
        this.viewModel = viewModel;
        // Each call installs a new listener that replaces the previous one. It calls the view
        // model passed to this call, not whatever the field holds later.
        getRoot().setOnClickListener(v -> viewModel.onCardClicked());
    }

    public TravelGuideViewModel getViewModel() {
        return viewModel;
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
