/*
 * Binds the recently viewed hotels module to a RecentHotelsViewModel. Each rebind sets the
 * module's visibility and rebuilds the list: one TextView per HotelItemViewModel, whose tap calls
 * that item's onClick. setViewModel subscribes to the model's changes, and any change marks the
 * binding dirty and requests a rebind.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.recenthotels.viewmodel.HotelItemViewModel;
import com.norbevia.android.presentation.homepage.modules.recenthotels.viewmodel.RecentHotelsViewModel;

/**
 * Binding of layout/recent_hotels_module: one row per hotel the user viewed last (its name and place), shown
 * while the view model is visible; a tap on a row opens its hotel.
 */
public class RecentHotelsBinding extends ViewDataBinding {

    /**
     * The container whose children are thrown away and rebuilt on every rebind.
     */
    public final LinearLayout recentHotelsItems;
    private RecentHotelsViewModel viewModel;
    private boolean dirty;
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected RecentHotelsBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        recentHotelsItems = root.findViewById(R.id.recentHotelsItems);
    }

    public static RecentHotelsBinding bind(View root) {
        return new RecentHotelsBinding(root);
    }

    public static RecentHotelsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.recent_hotels_module, container, attachToParent));
    }

    public void setViewModel(RecentHotelsViewModel viewModel) {
        // Unsubscribes the old model first, so it no longer rebuilds this list.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public RecentHotelsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            // Clears the rows from the previous pass; without this, each rebind would append
            // another copy of the list.
            recentHotelsItems.removeAllViews();
            // A null list and an empty list both leave the module with no rows.
            if (viewModel.getHotelItemViewModels() != null) {
                for (HotelItemViewModel hotel : viewModel.getHotelItemViewModels()) {
                    TextView row = new TextView(getRoot().getContext());
                    // Example: the name "Sea View" and the locality "Lisbon" give the row "Sea
                    // View, Lisbon".
                    row.setText(hotel.getHotelName() + ", " + hotel.getLocality());
                    // Each lambda captures its own loop item, so every row opens the hotel it was
                    // built for.
                    row.setOnClickListener(view -> hotel.onClick());
                    recentHotelsItems.addView(row);
                }
            }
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
