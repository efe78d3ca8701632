/*
 * Binds the hotel-for-tonight module to a NeedAHotelViewModel. The search button forwards its tap
 * to checkLocationAndSearch, and each rebind sets the module's visibility and picks the title
 * text. setViewModel subscribes to the model's changes; any change marks the binding dirty and
 * requests a rebind.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.needahotel.viewmodel.NeedAHotelViewModel;

/**
 * Binding of layout/need_a_hotel: the offer of a hotel for tonight (its wording by day or late night),
 * shown while the view model is visible; the button searches tonight's hotels.
 */
public class NeedAHotelBinding extends ViewDataBinding {

    public final TextView needAHotelTitle;
    private NeedAHotelViewModel viewModel;
    /**
     * Reported by hasPendingBindings; set by invalidateAll and cleared at the start of each
     * executeBindings.
     */
    private boolean dirty;
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected NeedAHotelBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        needAHotelTitle = root.findViewById(R.id.needAHotelTitle);
        // Reads the field at tap time, so a tap before setViewModel, or after the model is
        // cleared, does nothing.
        root.findViewById(R.id.needAHotelSearch).setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.checkLocationAndSearch();
            }
        });
    }

    public static NeedAHotelBinding bind(View root) {
        return new NeedAHotelBinding(root);
    }

    public void setViewModel(NeedAHotelViewModel viewModel) {
        // Detaches the old model's callback so that its changes no longer rebind this view.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        // Runs even when the new model is null. That rebind then only clears dirty, and the views
        // keep their last values.
        invalidateAll();
    }

    public NeedAHotelViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel != null) {
            // Uses GONE rather than INVISIBLE, so a hidden module takes no space in its parent.
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            // When isDaytime2 is true the title is need_a_hotel_tonight; when it is false the
            // title is need_a_hotel_late_night.
            needAHotelTitle.setText(viewModel.isDaytime2() ? R.string.need_a_hotel_tonight : R.string.need_a_hotel_late_night);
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
