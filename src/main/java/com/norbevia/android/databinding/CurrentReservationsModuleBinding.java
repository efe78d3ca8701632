/*
 * Renders the current-reservations module. A new view model, any of its property changes, or a new
 * view logic marks the binding dirty and requests a rebind. executeBindings applies isVisible to
 * the root and rebuilds one horizontal row per card, with the hotel name on the left and a
 * directions button on the right. Each tap reports through the Omniture aspect, then passes the
 * card's reservation to the view logic, either to open it or to get directions.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.hp.HomePageReservationModulesOmnitureAspect;
import com.norbevia.android.presentation.homepage.modules.reservations.current.viewmodel.CurrentReservationCardViewModel;
import com.norbevia.android.presentation.homepage.modules.reservations.current.viewmodel.CurrentReservationsViewModel;
import com.norbevia.android.ui.homepage.modules.reservations.view.logic.ReservationsViewLogic;

/**
 * Binding of layout/current_reservations_module: one row per stay the user is in now (its hotel, which opens
 * the reservation, and its directions), shown while the view model is visible.
 */
public class CurrentReservationsModuleBinding extends ViewDataBinding {

    public final LinearLayout currentReservationsCards;
    private CurrentReservationsViewModel viewModel;
    /**
     * Read only when a row is tapped, not when rows are built, so it must be set before the first
     * tap.
     */
    private ReservationsViewLogic viewLogic;
    /**
     * Raised by invalidateAll and cleared at the start of executeBindings; hasPendingBindings
     * returns it.
     */
    private boolean dirty;
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected CurrentReservationsModuleBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        currentReservationsCards = root.findViewById(R.id.currentReservationsCards);
    }

    public static CurrentReservationsModuleBinding bind(View root) {
        return new CurrentReservationsModuleBinding(root);
    }

    public static CurrentReservationsModuleBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.current_reservations_module, container, attachToParent));
    }

    /**
     * Moves the property callback from the old view model to the new one so only the current one
     * triggers rebuilds; null is accepted.
     */
    public void setViewModel(CurrentReservationsViewModel viewModel) {
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public CurrentReservationsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Requests a rebind, although the rows read viewLogic at tap time anyway; no property callback
     * is registered on the view logic.
     */
    public void setViewLogic(ReservationsViewLogic viewLogic) {
        this.viewLogic = viewLogic;
        invalidateAll();
    }

    public ReservationsViewLogic getViewLogic() {
        return viewLogic;
    }

    @Override
    protected void executeBindings() {
        // Cleared first so that a change during the rebuild marks the binding dirty again.
        dirty = false;
        if (viewModel != null) {
            getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
            // Removes the previous rows so each rebind shows exactly one row per card; an empty
            // card list leaves the module empty.
            currentReservationsCards.removeAllViews();
            for (CurrentReservationCardViewModel card : viewModel.getCardViewModels()) {
                // A LinearLayout is horizontal by default, so the hotel name and the button sit
                // side by side.
                LinearLayout row = new LinearLayout(getRoot().getContext());
                TextView hotel = new TextView(getRoot().getContext());
                hotel.setText(card.getHotelName());
                hotel.setOnClickListener(view -> {
                    HomePageReservationModulesOmnitureAspect.aspectOf().reportOnCurrentReservationClicked();
                    // The card captured by this loop iteration supplies its reservation when the
                    // tap happens.
                    viewLogic.openReservation(card.getReservation());
                });
                // Width 0 with weight 1 gives the hotel name all the space the button leaves; for
                // example, a 400 px row with a 120 px button gives the name 280 px.
                row.addView(hotel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                Button directions = new Button(getRoot().getContext());
                directions.setText(R.string.reservation_map_directions);
                directions.setOnClickListener(view -> {
                    HomePageReservationModulesOmnitureAspect.aspectOf().reportOnGetDirections();
                    // Reports first, then asks the view logic for directions to this card's
                    // reservation.
                    viewLogic.getDirections(card.getReservation());
                });
                row.addView(directions);
                currentReservationsCards.addView(row);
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
        // Set before requestRebind so hasPendingBindings reports true while the scheduled rebuild
        // is waiting.
        dirty = true;
        requestRebind();
    }
}
