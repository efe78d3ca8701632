/*
 * Shows one reservation's hotel name and a pluralised day count, and hides the whole root while
 * the view model reports it is not visible. setViewModel subscribes one shared callback to the
 * view model. Every property change then marks the binding dirty and asks for a rebind, and
 * executeBindings reads the view model's state again. A tap is reported to the home page tracking
 * aspect before the reservation opens.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.viewmodel.SlimReservationState;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.viewmodel.SlimReservationViewModel;

/**
 * Binding of layout/slim_reservation: the next stay's hotel and the days until its check-in, shown while
 * the view model is visible; a tap opens the reservation.
 */
public class SlimReservationBinding extends ViewDataBinding {

    public final TextView slimReservationHotel;
    public final TextView slimReservationDays;
    private SlimReservationViewModel viewModel;
    private boolean dirty;
    /**
     * The same callback instance serves the binding's whole life, so the object added to a view
     * model is the one later removed from it. Any property id, whatever it is, triggers a full
     * rebind.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected SlimReservationBinding(View root) {
        super(null, root, 0);
        // Tags the root with this binding so the data binding library can later find the binding
        // from the view.
        setRootTag(root);
        slimReservationHotel = root.findViewById(R.id.slimReservationHotel);
        slimReservationDays = root.findViewById(R.id.slimReservationDays);
        // The view model is read when the tap happens, so a tap before setViewModel, or after it
        // was set to null, neither reports nor opens anything.
        root.setOnClickListener(v -> {
            if (viewModel != null) {
                HomePageModulesOmnitureAspect.aspectOf().reportOnSlimReservationModuleClicked();
                viewModel.openReservation();
            }
        });
    }

    public static SlimReservationBinding bind(View root) {
        return new SlimReservationBinding(root);
    }

    public void setViewModel(SlimReservationViewModel viewModel) {
        // The old view model is unsubscribed first so that its later changes stop rebinding views
        // that now show another model.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public SlimReservationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the view model is read, so a change that arrives during this
        // rebind sets it again.
        dirty = false;
        // With no view model, the views keep whatever they last showed.
        if (viewModel != null) {
            SlimReservationState state = viewModel.getState();
            // GONE rather than INVISIBLE, so a hidden module takes no space in its parent.
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            slimReservationHotel.setText(state.getHotelName());
            // The day count is passed twice: once to pick the plural form and once as the format
            // argument. For example, 3 selects the form for a quantity of 3 and writes 3 into it.
            slimReservationDays.setText(getRoot().getResources().getQuantityString(R.plurals.slim_reservation_days,
                    state.getDaysToCheckIn(), state.getDaysToCheckIn()));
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
