/*
 * Shows the city of a travel guide card and hides the root while the view model reports it is not
 * visible. setViewModel moves one shared property callback from the old view model to the new one.
 * Every change then marks the binding dirty and requests a rebind, in which executeBindings reads
 * visibility and city again. Taps on the root go to the current view model, if there is one.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.travelguide.TravelGuideCardViewModel;

/**
 * Binding of layout/travel_guide_module: the travel guide card of the city the user's stay is in, shown while the
 * view model is visible; a tap on the card opens the guide.
 */
public class TravelGuideModuleBinding extends ViewDataBinding {

    public final TextView travelGuideCity;
    private TravelGuideCardViewModel viewModel;
    private boolean dirty;
    /**
     * One callback object for the binding's lifetime, so removing it from an old view model
     * matches what was added. Every property id leads to a full rebind.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected TravelGuideModuleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        travelGuideCity = root.findViewById(R.id.travelGuideCity);
        // The field is checked at tap time, so taps while no view model is set are ignored.
        root.setOnClickListener(view -> {
            if (viewModel != null) {
                viewModel.onCardClicked();
            }
        });
    }

    public static TravelGuideModuleBinding bind(View root) {
        return new TravelGuideModuleBinding(root);
    }

    /**
     * Inflates the travel guide module layout into container, attaching it when attachToParent is
     * true, and binds the view that LayoutInflater.inflate returns.
     */
    public static TravelGuideModuleBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.travel_guide_module, container, attachToParent));
    }

    public void setViewModel(TravelGuideCardViewModel viewModel) {
        // Detaching the callback from the previous view model stops its changes from rebinding
        // this binding after the switch.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public TravelGuideCardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so an invalidation that comes in while the views are updated leaves the
        // binding dirty again.
        dirty = false;
        if (viewModel != null) {
            // With a null view model, neither visibility nor text is touched and the root keeps
            // its last state.
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            travelGuideCity.setText(viewModel.getCity());
        }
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
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
